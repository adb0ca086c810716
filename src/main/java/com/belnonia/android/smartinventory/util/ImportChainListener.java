/*
 * Continues a chained CSV import. This listener receives the result of an earlier import step,
 * then imports items from the first URI and groups from the second, merging each step's partial
 * summary into one shared ImportSummary. Every path, failures included, ends in one call to the
 * outer callback's onSuccess, and the error file type records which step stopped the chain.
 */
package com.belnonia.android.smartinventory.util;

import android.net.Uri;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.ImportSummary;

import java.util.ArrayList;

//listens to chained import callbacks (when all 3 files are imported in sequence)
class ImportChainListener implements CsvImportExporter.ImportCallback {

    final CsvImportExporter importer;
    final ImportSummary summary;
    final ArrayList uris;
    final CsvImportExporter.ImportCallback callback;

    ImportChainListener(CsvImportExporter importer, ImportSummary summary, ArrayList uris, CsvImportExporter.ImportCallback callback) {
        this.importer = importer;
        this.summary = summary;
        this.uris = uris;
        this.callback = callback;
    }

    /**
     * A failure of the step this listener was attached to is recorded as TAG and reported through
     * onSuccess, so the caller reads errors from the summary; no later file is imported.
     */
    @Override
    public void onFailure() {

        //error callback in case when something bad happened during import

        summary.setErrorFileType(AppConstants.ItemFilter.TAG);
        callback.onSuccess(summary);
    }

    @Override
    public void onSuccess(ImportSummary summary) {

        // Inside the nested callbacks, ImportChainListener.this.summary is needed because their
        // own parameter is also named summary and holds only that step's result.
        this.summary.appendSummary(summary);
        // uris must hold at least two entries: index 0 for items and index 1 for groups.
        importer.importItems((Uri) uris.get(0), new CsvImportExporter.ImportCallback() {
            @Override
            public void onFailure() {

                ImportChainListener.this.summary.setErrorFileType(AppConstants.ItemFilter.ITEM);
                callback.onSuccess(ImportChainListener.this.summary);
                importer.showToast(R.string.import_error_item);
            }

            @Override
            public void onSuccess(ImportSummary summary) {

                ImportChainListener.this.summary.appendSummary(summary);
                importer.importGroups((Uri) uris.get(1), new CsvImportExporter.ImportCallback() {
                    @Override
                    public void onFailure() {

                        ImportChainListener.this.summary.setErrorFileType(AppConstants.ItemFilter.GROUP);
                        callback.onSuccess(ImportChainListener.this.summary);
                        importer.showToast(R.string.import_error_group);
                    }

                    @Override
                    public void onSuccess(ImportSummary summary) {

                        ImportChainListener.this.summary.appendSummary(summary);
                        callback.onSuccess(ImportChainListener.this.summary);
                    }
                });
            }
        });
    }
}
