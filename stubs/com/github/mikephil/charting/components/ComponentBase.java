package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): ComponentBase, a part of a chart that can be shown or hidden.
 */
public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Axis and legend texts are not drawn, so their colour is not kept. */
    public void setTextColor(int color) {
    }
}
