/*
 * Binds buttonCreateItem into TagDetailActivity after the base DetailActivity binding has bound
 * its own views; findRequiredViewAsType fails when the view is missing or has another type.
 */
package com.belnonia.android.smartinventory.activity.detail;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class TagDetailActivity_ViewBinding extends DetailActivity_ViewBinding {
    private TagDetailActivity target;

    public TagDetailActivity_ViewBinding(TagDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.buttonCreateItem = Utils.findRequiredViewAsType(source, R.id.buttonCreateItem, "field 'buttonCreateItem'", Button.class);
    }
}
