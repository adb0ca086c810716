/*
 * Assigns NewFeaturesActivity's toolbar and recycleView fields from a source view and clears them
 * on unbind. Each lookup fails when the view is missing or of the wrong type, and unbind may run
 * only once per binding.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class NewFeaturesActivity_ViewBinding implements Unbinder {
    private NewFeaturesActivity target;

    public NewFeaturesActivity_ViewBinding(NewFeaturesActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    public void unbind() {
        NewFeaturesActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recycleView = null;
    }
}
