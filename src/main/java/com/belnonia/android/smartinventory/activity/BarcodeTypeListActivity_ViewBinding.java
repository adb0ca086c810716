package com.belnonia.android.smartinventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

/**
 * Binds BarcodeTypeListActivity's two views. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
public class BarcodeTypeListActivity_ViewBinding implements Unbinder {

    private BarcodeTypeListActivity activity;

    public BarcodeTypeListActivity_ViewBinding(BarcodeTypeListActivity target, View source) {
        this.activity = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BarcodeTypeListActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.toolbar = null;
        target.recycleView = null;
    }
}
