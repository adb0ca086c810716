/*
 * Handles the end of a CSV import started from ImportExportActivity. On success it either stops
 * with a toast or stores the summary on the activity and adds ImportSummaryDialogFragment. Every
 * path, failure included, closes the activity's progress dialog.
 */
package com.belnonia.android.smartinventory.activity;

import androidx.fragment.app.FragmentTransaction;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.fragment.dialog.ImportSummaryDialogFragment;
import com.belnonia.android.smartinventory.object.ImportSummary;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.CsvImportExporter;
import com.belnonia.android.smartinventory.util.InventoryUtils;

class ImportExportCallback implements CsvImportExporter.ImportCallback {
    final ImportExportActivity activity;
    /**
     * The filter the import was started with; only ALL changes how a TAG error is handled.
     */
    final AppConstants.ItemFilter type;

    ImportExportCallback(ImportExportActivity activity, AppConstants.ItemFilter type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailure() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(ImportSummary summary) {
        // Example: type ALL with errorFileType equal to TAG.ordinal() gives only the halt toast
        // and no summary dialog. Type TAG with the same error value shows the summary dialog.
        if (type == AppConstants.ItemFilter.ALL && summary.getErrorFileType() == AppConstants.ItemFilter.TAG.ordinal()) {
            InventoryUtils.showToastResource(R.string.import_error_tag_all_op_halt, true);
        } else {
            // The summary is stored on the activity before the dialog transaction is committed.
            activity.importSummary = summary;
            final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            final ImportSummaryDialogFragment dialog = ImportSummaryDialogFragment.newInstance();
            ft.add(dialog, dialog.getClass().getName());
            ft.commit();
        }
        // Runs after either branch, so the progress dialog closes whether or not a summary is
        // shown.
        activity.dismissProgressDialog();
    }
}
