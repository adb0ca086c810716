package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseModelAdapter$ViewHolder_ViewBinding implements Unbinder {
	public BaseModelAdapter$ViewHolder_ViewBinding(BaseModelAdapter.ViewHolder target, View source) {
		target.linearLayoutItemHolder = Utils.c(source, R.id.linearLayoutItemHolder, "field 'linearLayoutItemHolder'", LinearLayout.class);
		target.circleImageViewObjectImage = Utils.c(source, R.id.circleImageViewObjectImage, "field 'circleImageViewObjectImage'", CircleImageView.class);
		target.linearLayoutObjectTypeImageHolder = Utils.c(source, R.id.linearLayoutObjectTypeImageHolder, "field 'linearLayoutObjectTypeImageHolder'", LinearLayout.class);
		target.imageViewObjectType = Utils.c(source, R.id.imageViewObjectType, "field 'imageViewObjectType'", ImageView.class);
		target.textViewObjectTypeTitle = Utils.c(source, R.id.textViewObjectTypeTitle, "field 'textViewObjectTypeTitle'", TextView.class);
		target.imageFavorite = Utils.c(source, R.id.imageFavorite, "field 'imageFavorite'", ImageView.class);
		target.linearLayoutObjectType = Utils.c(source, R.id.linearLayoutObjectType, "field 'linearLayoutObjectType'", LinearLayout.class);
		target.textViewTitle = Utils.c(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
		target.textViewQuantityLabel = Utils.c(source, R.id.textViewQuantityLabel, "field 'textViewQuantityLabel'", TextView.class);
		target.textViewQuantity = Utils.c(source, R.id.textViewQuantity, "field 'textViewQuantity'", TextView.class);
		target.linearLayoutQuantityHolder = Utils.c(source, R.id.linearLayoutQuantityHolder, "field 'linearLayoutQuantityHolder'", LinearLayout.class);
		target.textViewBarcode = Utils.c(source, R.id.textViewBarcode, "field 'textViewBarcode'", TextView.class);
		target.linearLayoutBarcodeHolder = Utils.c(source, R.id.linearLayoutBarcodeHolder, "field 'linearLayoutBarcodeHolder'", LinearLayout.class);
		target.linearLayoutDescriptionHolder = Utils.c(source, R.id.linearLayoutDescriptionHolder, "field 'linearLayoutDescriptionHolder'", LinearLayout.class);
		target.textViewDescription = Utils.c(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
		target.textViewCreateDate = Utils.c(source, R.id.textViewCreateDate, "field 'textViewCreateDate'", TextView.class);
		target.linearLayoutCreateDateHolder = Utils.c(source, R.id.linearLayoutCreateDateHolder, "field 'linearLayoutCreateDateHolder'", LinearLayout.class);
		target.textViewUpdateDate = Utils.c(source, R.id.textViewUpdateDate, "field 'textViewUpdateDate'", TextView.class);
		target.linearLayoutUpdateDateHolder = Utils.c(source, R.id.linearLayoutUpdateDateHolder, "field 'linearLayoutUpdateDateHolder'", LinearLayout.class);
		target.textViewCriticalQuantityWarning = Utils.c(source, R.id.textViewCriticalQuantityWarning, "field 'textViewCriticalQuantityWarning'", TextView.class);
		target.linearLayoutRelatedHolder = Utils.c(source, R.id.linearLayoutRelatedHolder, "field 'linearLayoutRelatedHolder'", LinearLayout.class);
	}
}
