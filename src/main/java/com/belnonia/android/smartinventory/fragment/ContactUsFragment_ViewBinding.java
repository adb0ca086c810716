package com.belnonia.android.smartinventory.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.b.a;

import com.belnonia.android.smartinventory.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    target.relativeLayoutFAQ = a.c(source, R.id.relativeLayoutFAQ, "field 'relativeLayoutFAQ'", RelativeLayout.class);
    target.relativeLayoutQuestions = a.c(source, R.id.relativeLayoutQuestions, "field 'relativeLayoutQuestions'", RelativeLayout.class);
    target.relativeLayoutSuggestions = a.c(source, R.id.relativeLayoutSuggestions, "field 'relativeLayoutSuggestions'", RelativeLayout.class);
    target.relativeLayoutErrorReport = a.c(source, R.id.relativeLayoutErrorReport, "field 'relativeLayoutErrorReport'", RelativeLayout.class);
  }
}
