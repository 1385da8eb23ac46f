/*
 * One matrix maps the bitmap onto the view, and drawing, hit tests and drags all read or change
 * it. place() sets its scale and offset once, when both the bitmap and a size larger than the mark
 * exist, whichever comes last. A down on the delete mark calls onDeleteClick. A down on the body
 * calls onEdit if needed, then onTop, and starts a drag that moves the matrix by each move's
 * delta. A down elsewhere returns false, so the gesture goes to whatever lies beneath.
 */
package com.talmelia.photocollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap sticker laid over the collage that can be dragged. In edit it shows a frame and a
 * delete mark on the bitmap's top-left corner. Touches off the sticker go to the views beneath.
 */
public class StickerView extends View {
    /**
     * Holds the fitted scale plus every drag's translation.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Diameter D of the delete mark in pixels; also sets the margin and stroke widths.
     */
    private final float markSize;
    private Bitmap bitmap;
    /**
     * Guards place() so later size changes do not undo drags; nothing draws or takes touches until
     * it is true.
     */
    private boolean placed;
    private boolean inEdit;
    /**
     * Set only by a down on the body, so a down on the delete mark never drags.
     */
    private boolean dragging;
    private float lastX;
    private float lastY;
    private OperationListener listener;

    public StickerView(Context context) {
        super(context);
        // 24dp, e.g. 72px at density 3.
        this.markSize = 24 * getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap needs placing again.
        this.placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap set before layout is placed here, once the view first gets a size.
        place();
    }

    /**
     * Puts the bitmap's top-left corner at (D/2, D/2), shrunk if needed to keep a D/2 margin on
     * the right and bottom too, where D is the delete mark's size.
     */
    private void place() {
        if (this.placed || this.bitmap == null || getWidth() <= this.markSize || getHeight() <= this.markSize) {
            return;
        }
        // Capped at 1 so the sticker is never enlarged; e.g. a 1080x1920 view, D 72 and a 2016x500
        // bitmap give min(1008/2016, 1848/500) = 0.5, drawn 1008x250 from (36,36) to x 1044,
        // leaving 36px on the right.
        float scale = Math.min(1f, Math.min((getWidth() - this.markSize) / this.bitmap.getWidth(),
                (getHeight() - this.markSize) / this.bitmap.getHeight()));
        this.matrix.setScale(scale, scale);
        this.matrix.postTranslate(this.markSize / 2, this.markSize / 2);
        this.placed = true;
    }

    private RectF bounds() {
        // Recomputed on each call so it follows the latest drag.
        RectF bounds = new RectF(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        this.matrix.mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.placed) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        if (!this.inEdit) {
            return;
        }
        RectF bounds = bounds();
        float d = this.markSize;
        this.paint.setStyle(Paint.Style.STROKE);
        // Stroke widths scale with D so the frame looks the same at any density.
        this.paint.setStrokeWidth(d / 16);
        this.paint.setColor(Color.GRAY);
        canvas.drawRect(bounds, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.RED);
        // Centred on the bitmap's corner with radius D/2, so half of it lies outside the bitmap;
        // this is why place() leaves a D/2 margin.
        canvas.drawCircle(bounds.left, bounds.top, d / 2, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(d / 12);
        this.paint.setColor(Color.WHITE);
        // Two lines form an X spanning D/2 in each direction.
        canvas.drawLine(bounds.left - d / 4, bounds.top - d / 4, bounds.left + d / 4, bounds.top + d / 4, this.paint);
        canvas.drawLine(bounds.left - d / 4, bounds.top + d / 4, bounds.left + d / 4, bounds.top - d / 4, this.paint);
    }

    /** Handles the delete mark and dragging; returns false for a touch that starts off the sticker. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (!this.placed) {
                // Returning false on a down means this view gets no more events from that gesture.
                return false;
            }
            RectF bounds = bounds();
            float half = this.markSize / 2;
            this.dragging = false;
            // The mark is tested first, as a square of side D around the corner, so a tap there
            // deletes rather than drags even over the bitmap.
            if (this.inEdit && Math.abs(x - bounds.left) <= half && Math.abs(y - bounds.top) <= half) {
                if (this.listener != null) {
                    this.listener.onDeleteClick();
                }
            } else if (bounds.contains(x, y)) {
                if (this.listener != null) {
                    // onEdit runs only when this sticker is not already in edit; onTop runs on
                    // every tap on the body.
                    if (!this.inEdit) {
                        this.listener.onEdit(this);
                    }
                    this.listener.onTop(this);
                }
                this.dragging = true;
            } else {
                return false;
            }
        } else if (action == MotionEvent.ACTION_MOVE && this.dragging) {
            // Moves by the change since the previous event, so the sticker keeps its offset under
            // the finger.
            this.matrix.postTranslate(x - this.lastX, y - this.lastY);
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.dragging = false;
        }
        // Recorded for the down too, so the first move measures from the touch-down point.
        this.lastX = x;
        this.lastY = y;
        return true;
    }

    /**
     * Called from inside onTouchEvent during the down, before any drag starts.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
