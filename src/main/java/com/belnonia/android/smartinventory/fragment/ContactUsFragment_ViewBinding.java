/*
 * Assigns each of the four row fields of ContactUsFragment from the inflated view by id;
 * findRequiredViewAsType throws if a view is missing or has another type, and names the field in
 * its message.
 */
package com.belnonia.android.smartinventory.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    target.relativeLayoutFAQ = Utils.findRequiredViewAsType(source, R.id.relativeLayoutFAQ, "field 'relativeLayoutFAQ'", RelativeLayout.class);
    target.relativeLayoutQuestions = Utils.findRequiredViewAsType(source, R.id.relativeLayoutQuestions, "field 'relativeLayoutQuestions'", RelativeLayout.class);
    target.relativeLayoutSuggestions = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSuggestions, "field 'relativeLayoutSuggestions'", RelativeLayout.class);
    target.relativeLayoutErrorReport = Utils.findRequiredViewAsType(source, R.id.relativeLayoutErrorReport, "field 'relativeLayoutErrorReport'", RelativeLayout.class);
  }

  /**
   * Does nothing, so the row fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
