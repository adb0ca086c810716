package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): MPPointF, a point.
 */
public class MPPointF {

    public float x;
    public float y;
}
