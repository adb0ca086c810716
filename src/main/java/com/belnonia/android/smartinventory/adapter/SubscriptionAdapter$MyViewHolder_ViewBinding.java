/*
 * Connects the six view fields of a subscription row holder to views found by id in the row's
 * layout, and runs when the holder calls ButterKnife.bind. Each lookup requires the view to exist
 * and to have the stated type, or binding fails with an error that names the field. unbind() does
 * nothing, so the fields keep their views.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.view.GradientTextView;

public class SubscriptionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SubscriptionAdapter$MyViewHolder_ViewBinding(SubscriptionAdapter.MyViewHolder target, View view) {
    // The string argument only names the field in the failure message.
    target.constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", GradientTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(view, R.id.textViewPrice, "field 'textViewPrice'", GradientTextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(view, R.id.textViewDescription, "field 'textViewDescription'", GradientTextView.class);
    target.textViewBestPrice = Utils.findRequiredViewAsType(view, R.id.textViewBestPrice, "field 'textViewBestPrice'", TextView.class);
    target.imageViewCheck = Utils.findRequiredViewAsType(view, R.id.imageViewCheck, "field 'imageViewCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
