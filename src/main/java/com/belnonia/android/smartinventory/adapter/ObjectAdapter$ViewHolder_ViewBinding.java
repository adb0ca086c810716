/*
 * Assigns the twenty views of an inventory object row to the holder's fields by id, and each
 * lookup requires the view to exist with the stated type. ButterKnife.bind finds this class by the
 * holder's class name, so ObjectAdapter's nested ViewHolder and this class must keep matching
 * names. The ids here must stay in step with the @BindView annotations on that holder and with the
 * item_object layout it inflates.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ObjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Every lookup uses findRequiredViewAsType. It throws an exception that names the quoted field
   * when the id is absent or the view has another type, so a missing view shows up when the holder
   * is bound rather than later as a null.
   */
  public ObjectAdapter$ViewHolder_ViewBinding(ObjectAdapter.ViewHolder target, View source) {
    target.linearLayoutItemHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolder, "field 'linearLayoutItemHolder'", LinearLayout.class);
    target.linearLayoutCreateDateHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutCreateDateHolder, "field 'linearLayoutCreateDateHolder'", LinearLayout.class);
    target.textViewCreateDate = Utils.findRequiredViewAsType(source, R.id.textViewCreateDate, "field 'textViewCreateDate'", TextView.class);
    target.textViewUpdateDate = Utils.findRequiredViewAsType(source, R.id.textViewUpdateDate, "field 'textViewUpdateDate'", TextView.class);
    target.linearLayoutUpdateDateHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutUpdateDateHolder, "field 'linearLayoutUpdateDateHolder'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.imageButtonFavorite = Utils.findRequiredViewAsType(source, R.id.imageButtonFavorite, "field 'imageButtonFavorite'", ImageButton.class);
    // The row layout must declare this view as a CircleImageView for the cast to succeed.
    target.circleImageViewObjectImage = Utils.findRequiredViewAsType(source, R.id.circleImageViewObjectImage, "field 'circleImageViewObjectImage'", CircleImageView.class);
    target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.textViewQuantity, "field 'textViewQuantity'", TextView.class);
    target.textViewQuantityLabel = Utils.findRequiredViewAsType(source, R.id.textViewQuantityLabel, "field 'textViewQuantityLabel'", TextView.class);
    target.linearLayoutQuantityHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutQuantityHolder, "field 'linearLayoutQuantityHolder'", LinearLayout.class);
    target.linearLayoutBarcodeHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutBarcodeHolder, "field 'linearLayoutBarcodeHolder'", LinearLayout.class);
    target.textViewBarcode = Utils.findRequiredViewAsType(source, R.id.textViewBarcode, "field 'textViewBarcode'", TextView.class);
    target.linearLayoutDescriptionHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutDescriptionHolder, "field 'linearLayoutDescriptionHolder'", LinearLayout.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    target.linearLayoutRelatedHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutRelatedHolder, "field 'linearLayoutRelatedHolder'", LinearLayout.class);
    // Binding only stores the reference. Whether the warning is visible is decided each time a row
    // is bound.
    target.textViewCriticalQuantityWarning = Utils.findRequiredViewAsType(source, R.id.textViewCriticalQuantityWarning, "field 'textViewCriticalQuantityWarning'", TextView.class);
    target.linearLayoutQuantityChanges = Utils.findRequiredViewAsType(source, R.id.linearLayoutQuantityChanges, "field 'linearLayoutQuantityChanges'", LinearLayout.class);
    target.relativeLayoutMinus = Utils.findRequiredViewAsType(source, R.id.relativeLayoutMinus, "field 'relativeLayoutMinus'", RelativeLayout.class);
    target.relativeLayoutPlus = Utils.findRequiredViewAsType(source, R.id.relativeLayoutPlus, "field 'relativeLayoutPlus'", RelativeLayout.class);
  }

  /**
   * unbind clears nothing, so the holder keeps its view references for as long as the holder
   * itself lives.
   */
  @Override
  public void unbind() {
  }
}
