/* Stand-in for the ColorPicker library's ColorPickerView (no registry here serves it): a plain hue/saturation wheel. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: hue by angle, saturation by distance from the centre, full value. Touching it
 * picks the colour under the finger.
 */
public class ColorPickerView extends View {

    /** Wheel styles; both draw the same wheel here. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private static final int[] HUES = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerRadius;
    private float centerX;
    private float centerY;
    private float radius;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        markerRadius = 6 * getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(markerRadius / 3);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(240 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(Math.min(width, size), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.min(w, h) / 2f - markerRadius;
        if (radius > 0) {
            wheelPaint.setShader(new ComposeShader(
                    new SweepGradient(centerX, centerY, HUES, null),
                    new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP),
                    PorterDuff.Mode.SRC_OVER));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY, radius, wheelPaint);
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * radius;
        canvas.drawCircle(centerX + (float) Math.cos(angle) * distance,
                centerY + (float) Math.sin(angle) * distance, markerRadius, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (radius <= 0 || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        setSelectedColor(Color.HSVToColor(new float[] {hue < 0 ? hue + 360 : hue, saturation, 1f}));
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
