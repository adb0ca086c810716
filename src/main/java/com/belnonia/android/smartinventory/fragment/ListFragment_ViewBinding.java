package com.belnonia.android.smartinventory.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.belnonia.android.smartinventory.R;

public class ListFragment_ViewBinding implements Unbinder {
  public ListFragment_ViewBinding(ListFragment target, View source) {
    target.recyclerView = a.c(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }
}
