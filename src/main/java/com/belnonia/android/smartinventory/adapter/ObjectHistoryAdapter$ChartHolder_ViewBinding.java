/*
 * Wires the chart card's four views into an ObjectHistoryAdapter.ChartHolder by looking each id up
 * in the item view and casting it to the field's type. ButterKnife.bind in the holder's
 * constructor reaches this class by name.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belnonia.android.smartinventory.R;

public class ObjectHistoryAdapter$ChartHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup searches source for the id and throws, naming the field, if the view is absent or
   * of another type. A layout without one of these ids therefore cannot be bound.
   */
  public ObjectHistoryAdapter$ChartHolder_ViewBinding(ObjectHistoryAdapter.ChartHolder target,
      View source) {
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.textViewAmountLabel = Utils.findRequiredViewAsType(source, R.id.textViewAmountLabel, "field 'textViewAmountLabel'", TextView.class);
    target.textViewDateLabel = Utils.findRequiredViewAsType(source, R.id.textViewDateLabel, "field 'textViewDateLabel'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
