/*
 * Fills the seven text fields of ObjectHistoryAdapter.InfoHolder from the detail card's view. The
 * adapter's onBindViewHolder then writes the create date, update date, open count and two labelled
 * metrics straight into them.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ObjectHistoryAdapter$InfoHolder_ViewBinding implements Unbinder {
  /**
   * This runs once per holder. Every lookup is required, so the layout must carry all seven ids as
   * TextView-compatible views, or binding throws before the holder can be used.
   */
  public ObjectHistoryAdapter$InfoHolder_ViewBinding(ObjectHistoryAdapter.InfoHolder target,
      View source) {
    target.textViewCreateDate = Utils.findRequiredViewAsType(source, R.id.textViewCreateDate, "field 'textViewCreateDate'", TextView.class);
    target.textViewUpdateDate = Utils.findRequiredViewAsType(source, R.id.textViewUpdateDate, "field 'textViewUpdateDate'", TextView.class);
    target.textViewFreqUsage = Utils.findRequiredViewAsType(source, R.id.textViewFreqUsage, "field 'textViewFreqUsage'", TextView.class);
    // The two metric pairs are title and value views; the adapter fills them from the activity's
    // related and tag counts.
    target.textViewMetricOneTitle = Utils.findRequiredViewAsType(source, R.id.textViewMetricOneTitle, "field 'textViewMetricOneTitle'", TextView.class);
    target.textViewMetricOneVal = Utils.findRequiredViewAsType(source, R.id.textViewMetricOneVal, "field 'textViewMetricOneVal'", TextView.class);
    target.textViewMetricTwoTitle = Utils.findRequiredViewAsType(source, R.id.textViewMetricTwoTitle, "field 'textViewMetricTwoTitle'", TextView.class);
    target.textViewMetricTwoVal = Utils.findRequiredViewAsType(source, R.id.textViewMetricTwoVal, "field 'textViewMetricTwoVal'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
