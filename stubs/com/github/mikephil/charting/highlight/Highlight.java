package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): Highlight, a highlighted position (x) in a data set.
 */
public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
