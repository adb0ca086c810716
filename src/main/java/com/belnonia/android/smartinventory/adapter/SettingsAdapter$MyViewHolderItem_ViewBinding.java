/*
 * Fills each view field of a settings row holder by finding its id in the inflated row and
 * checking its type. Utils.findRequiredViewAsType fails with an error that names the quoted field
 * if an id is missing or the view has another type, so all seven ids must stay in the row layout.
 * All the work happens in the constructor, and unbind leaves the fields set.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;
import com.polyak.iconswitch.IconSwitch;

public class SettingsAdapter$MyViewHolderItem_ViewBinding implements Unbinder {
    public SettingsAdapter$MyViewHolderItem_ViewBinding(SettingsAdapter.MyViewHolderItem target, View source) {
        target.linearLayoutItemHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolder, "field 'linearLayoutItemHolder'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", Switch.class);
        target.iconSwitch = Utils.findRequiredViewAsType(source, R.id.iconSwitch, "field 'iconSwitch'", IconSwitch.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.textViewValue = Utils.findRequiredViewAsType(source, R.id.textViewValue, "field 'textViewValue'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
