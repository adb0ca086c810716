package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): PieEntry, the value of one slice.
 */
public class PieEntry extends Entry {

    public PieEntry(float value, String label) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
