/*
 * Binds the single nested RecyclerView of ObjectHistoryAdapter.RecyclerViewHolder from its item
 * view; the lookup throws if that id is missing or is not a RecyclerView.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ObjectHistoryAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  public ObjectHistoryAdapter$RecyclerViewHolder_ViewBinding(ObjectHistoryAdapter.RecyclerViewHolder target,
      View source) {
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
