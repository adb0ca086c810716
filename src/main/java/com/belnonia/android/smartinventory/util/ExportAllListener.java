/*
 * Last step of a chained CSV export: item export leads to group export, and group export leads to
 * tag export. This callback handles the tag step's result, reaching the shared exporter and dialog
 * through the group listener's item listener. Either way it closes the dialog and shows a toast.
 */
package com.belnonia.android.smartinventory.util;

import android.app.ProgressDialog;

import com.belnonia.android.smartinventory.R;

class ExportAllListener implements CsvImportExporter.ExportCallback {
    final ExportGroupListener groupListener;

    ExportAllListener(ExportGroupListener groupListener) {
        this.groupListener = groupListener;
    }

    @Override
    public void onSuccess(final String localFilePath) {
        if (groupListener.itemListener.exporter.isCloudSyncEnabled()) {
            groupListener.itemListener.exporter.uploadFile(localFilePath);
        }

        groupListener.itemListener.exporter.hideProgressDialog(groupListener.itemListener.dialog);
        groupListener.itemListener.exporter.showToast(R.string.export_success_all);
    }

    @Override
    public void onFailure() {
        final CsvImportExporter exporter = groupListener.itemListener.exporter;
        final ProgressDialog dialog = groupListener.itemListener.dialog;

        // Unlike onSuccess, failure handling is posted to the UI thread, and it uses
        // dismissProgressDialog rather than hideProgressDialog.
        exporter.activity.runOnUiThread(() -> {
            exporter.dismissProgressDialog(dialog);
            exporter.showToast(R.string.export_error_tag);
        });
    }
}
