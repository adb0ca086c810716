/*
 * A circle of dots whose colour is read straight from the touch point; the only constructor takes
 * no attribute set, so unlike the library's view it cannot be inflated from a layout.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
 * ColorPickerView.
 * A colour wheel of dots (hue around, saturation outwards, the brightness of the initial colour);
 * a touch picks the colour under the finger and tells the change listener.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private float value = 1f;
    private float selectedHue;
    private float selectedSaturation;
    private OnColorSelectedListener changeListener;

    public ColorPickerView(Context context) {
        super(context);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        selectionPaint.setColor(Color.WHITE);
        setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    /**
     * Drops the colour's alpha, which the library keeps, so getSelectedColor always gives an
     * opaque colour.
     */
    public void setInitialColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        selectedHue = hsv[0];
        selectedSaturation = hsv[1];
        value = hsv[2];
        invalidate();
    }

    public void setOnColorChangedListener(OnColorSelectedListener listener) {
        changeListener = listener;
    }

    public int getSelectedColor() {
        return Color.HSVToColor(new float[]{selectedHue, selectedSaturation, value});
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        float dotRadius = radius / density / 2f;
        for (int ring = 0; ring < density; ring++) {
            float saturation = ring / (float) (density - 1);
            int dots = Math.max(1, Math.round(2 * (float) Math.PI * ring));
            for (int i = 0; i < dots; i++) {
                float hue = 360f * i / dots;
                dotPaint.setColor(Color.HSVToColor(new float[]{hue, saturation, value}));
                double angle = Math.toRadians(hue);
                canvas.drawCircle(cx + (float) Math.cos(angle) * saturation * radius,
                        cy + (float) Math.sin(angle) * saturation * radius, dotRadius, dotPaint);
            }
        }
        double selectedAngle = Math.toRadians(selectedHue);
        canvas.drawCircle(cx + (float) Math.cos(selectedAngle) * selectedSaturation * radius,
                cy + (float) Math.sin(selectedAngle) * selectedSaturation * radius, dotRadius * 1.5f, selectionPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        selectedHue = hue < 0 ? hue + 360f : hue;
        selectedSaturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && changeListener != null) {
            changeListener.onColorSelected(getSelectedColor());
        }
        return true;
    }
}
