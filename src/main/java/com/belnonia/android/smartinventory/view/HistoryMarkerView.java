/*
 * Chart marker that centers the layout_dot view on the highlighted point. It writes that point's
 * quantity and date into two text views passed in by the caller, rather than into its own layout.
 * An entry's x value is used directly as an index into the histories results, so entries must be
 * plotted at x = 0, 1, 2, … in the same order as those results.
 */
package com.belnonia.android.smartinventory.view;

import io.realm.RealmResults;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.util.InventoryUtils;


public class HistoryMarkerView extends MarkerView {

    private final RealmResults<QuantityHistory> histories;
    private final TextView amountView;
    private final TextView dateView;

    public HistoryMarkerView(Context context, RealmResults<QuantityHistory> histories, TextView amountView, TextView dateView) {
        super(context, R.layout.layout_dot);
        this.histories = histories;
        this.amountView = amountView;
        this.dateView = dateView;
    }

    @Override
    public MPPointF getOffset() {
        MPPointF mpPointF = new MPPointF();
        // Negative half of the width and height moves the marker's top-left corner so that its
        // center sits on the point.
        mpPointF.x = -(getWidth()/2f);
        mpPointF.y = -(getHeight()/2f);
        return mpPointF;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The stored offset set here is not what getOffset returns; the override above always
        // computes the centered offset.
        setOffset(-(getWidth()/2f), (getHeight()/2f));
        // The cast truncates x, e.g. 2.0 gives index 2. An x outside the results' range cannot be
        // looked up.
        QuantityHistory history = histories.get((int)e.getX());
        amountView.setText(getContext().getString(R.string.quantity_label_param,
                InventoryUtils.formatNumber(history.getNewAmount())));
        // A null date blanks the label. The first entry (x == 0) gets the create-date label; every
        // later one gets the update-date label.
        dateView.setText(history.getChangeDate() == null ? "" :
                getContext().getString(e.getX()==0 ? R.string.sort_create_date_label : R.string.sort_update_date) +
                        " " + InventoryUtils.formatDate(history.getChangeDate()));
    }
}
