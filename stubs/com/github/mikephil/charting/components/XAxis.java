package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): XAxis, the x axis.
 */
public class XAxis extends AxisBase {
}
