package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.belnonia.android.smartinventory.R;
import com.polyak.iconswitch.IconSwitch;

public class SettingsAdapter$MyViewHolderItem_ViewBinding implements Unbinder {
    public SettingsAdapter$MyViewHolderItem_ViewBinding(SettingsAdapter.MyViewHolderItem target, View source) {
        target.linearLayoutItemHolder = a.c(source, R.id.linearLayoutItemHolder, "field 'linearLayoutItemHolder'", LinearLayout.class);
        target.textView = a.c(source, R.id.textView, "field 'textView'", TextView.class);
        target.textViewDesc = a.c(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
        target.switchButton = a.c(source, R.id.switchButton, "field 'switchButton'", Switch.class);
        target.iconSwitch = a.c(source, R.id.iconSwitch, "field 'iconSwitch'", IconSwitch.class);
        target.spinner = a.c(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.textViewValue = a.c(source, R.id.textViewValue, "field 'textViewValue'", TextView.class);
    }
}
