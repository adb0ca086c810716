package com.belnonia.android.smartinventory.util;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.ImportSummary;

/**
 * Passes success through to the caller's callback unchanged. Failure shows the item error toast
 * and is then passed on to listener, which closes the progress dialog.
 */
class ImportItemListener implements CsvImportExporter.ImportCallback {
    final CsvImportExporter importer;
    final CsvImportExporter.ImportCallback listener;

    ImportItemListener(CsvImportExporter importer, CsvImportExporter.ImportCallback listener) {
        this.importer = importer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ImportSummary summary) {
        listener.onSuccess(summary);
    }

    @Override
    public void onFailure() {
        importer.showToast(R.string.import_error_item);
        listener.onFailure();
    }
}
