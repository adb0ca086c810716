/*
 * Middle step of the chained CSV export. After groups export successfully, the file is uploaded
 * when cloud sync is on and tag export begins. On failure the chain stops, the dialog is hidden
 * and a group error toast is shown.
 */
package com.belnonia.android.smartinventory.util;

import com.belnonia.android.smartinventory.R;

class ExportGroupListener implements CsvImportExporter.ExportCallback {
    final ExportItemListener itemListener;

    ExportGroupListener(ExportItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onSuccess(final String localFilePath) {
        if (itemListener.exporter.isCloudSyncEnabled()) {
            itemListener.exporter.uploadFile(localFilePath);
        }

        // Passes this listener on so that the tag step can still reach the shared exporter, file
        // and dialog.
        itemListener.exporter.exportTags(itemListener.file, new ExportAllListener(this));
    }

    @Override
    public void onFailure() {
        itemListener.exporter.hideProgressDialog(itemListener.dialog);
        itemListener.exporter.showToast(R.string.export_error_group);
    }
}
