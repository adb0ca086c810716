package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): ComponentBase, a part of a chart that can be shown or hidden and has a text colour.
 */
public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
