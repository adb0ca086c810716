/*
 * Reports the end of a photo download to UserSettingsActivity. Each outcome closes the progress
 * dialog shown before exportPhotos, then shows the matching success or error toast.
 */
package com.belnonia.android.smartinventory.activity;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.FirebaseSyncHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;

class DownloadPhotoCallback implements FirebaseSyncHelper.SyncListener {
    final UserSettingsActivity activity;

    DownloadPhotoCallback(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // The dialog is closed before the toast, the same order as in onComplete.
        activity.dismissProgress();
        InventoryUtils.showToastResource(R.string.backup_photo_download_error, true);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        activity.dismissProgress();
        InventoryUtils.showToastResource(R.string.backup_photo_download_success, true);
    }
}
