package com.belnonia.android.smartinventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

/**
 * Binds ContactUsActivity's one view. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {

    private ContactUsActivity activity;

    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        this.activity = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContactUsActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.toolbar = null;
    }
}
