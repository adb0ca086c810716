package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): DataSet, the entries of one series with their colours.
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** The entry whose x is closest to xValue, or null without entries. */
    public T getEntryForXValue(float xValue) {
        T closest = null;
        for (T entry : entries) {
            if (closest == null || Math.abs(entry.getX() - xValue) < Math.abs(closest.getX() - xValue)) {
                closest = entry;
            }
        }
        return closest;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Value texts are not drawn, so their settings are not kept. */
    public void setValueTextColor(int color) {
    }

    public void setValueTextColors(List<Integer> colors) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
