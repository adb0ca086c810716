package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): Description, the description text of a chart.
 */
public class Description extends ComponentBase {
}
