package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.b.a;

import com.belnonia.android.smartinventory.R;

/**
 * Assigns the holder's three views from the inflated row. unbind() is empty, so the fields still
 * hold their views after unbinding.
 */
public class BarcodeTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public BarcodeTypeAdapter$MyViewHolder_ViewBinding(BarcodeTypeAdapter.MyViewHolder target,
      View source) {
    target.constraintLayoutBarcodeType = a.c(source, R.id.constraintLayoutBarcodeType, "field 'constraintLayoutBarcodeType'", ConstraintLayout.class);
    target.imageViewBarcodeImage = a.c(source, R.id.imageViewBarcodeImage, "field 'imageViewBarcodeImage'", ImageView.class);
    target.radioButtonBarcodeType = a.c(source, R.id.radioButtonBarcodeType, "field 'radioButtonBarcodeType'", RadioButton.class);
  }

  @Override
  public void unbind() {
  }
}
