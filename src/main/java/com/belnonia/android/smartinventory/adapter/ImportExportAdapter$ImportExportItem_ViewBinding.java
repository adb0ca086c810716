/*
 * Connects the four text views of an import-error row to ImportExportAdapter.ImportExportItem. It
 * runs when ButterKnife.bind is called in that holder's constructor, and a missing id makes Utils
 * throw an IllegalStateException naming the quoted field.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ImportExportAdapter$ImportExportItem_ViewBinding implements Unbinder {
	public ImportExportAdapter$ImportExportItem_ViewBinding(ImportExportAdapter.ImportExportItem target, View source) {
		target.textViewErrorFileType = Utils.findRequiredViewAsType(source, R.id.textViewErrorFileType, "field 'textViewErrorFileType'", TextView.class);
		target.textViewErrorRowNumber = Utils.findRequiredViewAsType(source, R.id.textViewErrorRowNumber, "field 'textViewErrorRowNumber'", TextView.class);
		target.textViewErrorRowValue = Utils.findRequiredViewAsType(source, R.id.textViewErrorRowValue, "field 'textViewErrorRowValue'", TextView.class);
		target.textViewErrorDescription = Utils.findRequiredViewAsType(source, R.id.textViewErrorDescription, "field 'textViewErrorDescription'", TextView.class);
	}

	/**
	 * Clears nothing; the fields stay assigned.
	 */
	@Override
	public void unbind() {
	}
}
