/*
 * Scales the entries' own extent to the padded view; there is no touch handling, so unlike the
 * library a tap never highlights or scrolls, and only highlightValue or highlightValues set a
 * highlight.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): LineChart. Draws each data set as a line scaled to the view, the left axis line and the
 * highlight line through the highlighted entry. The whole x range is always shown, so the view
 * never needs moving (moveViewToX).
 */
public class LineChart extends Chart<LineData> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Zooming is left out, so there is nothing to switch. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void moveViewToX(float xValue) {
        invalidate();
    }

    /** min x, max x, min y, max y over all entries. */
    private float[] bounds() {
        float[] bounds = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                bounds[0] = Math.min(bounds[0], e.getX());
                bounds[1] = Math.max(bounds[1], e.getX());
                bounds[2] = Math.min(bounds[2], e.getY());
                bounds[3] = Math.max(bounds[3], e.getY());
            }
        }
        return bounds;
    }

    @Override
    protected float[] getPosition(Entry entry) {
        float[] bounds = bounds();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float xRange = bounds[1] - bounds[0];
        float yRange = bounds[3] - bounds[2];
        // Maps the exact data range onto the content area with no margin, unlike the library,
        // which pads the y range above and below.
        float x = xRange == 0 ? width / 2f : (entry.getX() - bounds[0]) / xRange * width;
        float y = yRange == 0 ? height / 2f : (bounds[3] - entry.getY()) / yRange * height;
        return new float[]{left + x, top + y};
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Only the left axis line is drawn: no right axis, x axis, labels or grid lines, all of
        // which the library draws when enabled.
        if (axisLeft.isEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(1f);
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(getPaddingLeft(), getPaddingTop(), getPaddingLeft(), getHeight() - getPaddingBottom(), paint);
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                float[] point = getPosition(set.getEntryForIndex(j));
                if (j == 0) {
                    path.moveTo(point[0], point[1]);
                } else {
                    path.lineTo(point[0], point[1]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(set.getLineWidth() * density);
            // The whole line takes the data set's first colour, where the library colours segments
            // when a set has several colours.
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    float[] point = getPosition(set.getEntryForIndex(j));
                    // Circles take a fixed 4 dp radius and the line colour, where the library uses
                    // the data set's circle radius and circle colour.
                    canvas.drawCircle(point[0], point[1], 4 * density, paint);
                }
            }
        }
        Entry highlighted = getHighlightedEntry();
        if (highlighted != null) {
            LineDataSet set = data.getDataSetByIndex(getHighlighted().getDataSetIndex());
            float[] point = getPosition(highlighted);
            float[] dash = set.getHighlightDash();
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            paint.setStrokeWidth(set.getHighlightLineWidth() * density);
            paint.setColor(set.getHighLightColor());
            canvas.drawLine(point[0], getPaddingTop(), point[0], getHeight() - getPaddingBottom(), paint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(getPaddingLeft(), point[1], getWidth() - getPaddingRight(), point[1], paint);
            }
        }
    }
}
