package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): Chart, the base of the charts: holds the data, draws it or the no-data text, and shows the
 * marker at the highlighted value. The marker's content is refreshed when a value is highlighted
 * as well as when it is drawn.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {

    protected T data;
    private String noDataText = "No chart data available.";
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private Highlight highlight;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** Null clears the highlight; otherwise the first one is kept. */
    public void highlightValues(Highlight[] highlights) {
        highlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        refreshMarker();
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) {
            highlightValues(null);
        } else {
            highlightValues(new Highlight[]{new Highlight(x, dataSetIndex)});
        }
    }

    public Highlight getHighlighted() {
        return highlight;
    }

    /** The entry closest to the highlighted x in its data set, or null. */
    protected Entry getHighlightedEntry() {
        if (highlight == null || data == null) {
            return null;
        }
        return data.getDataSetByIndex(highlight.getDataSetIndex()).getEntryForXValue(highlight.getX());
    }

    private void refreshMarker() {
        Entry entry = getHighlightedEntry();
        if (marker != null && entry != null) {
            marker.refreshContent(entry, highlight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        drawData(canvas);
        Entry entry = getHighlightedEntry();
        if (marker != null && entry != null) {
            float[] position = getPosition(entry);
            if (position != null) {
                marker.refreshContent(entry, highlight);
                marker.draw(canvas, position[0], position[1]);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    protected abstract void drawData(Canvas canvas);

    /** Where an entry is drawn, or null if the chart places no marker. */
    protected abstract float[] getPosition(Entry entry);
}
