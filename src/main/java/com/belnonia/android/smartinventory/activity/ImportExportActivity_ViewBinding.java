/*
 * Generated ButterKnife binder for ImportExportActivity: its constructor fills each @BindView
 * field by looking its id up in the source view, and unbind clears those fields again.
 * ButterKnife.bind(activity) creates it with the activity's window view as the source.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;
import com.polyak.iconswitch.IconSwitch;

public class ImportExportActivity_ViewBinding implements Unbinder {
  private ImportExportActivity target;

  /**
   * Must run on the main thread because it reads the view tree.
   */
  @UiThread
  public ImportExportActivity_ViewBinding(ImportExportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
    // name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearLayoutItemHolderExportAll = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderExportAll, "field 'linearLayoutItemHolderExportAll'", LinearLayout.class);
    target.linearLayoutItemHolderExportItem = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderExportItem, "field 'linearLayoutItemHolderExportItem'", LinearLayout.class);
    target.linearLayoutItemHolderExportGroup = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderExportGroup, "field 'linearLayoutItemHolderExportGroup'", LinearLayout.class);
    target.linearLayoutItemHolderExportTag = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderExportTag, "field 'linearLayoutItemHolderExportTag'", LinearLayout.class);
    target.linearLayoutItemHolderExportQRCodeImages = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderExportQRCodeImages, "field 'linearLayoutItemHolderExportQRCodeImages'", LinearLayout.class);
    target.buttonOpenDirectory = Utils.findRequiredViewAsType(source, R.id.buttonOpenDirectory, "field 'buttonOpenDirectory'", Button.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", Switch.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.linearLayoutItemHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolder, "field 'linearLayoutItemHolder'", LinearLayout.class);
    target.linearLayoutItemHolderImportHelp = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderImportHelp, "field 'linearLayoutItemHolderImportHelp'", LinearLayout.class);
    target.buttonShowImportGuide = Utils.findRequiredViewAsType(source, R.id.buttonShowImportGuide, "field 'buttonShowImportGuide'", Button.class);
    target.linearLayoutItemHolderImportItem = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderImportItem, "field 'linearLayoutItemHolderImportItem'", LinearLayout.class);
    target.linearLayoutItemHolderImportGroup = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderImportGroup, "field 'linearLayoutItemHolderImportGroup'", LinearLayout.class);
    target.linearLayoutItemHolderImportTag = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderImportTag, "field 'linearLayoutItemHolderImportTag'", LinearLayout.class);
    target.textViewItemFileName = Utils.findRequiredViewAsType(source, R.id.textViewItemFileName, "field 'textViewItemFileName'", TextView.class);
    target.textViewGroupFileName = Utils.findRequiredViewAsType(source, R.id.textViewGroupFileName, "field 'textViewGroupFileName'", TextView.class);
    target.textViewTagFileName = Utils.findRequiredViewAsType(source, R.id.textViewTagFileName, "field 'textViewTagFileName'", TextView.class);
    target.iconSwitchSeparator = Utils.findRequiredViewAsType(source, R.id.iconSwitchSeparator, "field 'iconSwitchSeparator'", IconSwitch.class);
    // After this line every @BindView field of the activity is non-null.
    target.buttonImport = Utils.findRequiredViewAsType(source, R.id.buttonImport, "field 'buttonImport'", Button.class);
  }

  /**
   * Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImportExportActivity target = this.target;
    // A second call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder no longer refers to the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the views; any use after this throws
    // NullPointerException.
    target.toolbar = null;
    target.linearLayoutItemHolderExportAll = null;
    target.linearLayoutItemHolderExportItem = null;
    target.linearLayoutItemHolderExportGroup = null;
    target.linearLayoutItemHolderExportTag = null;
    target.linearLayoutItemHolderExportQRCodeImages = null;
    target.buttonOpenDirectory = null;
    target.switchButton = null;
    target.textView = null;
    target.linearLayoutItemHolder = null;
    target.linearLayoutItemHolderImportHelp = null;
    target.buttonShowImportGuide = null;
    target.linearLayoutItemHolderImportItem = null;
    target.linearLayoutItemHolderImportGroup = null;
    target.linearLayoutItemHolderImportTag = null;
    target.textViewItemFileName = null;
    target.textViewGroupFileName = null;
    target.textViewTagFileName = null;
    target.iconSwitchSeparator = null;
    // buttonImport is the last bound field, in the same order as the constructor.
    target.buttonImport = null;
  }
}
