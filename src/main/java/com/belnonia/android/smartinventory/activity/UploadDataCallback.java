/*
 * Ends a manual data upload started by syncAll in UserSettingsActivity. Both outcomes close the
 * progress dialog, then show the upload success or error toast.
 */
package com.belnonia.android.smartinventory.activity;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.FirebaseSyncHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;

class UploadDataCallback implements FirebaseSyncHelper.SyncListener {
    final UserSettingsActivity activity;

    UploadDataCallback(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // The dialog is closed first so the toast is not shown under it.
        activity.dismissProgress();
        InventoryUtils.showToastResource(R.string.backup_upload_error, true);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        activity.dismissProgress();
        InventoryUtils.showToastResource(R.string.backup_upload_success, true);
    }
}
