/*
 * Finds the row container, the barcode image and the radio button in a barcode-type row and stores
 * them on the view holder; ButterKnife.bind in MyViewHolder resolves to this class.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class BarcodeTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public BarcodeTypeAdapter$MyViewHolder_ViewBinding(BarcodeTypeAdapter.MyViewHolder target,
      View source) {
    target.constraintLayoutBarcodeType = Utils.findRequiredViewAsType(source, R.id.constraintLayoutBarcodeType, "field 'constraintLayoutBarcodeType'", ConstraintLayout.class);
    target.imageViewBarcodeImage = Utils.findRequiredViewAsType(source, R.id.imageViewBarcodeImage, "field 'imageViewBarcodeImage'", ImageView.class);
    target.radioButtonBarcodeType = Utils.findRequiredViewAsType(source, R.id.radioButtonBarcodeType, "field 'radioButtonBarcodeType'", RadioButton.class);
  }

  /**
   * Empty, so the holder's view fields are not cleared when this unbinder is called.
   */
  @Override
  public void unbind() {
  }
}
