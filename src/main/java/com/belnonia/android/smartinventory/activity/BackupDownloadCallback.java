/*
 * Relays the end of a cloud data download back to a BaseBackupActivity. Both outcomes close the
 * progress dialog and show a toast, and only success goes on to call the activity's
 * onDownloadComplete.
 */
package com.belnonia.android.smartinventory.activity;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.FirebaseSyncHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;

class BackupDownloadCallback implements FirebaseSyncHelper.SyncListener {
    final BaseBackupActivity activity;

    BackupDownloadCallback(BaseBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.dismissProgress();
        InventoryUtils.showToastResource(R.string.backup_download_error, true);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        activity.dismissProgress();
        InventoryUtils.showToastResource(R.string.backup_download_success, true);
        // Runs last, after the dialog is closed and the success toast is shown, so the hook runs
        // with no progress dialog on screen.
        activity.onDownloadComplete();
    }
}
