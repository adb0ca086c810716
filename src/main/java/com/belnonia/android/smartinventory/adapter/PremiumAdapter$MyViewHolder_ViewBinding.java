/*
 * Binds the six views of one premium feature card into PremiumAdapter.MyViewHolder: the card
 * container, title, two description texts, feature image and payment indicator icon.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class PremiumAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Every lookup is required, so a missing id or a mismatched type throws while the holder is
   * being created. linearLayoutItemHolder is looked up and cast as a ConstraintLayout, matching
   * the holder's declared field type.
   */
  public PremiumAdapter$MyViewHolder_ViewBinding(PremiumAdapter.MyViewHolder target, View source) {
    target.linearLayoutItemHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolder, "field 'linearLayoutItemHolder'", ConstraintLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
    target.textViewDescSecond = Utils.findRequiredViewAsType(source, R.id.textViewDescSecond, "field 'textViewDescSecond'", TextView.class);
    target.imageViewPremiumItem = Utils.findRequiredViewAsType(source, R.id.imageViewPremiumItem, "field 'imageViewPremiumItem'", ImageView.class);
    target.imageViewOneTimePaymentIndicator = Utils.findRequiredViewAsType(source, R.id.imageViewOneTimePaymentIndicator, "field 'imageViewOneTimePaymentIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
