/*
 * Binds CustomAreaDefaultsActivity's toolbar, switch and row holder to layout views when
 * ButterKnife.bind runs, and nulls them again on unbind.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class CustomAreaDefaultsActivity_ViewBinding implements Unbinder {
    private CustomAreaDefaultsActivity target;

    public CustomAreaDefaultsActivity_ViewBinding(CustomAreaDefaultsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", Switch.class);
        target.linearLayoutItemHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolder, "field 'linearLayoutItemHolder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomAreaDefaultsActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.switchButton = null;
        target.linearLayoutItemHolder = null;
    }
}
