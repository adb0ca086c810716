/*
 * Finds the one text view of a settings header row and stores it in the holder, failing with an
 * error that names the field if the id is missing or is not a TextView; unbind leaves it set.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class SettingsAdapter$MyViewHolderTitle_ViewBinding implements Unbinder {
    public SettingsAdapter$MyViewHolderTitle_ViewBinding(SettingsAdapter.MyViewHolderTitle target, View source) {
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
