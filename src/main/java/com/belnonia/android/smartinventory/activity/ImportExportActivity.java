/*
 * Screen for exporting inventory data as CSV or QR code images, importing up to three chosen CSV
 * files, and turning cloud sync to Google Drive on or off. onCreate builds the layout, then wires
 * three groups of click listeners that all go through the shared CsvImportExporter. Most export
 * and import actions first pass a premium check that returns true to block them. Chosen import
 * files are kept as Uri tags on their file-name TextViews, which the import button reads to build
 * a bit mask. Results from the file picker and from Google sign-in come back to onActivityResult,
 * keyed by request code.
 */
package com.belnonia.android.smartinventory.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.services.drive.Drive;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.databinding.ImportExportBindingBase;
import com.belnonia.android.smartinventory.fragment.dialog.ImportGuidelineDialogFragment;
import com.belnonia.android.smartinventory.object.ImportSummary;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.CsvImportExporter;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.drive.DriveFileService;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.Collections;

public class ImportExportActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.linearLayoutItemHolderExportAll)
    LinearLayout linearLayoutItemHolderExportAll;

    @BindView(R.id.linearLayoutItemHolderExportItem)
    LinearLayout linearLayoutItemHolderExportItem;

    @BindView(R.id.linearLayoutItemHolderExportGroup)
    LinearLayout linearLayoutItemHolderExportGroup;

    @BindView(R.id.linearLayoutItemHolderExportTag)
    LinearLayout linearLayoutItemHolderExportTag;

    @BindView(R.id.linearLayoutItemHolderExportQRCodeImages)
    LinearLayout linearLayoutItemHolderExportQRCodeImages;

    @BindView(R.id.buttonOpenDirectory)
    Button buttonOpenDirectory;

    @BindView(R.id.switchButton)
    Switch switchButton;

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.linearLayoutItemHolder)
    LinearLayout linearLayoutItemHolder;



    @BindView(R.id.linearLayoutItemHolderImportHelp)
    LinearLayout linearLayoutItemHolderImportHelp;

    @BindView(R.id.buttonShowImportGuide)
    Button buttonShowImportGuide;

    @BindView(R.id.linearLayoutItemHolderImportItem)
    LinearLayout linearLayoutItemHolderImportItem;

    @BindView(R.id.linearLayoutItemHolderImportGroup)
    LinearLayout linearLayoutItemHolderImportGroup;

    @BindView(R.id.linearLayoutItemHolderImportTag)
    LinearLayout linearLayoutItemHolderImportTag;

    @BindView(R.id.textViewItemFileName)
    TextView textViewItemFileName;

    @BindView(R.id.textViewGroupFileName)
    TextView textViewGroupFileName;

    @BindView(R.id.textViewTagFileName)
    TextView textViewTagFileName;

    @BindView(R.id.iconSwitchSeparator)
    IconSwitch iconSwitchSeparator;

    @BindView(R.id.buttonImport)
    Button buttonImport;

    /**
     * Stays null until the import button first creates it, so any dismissal must check for null.
     */
    private ProgressDialog progressDialog;

    private CsvImportExporter importExporter;
    ImportSummary importSummary;

    public ImportSummary getImportSummary() {
        return importSummary;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.bind, which looks the annotated views up in this
        // layout; binding.setActivity gives the layout expressions access to this activity.
        ImportExportBindingBase binding = (ImportExportBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_import_export);
        binding.setActivity(this);
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_import_export");

        InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.import_export, true);

        // The button stays in its layout default state unless some installed app can open the
        // export folder.
        if (canOpenExportDirectory()) {
            buttonOpenDirectory.setVisibility(View.VISIBLE);
        }

        // Built before setupGoogleDriveSwitch, which reads isCloudSyncEnabled from it straight
        // away.
        importExporter = new CsvImportExporter(this);

        setupExportClickListeners();

        setupImportClickListeners();

        setupGoogleDriveSwitch();
    }

    /**
     * The client asks for the account email and the drive.file scope; each call builds a new
     * client from the same options, so sign-in and sign-out use matching settings.
     */
    private GoogleSignInClient getGoogleSignInClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .build();

        return GoogleSignIn.getClient(this, gso);
    }

    private void setupGoogleDriveSwitch() {
        textView.setText(getString(R.string.google_drive_info_label));

        // The switch only mirrors the stored sync state; the row click below decides what actually
        // happens.
        switchButton.setChecked(importExporter.isCloudSyncEnabled());
        switchButton.setVisibility(View.VISIBLE);

        linearLayoutItemHolder.setOnClickListener(v -> {
            // Premium uses the non-export check here, the same one the import button uses.
            if (checkPremium(false, "grant")) {
                return;
            }

            // When sync is on, a click asks before signing out; when off, it starts sign-in and
            // lets onActivityResult set the switch.
            if (importExporter.isCloudSyncEnabled()) {
                InventoryUtils.trackEvent(null, "export", "disable", "google_drive");
                // Yes signs out and clears the switch and setting only once sign-out completes.
                InventoryUtils.showDialogWithResource(ImportExportActivity.this, R.string.warning, null, R.string.google_drive_sign_out_warning, R.string.yes, (dialog, which) ->
                        signOutGoogleDrive(task -> {
                            InventoryUtils.trackEvent(null, "export", "sign_out", "google_drive");
                            switchButton.setChecked(false);
                            MainApp.getInstance().getSettings().setGoogleDriveEnabled(false);
                        }), true, R.string.no, (dialog, which) -> {
                            // No also turns the switch and stored setting off, but leaves the
                            // account signed in.
                            switchButton.setChecked(false);
                            MainApp.getInstance().getSettings().setGoogleDriveEnabled(false);
                        }, true);
            } else {
                requestGoogleDriveSignIn();
            }
        });
    }

    /**
     * Visibility check: builds a view intent for the export folder with type "resource/folder" and
     * reports whether any activity resolves it.
     */
    private boolean canOpenExportDirectory() {
        Uri selectedUri = Uri.parse(Environment.getExternalStorageDirectory() + "/SmartInventory/Export/");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(selectedUri, "resource/folder");

        return (intent.resolveActivityInfo(getPackageManager(), 0) != null);
    }

    /**
     * Skipped while finishing; the null check covers the case where no import has run yet.
     */
    final void dismissProgressDialog() {
        if (!isFinishing() && progressDialog != null)
            progressDialog.dismiss();
    }

    private void setupExportClickListeners() {
        // Each export row follows the same order: premium check, analytics event, then export with
        // the matching filter.
        linearLayoutItemHolderExportAll.setOnClickListener(v -> {
            if (checkPremium(true, "all")) {
                return;
            }

            InventoryUtils.trackEvent(null, "export", "all", null);
            importExporter.exportData(AppConstants.ItemFilter.ALL);
        });

        linearLayoutItemHolderExportItem.setOnClickListener(v -> {
            if (checkPremium(true, "item")) {
                return;
            }

            InventoryUtils.trackEvent(null, "export", "item", null);
            importExporter.exportData(AppConstants.ItemFilter.ITEM);
        });

        linearLayoutItemHolderExportGroup.setOnClickListener(v -> {
            if (checkPremium(true, "group")) {
                return;
            }

            InventoryUtils.trackEvent(null, "export", "group", null);
            importExporter.exportData(AppConstants.ItemFilter.GROUP);
        });

        linearLayoutItemHolderExportTag.setOnClickListener(v -> {
            if (checkPremium(true, "tag")) {
                return;
            }

            InventoryUtils.trackEvent(null, "export", "tag", null);
            importExporter.exportData(AppConstants.ItemFilter.TAG);
        });

        linearLayoutItemHolderExportQRCodeImages.setOnClickListener(v -> {
            if (checkPremium(true, "qr_code_images")) {
                return;
            }

            InventoryUtils.trackEvent(null, "export", "qr_code_images", null);

            // QR code export alone also needs write-storage permission; when it is missing the
            // click stops here, and the permission answer arrives in onRequestPermissionsResult.
            if (!InventoryUtils.checkWriteStoragePermission(this, true)) {
                return;
            }

            importExporter.exportQrCodes();
        });

        // Calls openExportDirectory, which repeats the resolve check before starting the viewer.
        buttonOpenDirectory.setOnClickListener(v -> openExportDirectory());
    }

    private void setupImportClickListeners() {
        // One listener shared by the help row and the guide button, so both open the same dialog.
        View.OnClickListener showGuidelineClickListener = v -> {
            InventoryUtils.trackEvent(null, "import", "show_guideline", null);

            //Show Guideline Dialog
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            ImportGuidelineDialogFragment dialog = ImportGuidelineDialogFragment.newInstance();
            // Added with its class name as fragment tag and no container, so it shows as a dialog.
            fragmentTransaction.add(dialog, dialog.getClass().getName());
            fragmentTransaction.commit();
        };

        linearLayoutItemHolderImportHelp.setOnClickListener(showGuidelineClickListener);
        buttonShowImportGuide.setOnClickListener(showGuidelineClickListener);

        linearLayoutItemHolderImportItem.setOnClickListener(v -> {
            InventoryUtils.trackEvent(null, "import", "item", null);

            // A non-null tag means a file is already chosen, so the user is asked to replace or
            // remove it instead of picking straight away.
            if (textViewItemFileName.getTag() != null) {
                confirmReplaceFile(AppConstants.ItemFilter.ITEM);
            } else {
                launchFilePicker(AppConstants.ItemFilter.ITEM);
            }
        });

        linearLayoutItemHolderImportGroup.setOnClickListener(v -> {
            InventoryUtils.trackEvent(null, "import", "group", null);

            if (textViewGroupFileName.getTag() != null) {
                confirmReplaceFile(AppConstants.ItemFilter.GROUP);
            } else {
                launchFilePicker(AppConstants.ItemFilter.GROUP);
            }
        });

        linearLayoutItemHolderImportTag.setOnClickListener(v -> {
            InventoryUtils.trackEvent(null, "import", "tag", null);

            if (textViewTagFileName.getTag() != null) {
                confirmReplaceFile(AppConstants.ItemFilter.TAG);
            } else {
                launchFilePicker(AppConstants.ItemFilter.TAG);
            }
        });

        buttonImport.setOnClickListener(v -> {
            if (checkPremium(false, "start_importing")) {
                return;
            }

            // Shown before the mask check so the empty-selection branch must dismiss it again.
            progressDialog = ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.import_op_start), true);
            InventoryUtils.trackEvent(null, "import", "start_importing", null);

            //FileMask: ITEM = 001, GROUP = 010, TAG = 100 (ALL is the sum of all)
            int fileMask = textViewItemFileName.getTag() != null ? 0b001 : 0b000;
            // Each chosen file adds its own bit; for example item and group chosen gives 0b001 +
            // 0b010 = 3.
            fileMask += textViewGroupFileName.getTag() != null ? 0b010 : 0b000;
            fileMask += textViewTagFileName.getTag() != null ? 0b100 : 0b000;

            // Zero means no tag is set, so nothing can be imported.
            if (fileMask == 0) {
                InventoryUtils.showToastResource(R.string.import_select_at_least_one_file, true);
                dismissProgressDialog();
            } else {
                AppConstants.ItemFilter itemFilter;

                ArrayList<Uri> selectedUris = new ArrayList<>();
                // Only masks with exactly one bit take a single-file branch; any mask with two or
                // more bits falls to the ALL branch.
                if (fileMask == 0b001) { // ITEM
                    selectedUris.add((Uri) textViewItemFileName.getTag());
                    itemFilter = AppConstants.ItemFilter.ITEM;
                } else if (fileMask == 0b010) { // GROUP
                    selectedUris.add((Uri) textViewGroupFileName.getTag());
                    itemFilter = AppConstants.ItemFilter.GROUP;
                } else if (fileMask == 0b100) { // TAG
                    selectedUris.add((Uri) textViewTagFileName.getTag());
                    itemFilter = AppConstants.ItemFilter.TAG;
                } else { // ALL
                    // Uris are added in item, group, tag order with the ALL filter.
                    selectedUris.add((Uri) textViewItemFileName.getTag());
                    selectedUris.add((Uri) textViewGroupFileName.getTag());
                    selectedUris.add((Uri) textViewTagFileName.getTag());
                    itemFilter = AppConstants.ItemFilter.ALL;
                }

                // LEFT on the icon switch means comma; any other position means semicolon.
                boolean isCommaSeparator = iconSwitchSeparator.getChecked() == IconSwitch.Checked.LEFT;
                InventoryUtils.trackEvent(null, "import", "import_separator", isCommaSeparator ? "comma" : "semicolon");
                importExporter.setSeparator(isCommaSeparator ? CsvImportExporter.CsvSeparator.COMMA : CsvImportExporter.CsvSeparator.SEMICOLON);
                // Runs with the chosen filter and files; the callback gets this activity and the
                // same filter.
                importExporter.importData(itemFilter, selectedUris, new ImportExportCallback(this, itemFilter));
            }
        });
    }

    /**
     * Starting an intent no activity can handle throws, so it is only started when it resolves.
     */
    private void openExportDirectory() {
        Uri selectedUri = Uri.parse(Environment.getExternalStorageDirectory() + "/SmartInventory/Export/");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(selectedUri, "resource/folder");

        if (intent.resolveActivityInfo(getPackageManager(), 0) != null) {
            startActivity(intent);
        }
    }

    private void requestGoogleDriveSignIn() {
        GoogleSignInClient mGoogleSignInClient = getGoogleSignInClient();
        // Request code 0 is how onActivityResult recognises the sign-in result.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), 0);
    }

    private void signOutGoogleDrive(OnCompleteListener<Void> callback) {
        GoogleSignInClient mGoogleSignInClient = getGoogleSignInClient();
        // The callback runs once sign-out completes, whether it succeeded or failed.
        mGoogleSignInClient.signOut().addOnCompleteListener(callback);
    }

    private void launchFilePicker(AppConstants.ItemFilter itemFilter) {
        // Create the ACTION_GET_CONTENT Intent
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Only text MIME types are offered, and CATEGORY_OPENABLE limits the picker to files that
        // can be opened as streams.
        getContentIntent.setType("text/*"); // Filter to text files
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // Request code is 1000 plus the filter's ordinal, so onActivityResult can subtract
            // 1000 to learn which row picked the file.
            startActivityForResult(Intent.createChooser(getContentIntent, "Select a File to Upload"), 1000 + itemFilter.ordinal());
        } catch (ActivityNotFoundException e) {
            // Reached when no app can handle the chooser.
            InventoryUtils.showToast("Please install a File Manager.", false);
        }
    }

    /**
     * Returns true when the user is not premium, meaning the caller must stop; export and import
     * check different premium flags and log under different categories.
     */
    private boolean checkPremium(boolean export, String action) {
        boolean premium = export ? PremiumBillingManager.isPremiumOrPrefE() : PremiumBillingManager.isPremiumOrPrefG();
        if (!premium) {
            PremiumBillingManager.showPremiumWarning(this, getString(R.string.export_premium_warning));
            InventoryUtils.trackEvent(null, export ? "export" : "import", action, "not_premium");
        }

        return !premium;
    }

    /**
     * Three choices: pick a new file, remove the current one, or cancel.
     */
    private void confirmReplaceFile(AppConstants.ItemFilter itemFilter) {
        InventoryUtils.showConfirmDialog(this, 0, null, getString(R.string.import_select_new_file_warning), R.string.import_select_new_file, (dialog, which)
                -> launchFilePicker(itemFilter), true, R.string.import_remove_file, (dialog, which) -> {
                    // Removing clears both the shown path and the Uri tag, so the import mask no
                    // longer counts that file.
                    if (itemFilter == AppConstants.ItemFilter.ITEM) {
                        textViewItemFileName.setText("");
                        textViewItemFileName.setTag(null);
                    } else if (itemFilter == AppConstants.ItemFilter.GROUP) {
                        textViewGroupFileName.setText("");
                        textViewGroupFileName.setTag(null);
                    } else if (itemFilter == AppConstants.ItemFilter.TAG) {
                        textViewTagFileName.setText("");
                        textViewTagFileName.setTag(null);
                    }
                },
                true, R.string.cancel, (dialog, which) -> dialog.dismiss(), true);
    }

    /**
     * Works asynchronously; nothing happens if getting the account fails, as only a success
     * listener is attached.
     */
    private void handleGoogleSignInResult(Intent result) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(googleSignInAccount -> {
                    // The credential uses the same drive.file scope the sign-in asked for.
                    GoogleAccountCredential credential =
                            GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                    credential.setSelectedAccount(googleSignInAccount.getAccount());

                    Drive googleDriveService =
                            new Drive.Builder(
                                    com.google.api.client.extensions.android.http.AndroidHttp.newCompatibleTransport(), new com.google.api.client.json.gson.GsonFactory(), credential)
                                    .setApplicationName(getString(R.string.app_name))
                                    .build();

                    // The Drive file service is handed to MainApp for later uploads.
                    MainApp.getInstance().setCallback(new DriveFileService(googleDriveService));
                });
    }

    /**
     * The package name comes from remote config and is opened in the Play Store.
     */
    public void openExcelApp() {
        String appPackageName = MainApp.getInstance().getRemoteConfig().getString("excel_app_package_name");
        InventoryUtils.openPlayStore(this, appPackageName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A file-picker result needs one of the three import request codes and non-null data.
        if ((requestCode == 1000 + AppConstants.ItemFilter.ITEM.ordinal() ||
                requestCode == 1000 + AppConstants.ItemFilter.GROUP.ordinal() ||
                requestCode == 1000 + AppConstants.ItemFilter.TAG.ordinal()) && data != null) {
            // Get the Uri of the selected file
            Uri uri = data.getData();

            try {
                // The shown path is only a label; the Uri is what the import reads later.
                String filePath = InventoryUtils.getFilePathFromUri(this, uri);

                // Turns the request code back into the filter ordinal, for example 1000 plus
                // ITEM's ordinal gives ITEM's ordinal again.
                int mask = requestCode - 1000;

                if (mask == AppConstants.ItemFilter.ITEM.ordinal()) {
                    textViewItemFileName.setText(filePath);
                    textViewItemFileName.setTag(uri);
                } else if (mask == AppConstants.ItemFilter.GROUP.ordinal()) {
                    textViewGroupFileName.setText(filePath);
                    textViewGroupFileName.setTag(uri);
                } else if (mask == AppConstants.ItemFilter.TAG.ordinal()) {
                    textViewTagFileName.setText(filePath);
                    textViewTagFileName.setTag(uri);
                }
            } catch (Exception e) {
                // Any failure getting the path leaves that row's previous file unchanged.
                InventoryUtils.showErrorToast(R.string.import_select_file_error);
            }
        } else if (requestCode == 0) {
            // Sign-in result from request code 0.
            boolean signedIn = resultCode == RESULT_OK;
            if (signedIn) {
                InventoryUtils.trackEvent(null, "export", "grant", "google_drive");

                handleGoogleSignInResult(data);
            } else {
                InventoryUtils.showErrorToast(R.string.google_drive_not_grant);
            }

            // The switch and setting follow the result code right away, before the async account
            // lookup in handleGoogleSignInResult finishes.
            switchButton.setChecked(signedIn);
            MainApp.getInstance().getSettings().setGoogleDriveEnabled(signedIn);
        } else if (requestCode == 55) {
            if (resultCode == RESULT_OK) {
                InventoryUtils.showErrorToast(R.string.google_drive_upload_success);
            } else {
                InventoryUtils.showErrorToast(R.string.google_drive_upload_error);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog does not outlive the window.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, as when the request is cancelled, counts as denied; only
            // request code 1 is handled.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                InventoryUtils.showToastResource(R.string.file_permission_import_export_need_message, true);
            }
        }
    }
}
