/*
 * Wires ContactUsDetailActivity's nine view fields to views in the inflated layout and clears them
 * again. ButterKnife.bind in the activity creates an instance of this class, and unbind releases
 * the references.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ContactUsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private ContactUsDetailActivity target;

    public ContactUsDetailActivity_ViewBinding(ContactUsDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class, naming the field in the message. A layout change therefore fails here
        // at bind time rather than as a later null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.editTextUserInput = Utils.findRequiredViewAsType(source, R.id.editTextUserInput, "field 'editTextUserInput'", EditText.class);
        target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.imageViewArrow, "field 'imageViewArrow'", ImageView.class);
        target.relativeLayoutInfoButton = Utils.findRequiredViewAsType(source, R.id.relativeLayoutInfoButton, "field 'relativeLayoutInfoButton'", RelativeLayout.class);
        target.textViewAppVersion = Utils.findRequiredViewAsType(source, R.id.textViewAppVersion, "field 'textViewAppVersion'", TextView.class);
        target.textViewUserEmail = Utils.findRequiredViewAsType(source, R.id.textViewUserEmail, "field 'textViewUserEmail'", TextView.class);
        target.textViewAccountMail = Utils.findRequiredViewAsType(source, R.id.textViewAccountMail, "field 'textViewAccountMail'", TextView.class);
        target.linearLayoutInfoInnerHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfoInnerHolder, "field 'linearLayoutInfoInnerHolder'", LinearLayout.class);
        target.linearLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'linearLayoutInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContactUsDetailActivity target = this.target;
        // A second unbind call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the activity.
        this.target = null;

        target.toolbar = null;
        target.editTextUserInput = null;
        target.imageViewArrow = null;
        target.relativeLayoutInfoButton = null;
        target.textViewAppVersion = null;
        target.textViewUserEmail = null;
        target.textViewAccountMail = null;
        target.linearLayoutInfoInnerHolder = null;
        target.linearLayoutInfo = null;
    }
}
