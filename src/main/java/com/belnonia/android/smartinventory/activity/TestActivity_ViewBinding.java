/*
 * Fills TestActivity's eight view fields from an inflated layout and clears them again on unbind.
 * The constructor stores the target and looks up each id under source, throwing if one is missing
 * or of the wrong type. unbind throws if called twice; otherwise it drops the target and nulls
 * every field.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.buttonBeProUser = Utils.findRequiredViewAsType(source, R.id.buttonBeProUser, "field 'buttonBeProUser'", Button.class);
    target.buttonSec = Utils.findRequiredViewAsType(source, R.id.buttonSec, "field 'buttonSec'", Button.class);
    // The id button2 is bound to the field buttonConsume. The description string names the field,
    // so a missing view is reported as buttonConsume.
    target.buttonConsume = Utils.findRequiredViewAsType(source, R.id.button2, "field 'buttonConsume'", Button.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.buttonLogout = Utils.findRequiredViewAsType(source, R.id.buttonLogout, "field 'buttonLogout'", Button.class);
    target.buttonAnon = Utils.findRequiredViewAsType(source, R.id.buttonAnon, "field 'buttonAnon'", Button.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // Only unbind nulls target, so reaching this throw means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBeProUser = null;
    target.buttonSec = null;
    target.buttonConsume = null;
    target.textView = null;
    target.buttonLogout = null;
    target.buttonAnon = null;
    target.buttonLogin = null;
    target.textView2 = null;
  }
}
