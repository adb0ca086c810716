/*
 * Shared base for screens that back up to the cloud. onCreate takes the sync helper from the
 * application. downloadFromCloud asks for confirmation and then starts a pull. showProgress and
 * dismissProgress manage one progress dialog, which the sync callbacks close when the work ends.
 * Subclasses must call super.onCreate before they use backupManager.
 */
package com.belnonia.android.smartinventory.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.FirebaseSyncHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;

public abstract class BaseBackupActivity extends AppCompatActivity {

    /**
     * Holds the dialog from the latest showProgress call. A second call replaces the reference, so
     * dismissProgress can close only the most recent dialog.
     */
    ProgressDialog progressDialog;
    FirebaseSyncHelper backupManager;

    /**
     * Does nothing while the activity is finishing, when no dialog was shown, or when the dialog
     * is already hidden. An IllegalArgumentException thrown by dismiss is swallowed.
     */
    void dismissProgress() {
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing())
                try {
                    progressDialog.dismiss();
                } catch (final IllegalArgumentException ignored) {
                }
        }
    }

    /**
     * Called by BackupDownloadCallback after a successful download; it is empty in this class.
     */
    void onDownloadComplete() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backupManager = MainApp.getInstance().getAppHelper();
    }

    public void downloadFromCloud(boolean autoBackup) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_get_data_from_cloud, null);
        // With autoBackup true, the dialog message is replaced and the analytics label becomes
        // after_login_get_data_from_cloud instead of manually_get_data_from_cloud.
        if (autoBackup) {
            TextView textView = view.findViewById(R.id.textViewDialogMessage);
            textView.setText(R.string.backup_download_after_cloud_check_message);
        }
        final CheckBox checkBox = view.findViewById(R.id.checkBoxDeleteLocal);
        InventoryUtils.showDialogWithResource(this, R.string.warning, view, 0, 0, (dialogInterface, i) -> {
            InventoryUtils.trackEvent(null, "back_up", autoBackup ? "after_login_get_data_from_cloud" : "manually_get_data_from_cloud", "yes");
            showProgress(R.string.backup_download_progress);

            // When the delete-local box is ticked, releaseListeners and initRealmSchema both run
            // before pullCloudData is called.
            if (checkBox.isChecked()) {
                backupManager.releaseListeners();
                InventoryUtils.initRealmSchema();
            }

            // BackupDownloadCallback closes the progress dialog shown above on either outcome.
            backupManager.pullCloudData(new BackupDownloadCallback(this));
        }, true, 0, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "back_up", autoBackup ? "after_login_get_data_from_cloud" : "manually_get_data_from_cloud", "no"), true);
    }

    void showProgress(int resId) {
        if (!isFinishing()) {
            try {
                // Shows an indeterminate dialog. It is not created while the activity is
                // finishing, and an IllegalArgumentException leaves the field as it was.
                progressDialog = ProgressDialog.show(this, getString(R.string.please_wait), getString(resId), true);
            } catch (final IllegalArgumentException ignored) {
            }
        }
    }
}
