/*
 * Account and backup settings screen. onCreate binds the views, sets its helpers and calls
 * initialize, which fills the profile from the signed-in user and wires every click handler. Most
 * cloud actions show a confirmation dialog, log yes or no as an analytics event, show the
 * inherited progress dialog, and pass the work to backupManager with a callback that closes that
 * dialog. When requirePremium or requireSubscriber returns true, the click ends before any dialog
 * appears.
 */
package com.belnonia.android.smartinventory.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.FirebaseUser;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.AuthManager;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.LanguageHelper;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.UserPreferences;

public class UserSettingsActivity extends BaseBackupActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.circleImageViewProfileImage)
    ImageView circleImageViewProfileImage;
    @BindView(R.id.textViewUsername)
    TextView textViewUsername;
    @BindView(R.id.textViewEmail)
    TextView textViewEmail;
    @BindView(R.id.editTextDisplayName)
    AppCompatEditText editTextDisplayName;
    @BindView(R.id.spinnerPrefLanguage)
    Spinner spinnerPrefLanguage;


    @BindView(R.id.buttonSave)
    Button buttonSave;

    @BindView(R.id.relativeLayoutAutoBackup)
    RelativeLayout relativeLayoutAutoBackup;
    @BindView(R.id.switchAutoBackup)
    Switch switchAutoBackup;
    @BindView(R.id.linearLayoutItemHolderBackupToServer)
    LinearLayout linearLayoutItemHolderBackupToServer;
    @BindView(R.id.linearLayoutItemHolderDownloadFromServer)
    LinearLayout linearLayoutItemHolderDownloadFromServer;
    @BindView(R.id.linearLayoutItemHolderDeleteServerData)
    LinearLayout linearLayoutItemHolderDeleteServerData;

    @BindView(R.id.linearLayoutItemHolderBackupImagesToServer)
    LinearLayout linearLayoutItemHolderBackupImagesToServer;
    @BindView(R.id.linearLayoutItemHolderDownloadImagesFromServer)
    LinearLayout linearLayoutItemHolderDownloadImagesFromServer;
    @BindView(R.id.linearLayoutItemHolderDeleteServerImages)
    LinearLayout linearLayoutItemHolderDeleteServerImages;

    @BindView(R.id.linearLayoutItemHolderResetPassword)
    LinearLayout linearLayoutItemHolderResetPassword;
    @BindView(R.id.linearLayoutItemHolderDeleteAccount)
    LinearLayout linearLayoutItemHolderDeleteAccount;
    @BindView(R.id.linearLayoutItemHolderSignOut)
    LinearLayout linearLayoutItemHolderSignOut;


    /**
     * The same object as this. It is set in onCreate and passed where an Activity or Context is
     * needed.
     */
    private Activity activity;

    /**
     * Created in onCreate with this activity. It handles sign-out, password reset, account
     * deletion and display-name changes.
     */
    private AuthManager authHelper;
    /**
     * App-wide settings from MainApp, read and written for auto backup and the preferred language.
     */
    private UserPreferences preferences;

    /**
     * Wires the three data rows: upload all data, download through the inherited
     * downloadFromCloud, and delete the server copy.
     */
    private void setupDataSyncListeners() {
        linearLayoutItemHolderBackupToServer.setOnClickListener(view -> {
            if (backupManager.requirePremium(activity, "manually_send_data_to_cloud"))
                return;

            InventoryUtils.showDialogWithResource(this, R.string.warning, null, R.string.backup_upload_message, 0, (dialogInterface, i) -> {
                InventoryUtils.trackEvent(null, "back_up", "manually_send_data_to_cloud", "yes");
                showProgress(R.string.backup_upload_progress);
                // UploadDataCallback closes the progress dialog shown just above.
                backupManager.syncAll(new UploadDataCallback(this));
            }, true, 0, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "back_up", "manually_send_data_to_cloud", "no"), true);
        });

        linearLayoutItemHolderDownloadFromServer.setOnClickListener(view -> {
            if (backupManager.requirePremium(activity, "manually_get_data_from_cloud"))
                return;

            // Passing false selects the manual dialog message and analytics label in the base
            // class.
            downloadFromCloud(false);
        });

        linearLayoutItemHolderDeleteServerData.setOnClickListener(view -> {
            // Reuses the download dialog layout, with a different message and different checkbox
            // text.
            @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_get_data_from_cloud, null);

            CheckBox checkboxDeleteLocal = dialogView.findViewById(R.id.checkBoxDeleteLocal);
            TextView textView = dialogView.findViewById(R.id.textViewDialogMessage);
            textView.setText(activity.getString(R.string.backup_delete_warning));

            // The extra checkbox is visible only to subscribers. It is also unchecked below, so a
            // non-subscriber always takes the pushAllAndNotify branch.
            if (PremiumBillingManager.isSubscriber())
                checkboxDeleteLocal.setVisibility(View.VISIBLE);
            else
                checkboxDeleteLocal.setVisibility(View.GONE);

            checkboxDeleteLocal.setChecked(false);
            checkboxDeleteLocal.setText(R.string.backup_photo_delete_extend);

            InventoryUtils.showDialogWithResource(this, R.string.warning, dialogView, 0, 0, (dialogInterface, i) -> {
                InventoryUtils.trackEvent(null, "back_up", "delete_backed_up_data", "yes");
                showProgress(R.string.backup_delete_progress);
                // Turns auto backup off before the deletion starts. Through setAutoBackup this
                // also stores the setting, calls startSync and calls pushUserData.
                setAutoBackup(false);

                // Both outcomes close the progress dialog before showing their toast.
                OnCompleteListener onCompleteListener = task -> {
                    if (task.isSuccessful()) {
                        dismissProgress();
                        InventoryUtils.showErrorToast(R.string.backup_delete_success);
                    } else {
                        dismissProgress();
                        InventoryUtils.showErrorToast(R.string.backup_delete_error);
                    }
                };

                // A ticked box uses pushAllData, otherwise pushAllAndNotify runs; both report to
                // the same listener.
                if (checkboxDeleteLocal.isChecked())
                    backupManager.pushAllData(onCompleteListener);
                else
                    backupManager.pushAllAndNotify(onCompleteListener);

            }, true, 0, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "back_up", "delete_backed_up_data", "no"), true);
        });
    }

    /**
     * Wires the three photo rows. Upload and download go ahead only when requireSubscriber returns
     * false.
     */
    private void setupPhotoSyncListeners() {

        linearLayoutItemHolderBackupImagesToServer.setOnClickListener(view -> {
            if (backupManager.requireSubscriber(activity, "manually_send_photo_to_cloud"))
                return;
            InventoryUtils.showDialogWithResource(this, R.string.warning, null, R.string.backup_photo_upload_message, 0, (dialogInterface, i) -> {
                InventoryUtils.trackEvent(null, "back_up", "manually_send_photo_to_cloud", "yes");
                showProgress(R.string.backup_photo_upload_progress);
                backupManager.queueTagPhotosStart(new UploadPhotoCallback(this));
            }, true, 0, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "back_up", "manually_send_photo_to_cloud", "no"), true);
        });

        linearLayoutItemHolderDownloadImagesFromServer.setOnClickListener(view -> {
            if (backupManager.requireSubscriber(activity, "manually_get_photo_from_cloud"))
                return;

            // Download also needs write-storage permission. When checkWriteStoragePermission
            // returns false, the click stops and no dialog appears.
            if (!InventoryUtils.checkWriteStoragePermission(activity, true))
                return;

            InventoryUtils.showDialogWithResource(this, R.string.warning, null, R.string.backup_photo_download_message, 0, (dialogInterface, i) -> {
                InventoryUtils.trackEvent(null, "back_up", "manually_get_photo_from_cloud", "yes");
                showProgress(R.string.backup_photo_download_progress);
                // exportPhotos receives this activity and a DownloadPhotoCallback that closes the
                // progress dialog.
                backupManager.exportPhotos(UserSettingsActivity.this, new DownloadPhotoCallback(this));
            }, true, 0, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "back_up", "manually_get_photo_from_cloud", "no"), true);
        });

        // This row has no subscriber check and shows no progress dialog. After confirmation it
        // logs the event, shows the toast and calls uploadAllPhotos.
        linearLayoutItemHolderDeleteServerImages.setOnClickListener(view ->
                InventoryUtils.showDialogWithResource(this, R.string.warning, null, R.string.backup_photo_delete_warning, 0, (dialogInterface, i) -> {
                    InventoryUtils.trackEvent(null, "back_up", "delete_backed_photo_up_data", "yes");
                    InventoryUtils.showToastResource(R.string.backup_photo_delete_success, true);
                    backupManager.uploadAllPhotos();
                }, true, 0, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "back_up", "delete_backed_photo_up_data", "no"), true));
    }

    private void setupAccountListeners() {
        // Once confirmed, signs out of Firebase and closes the screen.
        linearLayoutItemHolderSignOut.setOnClickListener(view -> InventoryUtils.showDialogWithResource(this, R.string.warning, null, R.string.sign_out_warning, 0, (dialogInterface, i) -> {
            InventoryUtils.trackEvent(null, "authentication", "sign_out", "yes");
            authHelper.signOutFromFirebase();
            finish();
        }, true, 0, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "authentication", "sign_out", "no"), true));

        // Goes ahead only when requirePremium returns false.
        linearLayoutItemHolderResetPassword.setOnClickListener(view -> {
            if (backupManager.requirePremium(activity, "reset_password"))
                return;
            InventoryUtils.showDialogWithResource(this, R.string.warning, null, R.string.reset_password_warning, 0, (dialogInterface, i) -> {
                InventoryUtils.trackEvent(null, "authentication", "reset_password", "yes");
                // On success the user is signed out and the screen finishes before the toast is
                // shown. On failure the screen stays open.
                authHelper.resetPassword(task -> {
                    if (task.isSuccessful()) {
                        authHelper.signOutFromFirebase();
                        finish();
                        InventoryUtils.showToastResource(R.string.reset_password_success, true);
                    } else {
                        InventoryUtils.showToastResource(R.string.reset_password_error, true);
                    }
                });
            }, true, 0, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "authentication", "reset_password", "no"), true);
        });

        linearLayoutItemHolderDeleteAccount.setOnClickListener(view -> InventoryUtils.showDialogWithResource(this, R.string.warning, null, R.string.delete_account_warning, 0, (dialogInterface, i) -> {
            InventoryUtils.trackEvent(null, "authentication", "delete_account", "yes");

            // Two steps in order: pushAllDataAndWait must succeed before deleteAccount is called.
            // If the first step fails, the backup delete error is shown and deleteAccount is never
            // called.
            backupManager.pushAllDataAndWait(task -> {
                if (task.isSuccessful()) {
                    authHelper.deleteAccount(task1 -> {
                        // Only a successful deletion signs the user out and closes the screen.
                        if (task1.isSuccessful()) {
                            authHelper.signOutFromFirebase();
                            finish();
                        } else {
                            InventoryUtils.showToastResource(R.string.delete_account_error, true);
                        }
                    });
                } else {
                    InventoryUtils.showToastResource(R.string.backup_delete_error, true);
                }
            });
        }, true, 0, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "authentication", "delete_account", "no"), true));
    }

    /**
     * Sets the switch from the stored preference before wiring the handlers, so the first tap
     * toggles from the saved state.
     */
    private void setupListeners() {

        switchAutoBackup.setChecked(preferences.isAutoBackupOn());
        relativeLayoutAutoBackup.setOnClickListener(view -> {
            if (backupManager.requirePremium(activity, "auto_backup"))
                return;

            // setAutoBackup updates the switch before the event is logged, so the label records
            // the new state. For example, switching from off to on logs yes.
            setAutoBackup(!switchAutoBackup.isChecked());
            InventoryUtils.trackEvent(null, "back_up", "auto_backup", switchAutoBackup.isChecked() ? "yes" : "no");
        });

        // The keyboard Done action reuses the Save handler. Other actions return false and are
        // left to the system.
        editTextDisplayName.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                buttonSave.performClick();
                return true;
            }
            return false;
        });

        buttonSave.setOnClickListener(view -> {
            InventoryUtils.hideKeyboard(UserSettingsActivity.this);
            // Null text skips the name update, but the language choice below is still saved.
            if (editTextDisplayName.getText() != null) {
                final String displayName = editTextDisplayName.getText().toString().trim();

                // Runs asynchronously. On success, populateProfile reloads the views from the
                // current user.
                authHelper.updateDisplayName(displayName, task -> {
                    if (task.isSuccessful()) {
                        InventoryUtils.showErrorToast(R.string.user_info_update_success);
                        populateProfile();
                    } else {
                        InventoryUtils.showErrorToast(R.string.set_display_name_error);
                    }
                });
            }
            // Saved at once, without waiting for the name update. It stores the spinner position,
            // the same index that populateProfile reads back.
            preferences.setPreferredCommunicationLanguage(spinnerPrefLanguage.getSelectedItemPosition());
        });

        setupDataSyncListeners();
        setupPhotoSyncListeners();
        setupAccountListeners();
    }

    /**
     * Fills the profile first, then wires the listeners. Both read fields that onCreate sets
     * before calling this.
     */
    private void initialize() {
        populateProfile();
        setupListeners();
    }

    private void populateProfile() {

        // Requires a signed-in user, because user is used directly below.
        final FirebaseUser user = AuthManager.getCurrentUser();

        // The photo is loaded only when a URL exists and InventoryUtils.isContextValid accepts
        // this activity.
        if (user.getPhotoUrl() != null && InventoryUtils.isContextValid(this))
            Glide.with(this)
                    .load(user.getPhotoUrl()).into(circleImageViewProfileImage);

        // When a field is null, its views keep their current text.
        if (user.getDisplayName() != null) {
            textViewUsername.setText(user.getDisplayName());
            editTextDisplayName.setText(user.getDisplayName());
        }

        if (user.getEmail() != null)
            textViewEmail.setText(user.getEmail());

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.preferred_language_array));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPrefLanguage.setAdapter(adapter);
        final int prefLang = preferences.getPreferredCommunicationLanguage();
        // A value of -1 means no stored choice, so LanguageHelper picks the index from the
        // activity. Otherwise the stored value is used, so a stored 2 selects the third entry of
        // preferred_language_array.
        spinnerPrefLanguage.setSelection(prefLang == -1 ? LanguageHelper.getLanguageIndex(activity) : prefLang);
    }

    /**
     * Keeps the switch, the stored preference and the sync helper in step. startSync runs for both
     * values, and turning auto backup off also calls pushUserData.
     */
    private void setAutoBackup(boolean on) {
        switchAutoBackup.setChecked(on);
        preferences.setAutoBackupOn(on);
        backupManager.startSync();

        if (!on)
            backupManager.pushUserData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets backupManager, which the later steps use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_settings);
        // Must come after setContentView so the annotated views exist when they are bound.
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_user_settings");

        InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.page_user_settings, true);

        // Set before initialize, because populateProfile and the listeners read activity,
        // authHelper and preferences.
        activity = this;
        authHelper = new AuthManager(this);

        preferences = MainApp.getInstance().getSettings();

        initialize();
    }

    @Override
    protected void onDestroy() {
        // dismissProgress acts only while isFinishing returns false.
        dismissProgress();
        super.onDestroy();
    }
}
