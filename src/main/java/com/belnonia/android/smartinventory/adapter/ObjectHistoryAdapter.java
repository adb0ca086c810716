/*
 * Builds the object history screen as a short outer list of at most three fixed rows: a detail
 * card, an optional quantity chart, and a card holding a nested list of history entries.
 * getItemCount and getItemViewType choose the rows from showChart, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder pulls every shown value from the ObjectHistoryActivity
 * passed in. The premium flag is read once at construction. It decides whether the chart is drawn
 * and whether the nested list gets the real history or an empty list, while the chart card colour
 * checks billing state again on each bind.
 */
package com.belnonia.android.smartinventory.adapter;

import io.realm.RealmResults;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.ObjectHistoryActivity;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.ThemeColors;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.view.HistoryMarkerView;


import java.util.ArrayList;
import java.util.Collections;

public class ObjectHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ObjectHistoryActivity activity;
    /**
     * These rows are passed to the inner adapter, which sorts them in place, so this list ends up
     * newest first.
     */
    private final ArrayList<ObjectHistoryActivity.HistoryRow> historyList;
    private final boolean showChart;
    private final boolean premium;

    public ObjectHistoryAdapter(ObjectHistoryActivity activity, ArrayList<ObjectHistoryActivity.HistoryRow> historyList, boolean showChart) {
        this.activity = activity;
        this.historyList = historyList;
        this.showChart = showChart;
        // Captured once, so a change in billing state after construction does not reach the chart
        // or the list until a new adapter is made.
        this.premium = PremiumBillingManager.isPremium();
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on how many history rows exist: detail, chart
        // and list when showChart is set, otherwise detail and list.
        return showChart ? 3 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the detail card, 1 the chart and 2 the history list. With showChart false,
        // position 1 falls through to 2, so the list takes the chart's place; with it true,
        // position 2 also reaches 2.
        if(position == 0)
            return 0;
        else if(position == 1 && showChart)
            return 1;
        else
            return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Layout and holder are both chosen by viewType, so the two branches must stay in step.
        // Any type other than 0 or 1 gets the history list layout.
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_object_detail, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quantity_chart, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_object_history_list, parent, false);
        }

        RecyclerView.ViewHolder vh;
        if (viewType == 0) {
            vh = new InfoHolder(view);
        } else if (viewType == 1) {
            vh = new ChartHolder(view);
        } else {
            vh = new RecyclerViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This switches on the holder's own type rather than on position, so each cast below
        // matches the holder created for that type.
        switch (holder.getItemViewType()) {
            case 0:
                InfoHolder infoHolder = (InfoHolder) holder;
                infoHolder.textViewCreateDate.setText(activity.getCreateDate());
                infoHolder.textViewUpdateDate.setText(activity.getUpdateDate());
                infoHolder.textViewFreqUsage.setText(activity.getOpenCount());

                infoHolder.textViewMetricOneTitle.setText(activity.getRelatedCountLabel());
                infoHolder.textViewMetricOneVal.setText(activity.getRelatedCount());

                infoHolder.textViewMetricTwoTitle.setText(activity.getTagCountLabel());
                infoHolder.textViewMetricTwoVal.setText(activity.getTagCount());
                break;
            case 1:
                ChartHolder chartHolder = (ChartHolder) holder;

                // The colour uses a fresh isPremium call rather than the premium field, so the
                // card can change colour on rebind while the chart content still follows the value
                // captured in the constructor.
                chartHolder.cardView.setCardBackgroundColor(activity.getResources().getColor(PremiumBillingManager.isPremium() ? R.color.colorBackground : R.color.md_grey_600));

                setupChart(chartHolder);
                break;
            default:
                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
                // A new inner adapter is made on every bind. Non-premium users get an empty list,
                // so the nested card shows no entries.
                ObjectHistoryInnerAdapter objectHistoryInnerAdapter = new ObjectHistoryInnerAdapter(activity, premium ? historyList : new ArrayList<>());
                InventoryUtils.setupRecyclerView(activity, recyclerViewHolder.recycleView, objectHistoryInnerAdapter);
                break;
        }
    }

    /**
     * Draws the amount after each quantity change as a line. Points sit at x = 0, 1, 2… in
     * RealmResults order rather than by date, so their spacing ignores the time between changes.
     */
    private void setupChart(ChartHolder chartHolder) {
        RealmResults<QuantityHistory> quantityHistories = activity.getQuantityHistories();

        LineChart chart = chartHolder.lineChart;
        // The no-data text is set before the early return so an empty chart still explains itself:
        // the no-data message for premium users and the premium warning for everyone else.
        chart.setNoDataText(activity.getString(premium ? R.string.no_chart_data : R.string.object_history_premium_warning));
        chart.setNoDataTextColor(activity.getResources().getColor(R.color.colorAccent));

        // Returning here leaves the chart without data, which makes it show the text set above.
        if(!premium || quantityHistories.size() == 0) {
            return;
        }

        // itemSize counts entries as they are added and ends equal to the number of points; it is
        // used below to reach the last point. For example, three histories give entries at x 0, 1
        // and 2, and itemSize ends at 3.
        int itemSize = 0;
        ArrayList<Entry> chartArray = new ArrayList<>();
        activity.getAmount();
        for (QuantityHistory quantityHistory : quantityHistories) {
            chartArray.add(new Entry(itemSize++, quantityHistory.getNewAmount()));
        }

        LineDataSet lineDataSet = new LineDataSet(chartArray, "");
        lineDataSet.setColor(activity.getResources().getColor(R.color.colorTitle));
        lineDataSet.setLineWidth(3f);
        lineDataSet.setValueTextColors(new ArrayList<>(Collections.singletonList(R.color.colorAccent)));
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighLightColor(activity.getResources().getColor(R.color.colorAccent));
        // The highlight is a thin dashed vertical line only, with dashes and gaps of 5 and no
        // phase offset.
        lineDataSet.enableDashedHighlightLine(5, 5, 0.0f);
        lineDataSet.setHighlightLineWidth(1.0f);
        lineDataSet.setDrawCircleHole(false);
        // Values, circles and circle holes are all off, so only the line itself is drawn.
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);

        LineData lineData = new LineData(lineDataSet);
        lineData.setValueTextSize(11f);
        lineData.setValueTextColor(Color.WHITE);

        chart.setData(lineData);
        // The marker receives the same quantityHistories and the two label views. Because entry x
        // values are result positions, an x index maps directly to a history in that list.
        chart.setMarker(new HistoryMarkerView(activity, quantityHistories, chartHolder.textViewAmountLabel, chartHolder.textViewDateLabel));

        // Axis labels are white in a dark theme and use the secondary-text colour otherwise; the
        // axis line keeps the secondary colour in both.
        int darkOrColorSecondaryText = ThemeColors.isDarkTheme(activity) ? R.color.md_white_1000 : R.color.colorSecondaryText;
        chart.getAxisLeft().setTextColor(activity.getResources().getColor(darkOrColorSecondaryText));
        chart.getAxisLeft().setAxisLineColor(activity.getResources().getColor(R.color.colorSecondaryText));
        chart.setClipToPadding(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // Clears any earlier highlight before the last point is highlighted, so a rebound holder
        // keeps no earlier selection.
        chart.highlightValues(null);
        chart.getDescription().setEnabled(false);
        // Highlight and scroll both use the last entry's x (itemSize - 1), so the chart opens at
        // the end of the series.
        chart.highlightValue((float) (itemSize - 1), 0);
        chart.moveViewToX(itemSize - 1);
    }

    /**
     * Holds the chart card's views. ButterKnife.bind fills the annotated fields from itemView in
     * the constructor, so they are ready before onBindViewHolder runs.
     */
    static class ChartHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lineChart)
        LineChart lineChart;
        @BindView(R.id.textViewAmountLabel)
        TextView textViewAmountLabel;
        @BindView(R.id.textViewDateLabel)
        TextView textViewDateLabel;
        @BindView(R.id.cardView)
        CardView cardView;

        ChartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the detail card's dates, open count and two title/value metric pairs, all filled from
     * the activity on bind.
     */
    static class InfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewFreqUsage)
        TextView textViewFreqUsage;
        @BindView(R.id.textViewCreateDate)
        TextView textViewCreateDate;
        @BindView(R.id.textViewUpdateDate)
        TextView textViewUpdateDate;

        @BindView(R.id.textViewMetricOneTitle)
        TextView textViewMetricOneTitle;
        @BindView(R.id.textViewMetricOneVal)
        TextView textViewMetricOneVal;

        @BindView(R.id.textViewMetricTwoTitle)
        TextView textViewMetricTwoTitle;
        @BindView(R.id.textViewMetricTwoVal)
        TextView textViewMetricTwoVal;

        InfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the nested RecyclerView that receives the history entries adapter on each bind.
     */
    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycleView)
        RecyclerView recycleView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
