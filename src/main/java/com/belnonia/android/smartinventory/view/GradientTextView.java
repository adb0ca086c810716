/*
 * Text view that paints its glyphs with a diagonal linear gradient from startColor to endColor
 * across its own bounds, and switches to plain white text while selected. The gradient is a shader
 * on the text paint, sized from getWidth() and getHeight(). It is rebuilt when layout changes the
 * bounds, when either color is set and when selection turns off.
 */
package com.belnonia.android.smartinventory.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.belnonia.android.smartinventory.R;

public class GradientTextView extends AppCompatTextView {

    /**
     * Both fields hold color resource ids, not color ints, and applyGradient resolves them through
     * ContextCompat, so setStartColor and setEndColor also expect resource ids.
     */
    private int startColor= R.color.colorPrimaryDark;
    private int endColor= R.color.colorAccent;

    /**
     * Mirrors the last setSelected value so onLayout and the color setters know whether the
     * gradient or white text is in effect.
     */
    private boolean selected;

    public GradientTextView(Context context)
    {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private void clearGradient(){
        getPaint().setShader(null);
    }

    private void applyGradient(){
        // Runs from the top-left corner (0,0) to the bottom-right corner. Before the first layout,
        // width and height are 0, so the onLayout pass rebuilds it at the real size. CLAMP repeats
        // the end colors past the line.
        getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(),
                ContextCompat.getColor(getContext(), startColor), ContextCompat.getColor(getContext(), endColor),
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed){
            if(selected){
                // The shader has to be removed, because while a paint has a shader its color is
                // ignored, and the white set next would not show.
                clearGradient();
                setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                applyGradient();
            }
        }
    }

    public void setStartColor(int color){
        startColor = color;
        if(!selected){
            applyGradient();
        }
        invalidate();
    }

    public void setEndColor(int color){
        endColor = color;
        if(!selected){
            applyGradient();
        }
        invalidate();
    }

    @Override
    public void setSelected(boolean select) {
        super.setSelected(select);
        selected = select;
        if(selected){
            clearGradient();
            setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            applyGradient();
        }
    }
}
