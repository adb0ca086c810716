/*
 * Binds the item screen's quantity controls on top of the shared detail fields, which the
 * superclass constructor assigns first. All eight extra views are required lookups, so the item
 * layout must contain each id with a compatible type or construction throws.
 */
package com.belnonia.android.smartinventory.activity.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;

import com.github.zagum.switchicon.SwitchIconView;
import com.belnonia.android.smartinventory.R;

public class ItemDetailActivity_ViewBinding extends DetailActivity_ViewBinding {
  private ItemDetailActivity itemActivity;

  public ItemDetailActivity_ViewBinding(ItemDetailActivity itemActivity, View source) {
    super(itemActivity, source);

    this.itemActivity = itemActivity;

    itemActivity.editTextQuantity = Utils.findRequiredViewAsType(source, R.id.editTextQuantity, "field 'editTextQuantity'", AppCompatEditText.class);
    itemActivity.linearLayoutQuantityWarning = Utils.findRequiredViewAsType(source, R.id.linearLayoutQuantityWarning, "field 'linearLayoutQuantityWarning'", LinearLayout.class);
    // The warning toggle is bound as a SwitchIconView, and ItemDetailActivity reads its icon state
    // as the warning flag.
    itemActivity.imageButtonQuantityWarning = Utils.findRequiredViewAsType(source, R.id.imageButtonQuantityWarning, "field 'imageButtonQuantityWarning'", SwitchIconView.class);
    itemActivity.editTextQuantityWarning = Utils.findRequiredViewAsType(source, R.id.editTextQuantityWarning, "field 'editTextQuantityWarning'", AppCompatEditText.class);
    // The button holder and its plus and minus controls must exist even for a new item, where
    // onCreate hides the holder rather than leaving it out.
    itemActivity.linearLayoutButtonHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutButtonHolder, "field 'linearLayoutButtonHolder'", LinearLayout.class);
    itemActivity.relativeLayoutMinus = Utils.findRequiredViewAsType(source, R.id.relativeLayoutMinus, "field 'relativeLayoutMinus'", RelativeLayout.class);
    itemActivity.relativeLayoutPlus = Utils.findRequiredViewAsType(source, R.id.relativeLayoutPlus, "field 'relativeLayoutPlus'", RelativeLayout.class);
    itemActivity.editTextQuantityChange = Utils.findRequiredViewAsType(source, R.id.editTextQuantityChange, "field 'editTextQuantityChange'", AppCompatEditText.class);
  }
}
