package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): PieEntry, the value and label of one slice.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
