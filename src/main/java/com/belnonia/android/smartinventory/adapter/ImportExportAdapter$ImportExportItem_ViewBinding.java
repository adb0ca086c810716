package com.belnonia.android.smartinventory.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class ImportExportAdapter$ImportExportItem_ViewBinding implements Unbinder {
	public ImportExportAdapter$ImportExportItem_ViewBinding(ImportExportAdapter.ImportExportItem target, View source) {
		target.textViewErrorFileType = Utils.c(source, R.id.textViewErrorFileType, "field 'textViewErrorFileType'", TextView.class);
		target.textViewErrorRowNumber = Utils.c(source, R.id.textViewErrorRowNumber, "field 'textViewErrorRowNumber'", TextView.class);
		target.textViewErrorRowValue = Utils.c(source, R.id.textViewErrorRowValue, "field 'textViewErrorRowValue'", TextView.class);
		target.textViewErrorDescription = Utils.c(source, R.id.textViewErrorDescription, "field 'textViewErrorDescription'", TextView.class);
	}
}
