/*
 * Ends a photo upload started by queueTagPhotosStart in UserSettingsActivity. Both outcomes close
 * the progress dialog and then show a toast through showErrorToast with the matching message.
 */
package com.belnonia.android.smartinventory.activity;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.FirebaseSyncHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;

class UploadPhotoCallback implements FirebaseSyncHelper.SyncListener {
    final UserSettingsActivity activity;

    UploadPhotoCallback(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // Closes the dialog opened by showProgress before the photo upload began.
        activity.dismissProgress();
        InventoryUtils.showErrorToast(R.string.backup_photo_upload_error);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        activity.dismissProgress();
        InventoryUtils.showErrorToast(R.string.backup_photo_upload_success);
    }
}
