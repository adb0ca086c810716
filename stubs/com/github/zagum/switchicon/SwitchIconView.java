/*
 * Styled attributes such as tint, disabled colour and dash settings are ignored, and the state
 * changes at once where Android-SwitchIcon animates it.
 */
package com.github.zagum.switchicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for Android-SwitchIcon's SwitchIconView (com.github.zagum:Android-SwitchIcon, not
 * served): an icon with an on and an off state. Off, the icon is dimmed and struck through.
 */
public class SwitchIconView extends AppCompatImageView {

    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean iconEnabled = true;

    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setIconEnabled(boolean enabled) {
        iconEnabled = enabled;
        setImageAlpha(enabled ? 255 : 128);
        invalidate();
    }

    public boolean isIconEnabled() {
        return iconEnabled;
    }

    public void switchState() {
        setIconEnabled(!iconEnabled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!iconEnabled) {
            canvas.drawLine(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), dashPaint);
        }
    }
}
