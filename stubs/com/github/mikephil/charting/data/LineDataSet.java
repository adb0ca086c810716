package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): LineDataSet, a series drawn as a line, with its highlight line settings.
 */
public class LineDataSet extends DataSet<Entry> {

    private float lineWidth = 2.5f;
    private boolean drawHorizontalHighlightIndicator = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float[] highlightDash;
    private float highlightLineWidth = 0.5f;
    private boolean drawCircles = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlightIndicator;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new float[]{lineLength, spaceLength, phase};
    }

    /** Line length, space length and phase of the dashed highlight line, or null for a solid line. */
    public float[] getHighlightDash() {
        return highlightDash;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** Circles are drawn filled, so there is no hole to switch. */
    public void setDrawCircleHole(boolean enabled) {
    }
}
