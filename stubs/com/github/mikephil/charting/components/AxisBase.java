package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): AxisBase, an axis with its line colour.
 */
public abstract class AxisBase extends ComponentBase {

    private int axisLineColor = Color.GRAY;

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }
}
