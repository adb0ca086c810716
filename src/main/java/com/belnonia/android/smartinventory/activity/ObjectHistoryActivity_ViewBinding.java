/*
 * Assigns ObjectHistoryActivity's toolbar and recycleView fields from a source view, failing when
 * either is missing or of the wrong type. Unbinding clears both fields and may happen once per
 * binding.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ObjectHistoryActivity_ViewBinding implements Unbinder {
    private ObjectHistoryActivity target;

    public ObjectHistoryActivity_ViewBinding(ObjectHistoryActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    public void unbind() {
        ObjectHistoryActivity target = this.target;
        // Clearing target before the fields makes any later unbind call throw instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recycleView = null;
    }
}
