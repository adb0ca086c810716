package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.github.mikephil.charting.charts.LineChart;
import com.belnonia.android.smartinventory.R;

public class ObjectHistoryAdapter$ChartHolder_ViewBinding implements Unbinder {
  public ObjectHistoryAdapter$ChartHolder_ViewBinding(ObjectHistoryAdapter.ChartHolder target,
      View source) {
    target.cardView = a.c(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.lineChart = a.c(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.textViewAmountLabel = a.c(source, R.id.textViewAmountLabel, "field 'textViewAmountLabel'", TextView.class);
    target.textViewDateLabel = a.c(source, R.id.textViewDateLabel, "field 'textViewDateLabel'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
