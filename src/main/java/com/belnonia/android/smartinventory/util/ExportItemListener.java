/*
 * First step of the chained CSV export. It holds the exporter, target file and progress dialog
 * that the later group and tag listeners reach through it. Success uploads the item file when
 * cloud sync is on and starts group export; failure ends the chain with an item error toast.
 */
package com.belnonia.android.smartinventory.util;

import android.app.ProgressDialog;

import com.belnonia.android.smartinventory.R;

import java.io.File;

class ExportItemListener implements CsvImportExporter.ExportCallback {
    final CsvImportExporter exporter;
    final File file;
    final ProgressDialog dialog;

    ExportItemListener(CsvImportExporter exporter, File file, ProgressDialog dialog) {
        this.exporter = exporter;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(final String localFilePath) {
        if (exporter.isCloudSyncEnabled()) {
            exporter.uploadFile(localFilePath);
        }

        // The same File object is handed on to the group step.
        exporter.exportGroups(file, new ExportGroupListener(this));
    }

    @Override
    public void onFailure() {
        exporter.hideProgressDialog(dialog);
        exporter.showToast(R.string.export_error_item);
    }
}
