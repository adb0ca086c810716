/*
 * Connects each view field of BaseModelAdapter.ViewHolder to its view inside an inflated
 * search-result row. ButterKnife.bind, called from the ViewHolder constructor, finds this class by
 * its name and runs its constructor, which assigns all twenty-one fields in a single pass.
 */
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
	/**
	 * Each lookup searches source by id and casts the view to the given class. If an id is absent
	 * from the layout or has the wrong type, Utils.findRequiredViewAsType throws an
	 * IllegalStateException whose message names the quoted field. A layout missing any of these
	 * views therefore fails as soon as the holder is created, not later when a row is bound.
	 */
	public BaseModelAdapter$ViewHolder_ViewBinding(BaseModelAdapter.ViewHolder target, View source) {
		// This is the view that BaseModelAdapter.setClickListener attaches the row's click handler
		// to.
		target.linearLayoutItemHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolder, "field 'linearLayoutItemHolder'", LinearLayout.class);
		target.circleImageViewObjectImage = Utils.findRequiredViewAsType(source, R.id.circleImageViewObjectImage, "field 'circleImageViewObjectImage'", CircleImageView.class);
		target.linearLayoutObjectTypeImageHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutObjectTypeImageHolder, "field 'linearLayoutObjectTypeImageHolder'", LinearLayout.class);
		target.imageViewObjectType = Utils.findRequiredViewAsType(source, R.id.imageViewObjectType, "field 'imageViewObjectType'", ImageView.class);
		target.textViewObjectTypeTitle = Utils.findRequiredViewAsType(source, R.id.textViewObjectTypeTitle, "field 'textViewObjectTypeTitle'", TextView.class);
		target.imageFavorite = Utils.findRequiredViewAsType(source, R.id.imageFavorite, "field 'imageFavorite'", ImageView.class);
		target.linearLayoutObjectType = Utils.findRequiredViewAsType(source, R.id.linearLayoutObjectType, "field 'linearLayoutObjectType'", LinearLayout.class);
		target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
		target.textViewQuantityLabel = Utils.findRequiredViewAsType(source, R.id.textViewQuantityLabel, "field 'textViewQuantityLabel'", TextView.class);
		target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.textViewQuantity, "field 'textViewQuantity'", TextView.class);
		target.linearLayoutQuantityHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutQuantityHolder, "field 'linearLayoutQuantityHolder'", LinearLayout.class);
		target.textViewBarcode = Utils.findRequiredViewAsType(source, R.id.textViewBarcode, "field 'textViewBarcode'", TextView.class);
		target.linearLayoutBarcodeHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutBarcodeHolder, "field 'linearLayoutBarcodeHolder'", LinearLayout.class);
		target.linearLayoutDescriptionHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutDescriptionHolder, "field 'linearLayoutDescriptionHolder'", LinearLayout.class);
		target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
		target.textViewCreateDate = Utils.findRequiredViewAsType(source, R.id.textViewCreateDate, "field 'textViewCreateDate'", TextView.class);
		target.linearLayoutCreateDateHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutCreateDateHolder, "field 'linearLayoutCreateDateHolder'", LinearLayout.class);
		target.textViewUpdateDate = Utils.findRequiredViewAsType(source, R.id.textViewUpdateDate, "field 'textViewUpdateDate'", TextView.class);
		target.linearLayoutUpdateDateHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutUpdateDateHolder, "field 'linearLayoutUpdateDateHolder'", LinearLayout.class);
		target.textViewCriticalQuantityWarning = Utils.findRequiredViewAsType(source, R.id.textViewCriticalQuantityWarning, "field 'textViewCriticalQuantityWarning'", TextView.class);
		// loadRelatedObjects clears this container and fills it with one inflated chip per related
		// object.
		target.linearLayoutRelatedHolder = Utils.findRequiredViewAsType(source, R.id.linearLayoutRelatedHolder, "field 'linearLayoutRelatedHolder'", LinearLayout.class);
	}

	/**
	 * Leaves every field of the target assigned; nothing is cleared or released here.
	 */
	@Override
	public void unbind() {
	}
}
