/*
 * Connects SettingsActivity's toolbar and recycleView fields to views found by ID in the given
 * root view, failing with the field name if a view is missing or of the wrong type. unbind clears
 * both fields and may be called only once.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class SettingsActivity_ViewBinding implements Unbinder {

    private SettingsActivity activity;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.activity = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingsActivity target = activity;
        // Calling unbind again after the fields are cleared throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.toolbar = null;
        target.recycleView = null;
    }
}
