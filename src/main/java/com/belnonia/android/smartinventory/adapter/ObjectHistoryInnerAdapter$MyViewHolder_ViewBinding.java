/*
 * Fills each history row holder of ObjectHistoryInnerAdapter with its card, date container, title,
 * subtitle, date text and trend icon, each found by id in the inflated row view.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ObjectHistoryInnerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * All six lookups are required. If the row layout lacks one of these ids, or holds a view of
   * another type, construction throws and no holder is returned. The card is cast as a CardView
   * and the date container as a LinearLayout.
   */
  public ObjectHistoryInnerAdapter$MyViewHolder_ViewBinding(ObjectHistoryInnerAdapter.MyViewHolder target,
      View source) {
    target.cardViewGeneralSpecific = Utils.findRequiredViewAsType(source, R.id.cardViewGeneralSpecific, "field 'cardViewGeneralSpecific'", CardView.class);
    target.linearLayoutDateHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutDateHolder, "field 'linearLayoutDateHolder'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.textViewSubTitle, "field 'textViewSubTitle'", TextView.class);
    target.textViewCreateDate = Utils.findRequiredViewAsType(source, R.id.textViewCreateDate, "field 'textViewCreateDate'", TextView.class);
    target.imageViewQuantity = Utils.findRequiredViewAsType(source, R.id.imageViewQuantity, "field 'imageViewQuantity'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
