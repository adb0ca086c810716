package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): Legend, the legend of a chart.
 */
public class Legend extends ComponentBase {
}
