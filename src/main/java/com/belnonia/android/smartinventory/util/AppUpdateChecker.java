/*
 * Decides whether to show an update prompt, using Firebase Remote Config values and a counter
 * stored in UserPreferences, and otherwise reports back through UpdateCallback. checkForUpdate is
 * the entry point. It reads the settings and remote config, shows the dialog or calls
 * onUpdateDeclined, and then advances the stored counter. If any step throws, the catch calls
 * onUpdateDeclined and records the exception in Crashlytics.
 */
package com.belnonia.android.smartinventory.util;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.g_2;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;

public class AppUpdateChecker {

    private UpdateCallback listener;
    private AppCompatActivity activity;

    public interface UpdateCallback{
        void onUpdateDeclined();
    }

    public AppUpdateChecker(UpdateCallback listener, AppCompatActivity activity){
        this.listener = listener;
        this.activity = activity;
    }

    private void showUpdateDialog(boolean isForced) {
        InventoryUtils.trackEvent(null, "update", "update", null);
        AlertDialog alert = InventoryUtils.showDialogWithResource(activity, 0, null, R.string.new_version_update_warning, R.string.update_now, (d, which) -> {

        }, !isForced, R.string.rating_dialog_maybe_later, (d, which) -> {
            InventoryUtils.trackEvent(null, "update", "update", "no");
            listener.onUpdateDeclined();
        }, false);
        // The positive button's listener is set directly once the dialog is shown, which bypasses
        // AlertDialog's dismiss-on-click, so the prompt stays up after the store opens.
        alert.setOnShowListener(dialog -> alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            InventoryUtils.trackEvent(null, "update", "update", "yes");
            openStore(activity);
        }));
        alert.setCancelable(false);
        alert.show();
    }

    private void openStore(Context context) {
        InventoryUtils.openPlayStore(context, context.getPackageName());
    }

    public void checkForUpdate() {
        try {
            UserPreferences appSettings = MainApp.getInstance().getSettings();
            int dialogShowLaterCount = appSettings.getUpdateDialogShowLaterCount();

            g_2 remoteConfig = MainApp.getInstance().getRemoteConfig();

            int latestVersionCodeFromFirebase = Integer.parseInt(remoteConfig.getString("latest_release_version_code_android"));

            // 79 is the version code of this build
            boolean isNewVersionInStore = 79 < latestVersionCodeFromFirebase;

            boolean displayUpdateDialog = remoteConfig.getBoolean("show_new_version_update_dialog");
            boolean isForcedUpdateDialog = remoteConfig.getBoolean("force_update_enabled_android");

            boolean isOsVersionSupported = Build.VERSION.SDK_INT >= Integer.parseInt(remoteConfig.getString("min_sdk_version_for_update_android"));
            // Unless the update is forced, the dialog needs the stored counter to equal exactly 1.
            // If parseInt fails on any remote string, control goes to the catch below.
            boolean canShowDialog = isNewVersionInStore && displayUpdateDialog && isOsVersionSupported && (isForcedUpdateDialog || dialogShowLaterCount == 1);
            if (canShowDialog) {
                showUpdateDialog(isForcedUpdateDialog);
            } else {
                listener.onUpdateDeclined();
            }

            int waitCount = Integer.parseInt(remoteConfig.getString("show_new_version_update_dialog_wait_count"));
            // The counter climbs to waitCount and then wraps to 0, even when no dialog was shown.
            // With waitCount 3 the stored values cycle 0, 1, 2, 3, 0, so an unforced dialog
            // appears on one check in every four.
            int newCount = (dialogShowLaterCount != waitCount) ? dialogShowLaterCount + 1 : 0;
            appSettings.setUpdateDialogShowLaterCount(newCount);
        } catch (Exception e){
            listener.onUpdateDeclined();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
