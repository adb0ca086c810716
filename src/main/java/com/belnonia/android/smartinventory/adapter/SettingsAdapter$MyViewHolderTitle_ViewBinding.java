package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.belnonia.android.smartinventory.R;

public class SettingsAdapter$MyViewHolderTitle_ViewBinding implements Unbinder {
    public SettingsAdapter$MyViewHolderTitle_ViewBinding(SettingsAdapter.MyViewHolderTitle target, View source) {
        target.textView = a.c(source, R.id.textView, "field 'textView'", TextView.class);
    }
}
