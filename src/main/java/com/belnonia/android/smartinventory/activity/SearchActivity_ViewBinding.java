/*
 * Connects SearchActivity's four annotated view fields to views found by ID in the given root
 * view, and clears them again on unbind. Each lookup is required and checks the view's type, so a
 * missing view fails binding with the field's name in the message.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class SearchActivity_ViewBinding implements Unbinder {

    private SearchActivity activity;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.activity = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.textViewEmptyListInfo = Utils.findRequiredViewAsType(source, R.id.textViewEmptyListInfo, "field 'textViewEmptyListInfo'", TextView.class);
        target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageViewArrow, "field 'imageViewArrow'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchActivity target = activity;
        // A second unbind call is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped first, which makes the check above fail on any later
        // call.
        activity = null;
        target.toolbar = null;
        target.recycleView = null;
        target.textViewEmptyListInfo = null;
        target.imageViewArrow = null;
    }
}
