/*
 * Assigns the WebView and ProgressBar fields of WebPageFragment by id; findRequiredViewAsType
 * throws if either view is missing or has another type.
 */
package com.belnonia.android.smartinventory.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class WebPageFragment_ViewBinding implements Unbinder {
  public WebPageFragment_ViewBinding(WebPageFragment target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Empty, so both fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
