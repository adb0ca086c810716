package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.belnonia.android.smartinventory.R;

public class ObjectHistoryAdapter$InfoHolder_ViewBinding implements Unbinder {
  public ObjectHistoryAdapter$InfoHolder_ViewBinding(ObjectHistoryAdapter.InfoHolder target,
      View source) {
    target.textViewCreateDate = a.c(source, R.id.textViewCreateDate, "field 'textViewCreateDate'", TextView.class);
    target.textViewUpdateDate = a.c(source, R.id.textViewUpdateDate, "field 'textViewUpdateDate'", TextView.class);
    target.textViewFreqUsage = a.c(source, R.id.textViewFreqUsage, "field 'textViewFreqUsage'", TextView.class);
    target.textViewMetricOneTitle = a.c(source, R.id.textViewMetricOneTitle, "field 'textViewMetricOneTitle'", TextView.class);
    target.textViewMetricOneVal = a.c(source, R.id.textViewMetricOneVal, "field 'textViewMetricOneVal'", TextView.class);
    target.textViewMetricTwoTitle = a.c(source, R.id.textViewMetricTwoTitle, "field 'textViewMetricTwoTitle'", TextView.class);
    target.textViewMetricTwoVal = a.c(source, R.id.textViewMetricTwoVal, "field 'textViewMetricTwoVal'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
