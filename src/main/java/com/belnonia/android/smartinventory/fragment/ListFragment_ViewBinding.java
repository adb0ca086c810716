/*
 * Binds recyclerView by id and keeps the target so unbind can clear that field later.
 */
package com.belnonia.android.smartinventory.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    // A second unbind finds the target already null and returns, so the field is cleared only
    // once.
    if (target == null) return;
    this.target = null;

    target.recyclerView = null;
  }
}
