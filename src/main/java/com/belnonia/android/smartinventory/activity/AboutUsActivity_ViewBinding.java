package com.belnonia.android.smartinventory.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

/**
 * Binds AboutUsActivity's two views. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {

    private AboutUsActivity activity;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.activity = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewAppVersion = Utils.findRequiredViewAsType(source, R.id.textViewAppVersion, "field 'textViewAppVersion'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutUsActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.toolbar = null;
        target.textViewAppVersion = null;
    }
}
