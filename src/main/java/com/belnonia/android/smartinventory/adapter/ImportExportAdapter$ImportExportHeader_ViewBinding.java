/*
 * Connects the six views of an import-summary header to ImportExportAdapter.ImportExportHeader.
 * ButterKnife.bind in that holder's constructor runs this class's constructor.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ImportExportAdapter$ImportExportHeader_ViewBinding implements Unbinder {
	/**
	 * If an id is missing from the inflated layout, Utils throws an IllegalStateException naming
	 * the quoted field.
	 */
	public ImportExportAdapter$ImportExportHeader_ViewBinding(ImportExportAdapter.ImportExportHeader target, View source) {
		target.textViewTotalRow = Utils.findRequiredViewAsType(source, R.id.textViewTotalRow, "field 'textViewTotalRow'", TextView.class);
		target.textViewAddedRow = Utils.findRequiredViewAsType(source, R.id.textViewAddedRow, "field 'textViewAddedRow'", TextView.class);
		target.textViewUpdatedRow = Utils.findRequiredViewAsType(source, R.id.textViewUpdatedRow, "field 'textViewUpdatedRow'", TextView.class);
		target.textViewErrorRow = Utils.findRequiredViewAsType(source, R.id.textViewErrorRow, "field 'textViewErrorRow'", TextView.class);
		target.textViewImportErrorHeader = Utils.findRequiredViewAsType(source, R.id.textViewImportErrorHeader, "field 'textViewImportErrorHeader'", TextView.class);
		// Looked up as a plain View, with no cast, since only its visibility is changed.
		target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
	}

	/**
	 * Clears nothing; the header keeps its view fields after unbinding.
	 */
	@Override
	public void unbind() {
	}
}
