package com.talmelia.photocollage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos, each first fitted inside the view. One finger drags the touched photo and two
 * fingers pinch-zoom it. A touch that starts on no photo is left to the views beneath.
 */
public class PhotoSortrView extends View {
    private final List<Photo> photos = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Photo active;
    /**
     * The previous result of fingers(): {centre x, centre y, span}. It is set on every handled
     * event.
     */
    private float[] last;

    public PhotoSortrView(Context context) {
        super(context);
    }

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the bitmap on top of the others; the context and flag are not used. */
    public void loadImages(Context context, Bitmap bitmap, boolean flag) {
        if (bitmap == null) {
            return;
        }
        this.photos.add(new Photo(bitmap));
        fitNewPhotos();
        invalidate();
    }

    public void removeAllImages() {
        this.photos.clear();
        this.active = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitNewPhotos();
    }

    /** Scales and centres each photo not yet placed so it fits inside the view. */
    private void fitNewPhotos() {
        int w = getWidth();
        int h = getHeight();
        // Until the view has a size, matrices stay null and onSizeChanged fits them later. A photo
        // that already has a matrix is never refitted, so moves survive resizes.
        if (w == 0 || h == 0) {
            return;
        }
        for (Photo photo : this.photos) {
            if (photo.matrix == null) {
                float bw = photo.bitmap.getWidth();
                float bh = photo.bitmap.getHeight();
                // Small bitmaps are enlarged too. Example: a 2000x1000 bitmap in a 1000x800 view
                // gives min(0.5, 0.8) = 0.5, drawn 1000x500 at (0,150).
                float scale = Math.min(w / bw, h / bh);
                photo.matrix = new Matrix();
                photo.matrix.setScale(scale, scale);
                photo.matrix.postTranslate((w - bw * scale) / 2, (h - bh * scale) / 2);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Photo photo : this.photos) {
            if (photo.matrix != null) {
                canvas.drawBitmap(photo.bitmap, photo.matrix, this.paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.active = photoAt(event.getX(), event.getY());
            if (this.active != null) {
                // Moving the photo to the end draws it last, on top, and photoAt() finds it first.
                this.photos.remove(this.active);
                this.photos.add(this.active);
                invalidate();
            }
        }
        if (this.active == null) {
            // Returning false on DOWN hands the gesture to the views beneath, and its later events
            // do not arrive here.
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.active = null;
            return true;
        }
        // POINTER_DOWN and POINTER_UP only refresh last. That way a change in finger count does
        // not make the photo jump.
        float[] now = fingers(event);
        if (action == MotionEvent.ACTION_MOVE) {
            // The photo follows the centre of the fingers.
            this.active.matrix.postTranslate(now[0] - this.last[0], now[1] - this.last[1]);
            // Scales only when both events had two or more fingers, about the current centre.
            // Example: a span going from 100 to 120 enlarges it 1.2x.
            if (this.last[2] > 0 && now[2] > 0) {
                float ratio = now[2] / this.last[2];
                this.active.matrix.postScale(ratio, ratio, now[0], now[1]);
            }
            invalidate();
        }
        this.last = now;
        return true;
    }

    /** The topmost placed photo whose drawn bounds contain the point, or null. */
    private Photo photoAt(float x, float y) {
        for (int i = this.photos.size() - 1; i >= 0; i--) {
            Photo photo = this.photos.get(i);
            if (photo.matrix != null) {
                RectF bounds = new RectF(0, 0, photo.bitmap.getWidth(), photo.bitmap.getHeight());
                photo.matrix.mapRect(bounds);
                if (bounds.contains(x, y)) {
                    return photo;
                }
            }
        }
        return null;
    }

    /**
     * Centre of the fingers that stay down and their mean distance from it (0 for one finger).
     */
    private static float[] fingers(MotionEvent event) {
        // On POINTER_UP the lifted finger is still in the event, so it is left out of the centre.
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = event.getPointerCount();
        // n is at least 1, because POINTER_UP always leaves a finger down.
        int n = lifted < 0 ? count : count - 1;
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            if (i != lifted) {
                x += event.getX(i);
                y += event.getY(i);
            }
        }
        x /= n;
        y /= n;
        float span = 0;
        for (int i = 0; i < count; i++) {
            if (i != lifted) {
                // Example: two fingers 200px apart give a span of 100.
                span += (float) Math.hypot(event.getX(i) - x, event.getY(i) - y);
            }
        }
        return new float[] {x, y, span / n};
    }

    /** A bitmap and where it is drawn; the matrix stays null until the view has a size. */
    private static class Photo {
        final Bitmap bitmap;
        Matrix matrix;

        Photo(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
