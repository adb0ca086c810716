/*
 * Looks up the two views of a license row by id and assigns them to the holder's fields.
 * ButterKnife.bind finds this class by its name, so the name must stay in step with the holder
 * class.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class LicenseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public LicenseAdapter$MyViewHolder_ViewBinding(LicenseAdapter.MyViewHolder target,
      View source) {
    target.linearLayoutItemHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolder, "field 'linearLayoutItemHolder'", LinearLayout.class);
    target.textViewLicense = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textViewLicense'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
