/*
 * Drives a RecyclerView settings screen where each SettingsItem becomes either a section header or
 * a setting row. Each setting row reads its current value from the app's UserPreferences and shows
 * it with a switch, an icon switch, a spinner or a value label, and writes changes back when the
 * row or its control is used. Taps go through one click handler per row that switches on the bound
 * setting: it flips a boolean, opens a dialog or starts another screen. Holders are recycled, so
 * every bind sets each control's visibility and listeners again instead of relying on what the
 * previous item left behind.
 */
package com.belnonia.android.smartinventory.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.BarcodeTypeListActivity;
import com.belnonia.android.smartinventory.activity.IntroActivity;
import com.belnonia.android.smartinventory.activity.LicenseListActivity;
import com.belnonia.android.smartinventory.object.SettingsItem;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.AuthManager;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.LanguageHelper;
import com.belnonia.android.smartinventory.util.NewFeatureDialogs;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.UserPreferences;
import com.belnonia.android.smartinventory.util.WebLinkOpener;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;

/**
 * Adapter with two view types, 1 for headers and 0 for setting rows; it keeps the activity for
 * inflating, strings, dialogs and starting screens. The suppression silences possible-null
 * warnings such as those on the dialog field's getText().
 */
@SuppressWarnings("ConstantConditions")
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, read by position in getItemCount, getItemViewType and
     * onBindViewHolder. The constructor keeps the caller's list itself rather than a copy, so the
     * caller must call a notify method after changing it.
     */
    private final ArrayList<SettingsItem> items;
    /**
     * Fetched once in the constructor; every value shown and every change written by a control
     * goes through this one object.
     */
    private final UserPreferences appSettings;
    /**
     * Context for inflating layouts, reading strings, showing dialogs and starting screens; it is
     * also the activity recreated when the language changes.
     */
    private final AppCompatActivity activity;

    /**
     * MainApp.getInstance() must already return the app instance here, because the settings object
     * is read during construction.
     */
    public SettingsAdapter(AppCompatActivity activity, ArrayList<SettingsItem> items) {
        this.activity = activity;
        this.items = items;
        this.appSettings = MainApp.getInstance().getSettings();
    }

    /**
     * Stores the icon switch position for the two settings that use one, with LEFT meaning true
     * and RIGHT false, the same mapping onBindViewHolder uses when it sets the switch. Any other
     * setting falls through and nothing is stored. It runs from the checked change listener
     * attached in onBindViewHolder.
     */
    private void saveIconSwitchSetting(MyViewHolderItem viewHolder, AppConstants.Setting setting) {
        switch (setting) {
            case SCANNER_MODE_OPERATION_MODE:
                appSettings.setScannerModeOperationMode(viewHolder.iconSwitch.getChecked() == IconSwitch.Checked.LEFT);
                break;
            case TOOLBAR_CAMERA_OPERATION_MODE:
                appSettings.setToolbarCameraOperationMode(viewHolder.iconSwitch.getChecked() == IconSwitch.Checked.LEFT);
                break;
        }
    }

    /**
     * Builds and shows the edit dialog for one of the three numeric defaults. Critical quantity
     * shows an on/off row whose state enables or disables the input. Quantity and amount of change
     * hide that row and its divider and always allow input. Saving parses the text, stores it and
     * calls notifyDataSetChanged so rows that show a value redraw.
     */
    private void showDefaultValueDialog(DefaultValueType defaultValueType) {
        int title;
        final boolean isItemQuantity = defaultValueType == DefaultValueType.Quantity;
        // A fresh dialog view is inflated on every call, so nothing typed in an earlier dialog
        // carries over.
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_default_value, null);
        final RelativeLayout relativeLayoutQuantityWarning = dialogView.findViewById(R.id.relativeLayoutQuantityWarning);
        final View view = dialogView.findViewById(R.id.view);
        final TextInputLayout textInputLayoutDefault = dialogView.findViewById(R.id.textInputLayoutDefault);
        final Switch switchButton =  dialogView.findViewById(R.id.switchButton);
        final AppCompatEditText editTextDefault = dialogView.findViewById(R.id.editTextDefault);

        // Tapping anywhere on the warning row flips the switch and keeps the field's enabled state
        // equal to it, so the number can only be edited while the warning is on.
        if (defaultValueType == DefaultValueType.CriticalQuantity) {
            switchButton.setChecked(appSettings.isDefaultCriticalValue());
            editTextDefault.setText(InventoryUtils.formatNumber(appSettings.getDefaultCriticalValueQuantity()));
            editTextDefault.setEnabled(switchButton.isChecked());
            relativeLayoutQuantityWarning.setOnClickListener(v -> {
                switchButton.setChecked(!switchButton.isChecked());
                editTextDefault.setEnabled(switchButton.isChecked());
            });

            title = R.string.default_quantity_warning_label;
        } else {
            editTextDefault.setEnabled(true);
            // The divider and the warning row belong only to critical quantity, so both are hidden
            // for the other two types.
            view.setVisibility(View.GONE);
            relativeLayoutQuantityWarning.setVisibility(View.GONE);

            //noinspection ConstantConditions
            editTextDefault.setText(InventoryUtils.formatNumber(isItemQuantity
                    ? appSettings.getDefaultQuantityValue()
                    : appSettings.getDefaultAmountOfChange()));
            title = isItemQuantity ? R.string.default_quantity : R.string.default_amount_of_change;
        }

        // The same string resource serves as the field hint here and as the dialog title below.
        textInputLayoutDefault.setHint(activity.getString(title));
        // Puts the cursor after the prefilled number so typing continues it, e.g. after the 2 of
        // "12" rather than before the 1.
        if (editTextDefault.getText() != null) {
            editTextDefault.setSelection(editTextDefault.getText().length());
        }

        // Storing happens only in the handler passed with R.string.save; R.string.cancel is passed
        // with a null handler, so cancelling stores nothing.
        InventoryUtils.showDialogWithResource(activity, title, dialogView, 0, R.string.save, (dialog, which) -> {
            String value = editTextDefault.getText().toString().trim();
            // An empty field or a lone dot would not parse as a float, so both become 0. Any other
            // text is parsed as typed after trimming, e.g. " 2.5 " becomes 2.5f.
            float valueF = Float.valueOf(value.equals("") || value.equals(".") ? "0" : value);
            if (defaultValueType == DefaultValueType.CriticalQuantity) {
                boolean isOn = switchButton.isChecked();
                appSettings.setDefaultCriticalValue(isOn);
                // With the warning off only the flag is saved and the earlier critical quantity is
                // kept. The next time the dialog opens it prefills that old number.
                if (isOn) {
                    appSettings.setDefaultCriticalValueQuantity(valueF);
                }
            } else {
                if (isItemQuantity) {
                    appSettings.setDefaultQuantityValue(valueF);
                } else {
                    appSettings.setDefaultAmountOfChange(valueF);
                }
            }

            // Redraws every row so the value labels of the default quantity and amount-of-change
            // rows show the number just saved.
            notifyDataSetChanged();
        }, true, R.string.cancel, null, true);
    }

    private void showLegalPage(boolean isPrivacy) {
        InventoryUtils.openPrivacyOrTerms(activity, isPrivacy);
    }

    private void openAcknowledgments() {
        InventoryUtils.trackEvent(null, "pages", "click", "activity_acknowledgments");
        // The page address comes from remote config under this key and is opened with the
        // acknowledgments title.
        String url = MainApp.getInstance().getRemoteConfig().getString("thanks_web_page_address");
        WebLinkOpener.openUrl(activity, url, R.string.acknowledgments, false);
    }

    private void openBarcodeTypes() {
        InventoryUtils.trackEvent(null, "pages", "click", "activity_barcode_type_list");
        Intent intent = new Intent(activity, BarcodeTypeListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Asks for confirmation before resetting data. A signed-out user sees only the base warning. A
     * signed-in user also sees a note about deleting backed-up data, preceded by an auto-backup
     * note when auto backup is on.
     */
    private void clearAllData() {
        InventoryUtils.trackEvent(null, "app_data", "delete", null);

        String message = activity.getString(R.string.clear_data_warning);
        if (AuthManager.isSignedIn()) {
            if (MainApp.getInstance().getSettings().isAutoBackupOn()) {
                message += activity.getString(R.string.clear_data_warning_auto_backup);
            }

            message += activity.getString(R.string.clear_data_warning_to_delete_backed_up_data);
        }

        InventoryUtils.showDialogWithText(activity, 0, null,
                message, 0,
                (dialog, which) -> {
                    InventoryUtils.trackEvent(null, "app_data", "delete", "yes");

                    // On confirmation this calls InventoryUtils.initRealmSchema, then clears the
                    // opened-before flag and turns auto backup off; the cancel handler only
                    // records the answer.
                    InventoryUtils.initRealmSchema();
                    UserPreferences settings = MainApp.getInstance().getSettings();
                    settings.setOpenedBefore(false);
                    settings.setAutoBackupOn(false);

                    InventoryUtils.showToastResource(R.string.clear_data_success, false);
                }, true, 0, (dialog, which) -> InventoryUtils.trackEvent(null, "app_data", "delete", "no"), true);
    }

    private void openLicenses() {
        InventoryUtils.trackEvent(null, "pages", "click", "activity_license_list");
        Intent intent = new Intent(activity, LicenseListActivity.class);
        activity.startActivity(intent);
    }

    private void openAppSettings() {
        // Opens the system app details page for this package through the standard
        // ACTION_APPLICATION_DETAILS_SETTINGS action, whose data must be a package: URI naming the
        // app.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private void openIntroduction() {
        InventoryUtils.trackEvent(null, "pages", "click", "activity_introduction");
        Intent intent = new Intent(activity, IntroActivity.class);
        intent.putExtra("FromSettings", true);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are type 1 and setting rows type 0; onCreateViewHolder picks a layout from this
        // value and onBindViewHolder casts the holder by the same isTitle test.
        if (items.get(position).isTitle()) {
            return 1;
        }

        return 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Only 0 gets the setting row layout; any other value, which here can only be 1, gets the
        // header layout.
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_rw, parent, false);
            return new MyViewHolderItem(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_title, parent, false);
            return new MyViewHolderTitle(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SettingsItem data = items.get(position);

        if (data.isTitle()) {
            MyViewHolderTitle viewHolder = (MyViewHolderTitle) holder;
            // A literal title wins; only when it is null is the string resource id used.
            if (data.getTitle() == null) {
                viewHolder.textView.setText(activity.getString(data.getTitleRes()));
            } else {
                viewHolder.textView.setText(data.getTitle());
            }
        } else {
            final MyViewHolderItem viewHolder = (MyViewHolderItem) holder;
            // A detail resource of -1 marks an item with no description. The label is hidden for
            // such an item and shown otherwise, which also undoes the state a recycled holder kept
            // from an earlier row.
            final boolean desc = (data.getDetailRes() != -1);
            viewHolder.textViewDesc.setVisibility(desc ? View.VISIBLE : View.GONE);
            if (desc) {
                viewHolder.textViewDesc.setText(data.getDetailRes());
            }

            // Picks the AppConstants.Setting with the same ordinal as the item's settings type, so
            // both enums must declare their constants in the same order. Inserting or reordering a
            // constant in only one of them would bind rows to the wrong setting.
            final AppConstants.Setting setting = AppConstants.Setting.values()[data.getSettingsType().ordinal()];

            // These twenty settings are plain on/off rows that show the standard switch; the chain
            // below loads each one's stored value.
            if (setting == AppConstants.Setting.USE_FRONT_CAMERA_FOR_SCAN
                    || setting == AppConstants.Setting.PLAY_SOUND_ON_BARCODE_SCAN
                    || setting == AppConstants.Setting.VIBRATE_ON_BARCODE_SCAN
                    || setting == AppConstants.Setting.WRITE_ID_TO_EDIT_TEXT_AREA
                    || setting == AppConstants.Setting.USE_DATE_AS_AMERICAN
                    || setting == AppConstants.Setting.EDIT_MODE
                    || setting == AppConstants.Setting.SHOW_RATING_DIALOG
                    || setting == AppConstants.Setting.QR_GALLERY_BROADCAST
                    || setting == AppConstants.Setting.PHOTO_GALLERY_BROADCAST
                    || setting == AppConstants.Setting.SHOW_QUANTITY_CHANGE_ANNOTATION
                    || setting == AppConstants.Setting.SHOW_ITEM_DETAIL_IN_SCANNER_MODE
                    || setting == AppConstants.Setting.SHOW_WHAT_IS_NEW_DIALOG_ON_START
                    || setting == AppConstants.Setting.SHOW_CREATE_DATE_IN_THE_LIST
                    || setting == AppConstants.Setting.SHOW_UPDATE_DATE_IN_THE_LIST
                    || setting == AppConstants.Setting.SHOW_BARCODE_VALUE_IN_THE_LIST
                    || setting == AppConstants.Setting.SHOW_DESCRIPTION_IN_THE_LIST
                    || setting == AppConstants.Setting.SEND_EMAIL_ON_QUANTITY_WARNINGS
                    || setting == AppConstants.Setting.SHOW_QUANTITY_OP_IN_THE_LIST
                    || setting == AppConstants.Setting.IMAGE_CROP
                    || setting == AppConstants.Setting.ADD_TEXT_TO_BARCODE
            ) {
                viewHolder.switchButton.setVisibility(View.VISIBLE);
                if (setting == AppConstants.Setting.PLAY_SOUND_ON_BARCODE_SCAN) {
                    viewHolder.switchButton.setChecked(appSettings.isPlaySoundOnBarcodeScan());
                } else if (setting == AppConstants.Setting.USE_FRONT_CAMERA_FOR_SCAN) {
                    viewHolder.switchButton.setChecked(appSettings.isUseFrontCameraOnScan());
                } else if (setting == AppConstants.Setting.VIBRATE_ON_BARCODE_SCAN) {
                    viewHolder.switchButton.setChecked(appSettings.isVibrateOnBarcodeScan());
                } else if (setting == AppConstants.Setting.USE_DATE_AS_AMERICAN) {
                    viewHolder.switchButton.setChecked(appSettings.isUseAmericanDateFormat());
                } else if (setting == AppConstants.Setting.IMAGE_CROP) {
                    viewHolder.switchButton.setChecked(appSettings.isShowImageCrop());
                } else if (setting == AppConstants.Setting.EDIT_MODE) {
                    viewHolder.switchButton.setChecked(appSettings.isEditMode());
                } else if (setting == AppConstants.Setting.SHOW_RATING_DIALOG) {
                    viewHolder.switchButton.setChecked(appSettings.isShowRatingDialog());
                } else if (setting == AppConstants.Setting.QR_GALLERY_BROADCAST) {
                    viewHolder.switchButton.setChecked(appSettings.isQRImageGalleryBroadcast());
                } else if (setting == AppConstants.Setting.PHOTO_GALLERY_BROADCAST) {
                    viewHolder.switchButton.setChecked(appSettings.isPhotoGalleryBroadcast());
                } else if (setting == AppConstants.Setting.ADD_TEXT_TO_BARCODE) {
                    viewHolder.switchButton.setChecked(appSettings.isAddTextToBarcode());
                } else if (setting == AppConstants.Setting.SHOW_ITEM_DETAIL_IN_SCANNER_MODE) {
                    viewHolder.switchButton.setChecked(appSettings.isShowItemDetailInScannerMode());
                } else if (setting == AppConstants.Setting.SHOW_QUANTITY_CHANGE_ANNOTATION) {
                    viewHolder.switchButton.setChecked(appSettings.isShowQuantityAnnotations());
                } else if (setting == AppConstants.Setting.SEND_EMAIL_ON_QUANTITY_WARNINGS) {
                    // Shown as off while signed out, whatever is stored, in line with the click
                    // handler that will not turn it on without an account.
                    if (AuthManager.isSignedIn()) {
                        viewHolder.switchButton.setChecked(appSettings.isSendQuantityEmail());
                    } else {
                        viewHolder.switchButton.setChecked(false);
                    }
                } else if (setting == AppConstants.Setting.SHOW_WHAT_IS_NEW_DIALOG_ON_START) {
                    viewHolder.switchButton.setChecked(appSettings.isShowWhatIsNewDialog());
                } else if (setting == AppConstants.Setting.SHOW_CREATE_DATE_IN_THE_LIST) {
                    viewHolder.switchButton.setChecked(appSettings.isShowCreateDateInTheList());
                } else if (setting == AppConstants.Setting.SHOW_UPDATE_DATE_IN_THE_LIST) {
                    viewHolder.switchButton.setChecked(appSettings.isShowUpdateDateInTheList());
                } else if (setting == AppConstants.Setting.SHOW_BARCODE_VALUE_IN_THE_LIST) {
                    viewHolder.switchButton.setChecked(appSettings.isShowBarcodeValueInTheList());
                } else if (setting == AppConstants.Setting.SHOW_DESCRIPTION_IN_THE_LIST) {
                    viewHolder.switchButton.setChecked(appSettings.isShowDescriptionInTheList());
                } else if (setting == AppConstants.Setting.SHOW_QUANTITY_OP_IN_THE_LIST) {
                    viewHolder.switchButton.setChecked(appSettings.isShowQuantityOpInTheList());
                } else {
                    // The only listed setting that reaches this branch is
                    // WRITE_ID_TO_EDIT_TEXT_AREA; it reads the same barcode-value-to-name
                    // preference its click case writes.
                    viewHolder.switchButton.setChecked(appSettings.isSetBarcodeValueToName());
                }
            } else {
                // Hidden for every other setting so a recycled holder does not keep a switch from
                // an earlier row.
                viewHolder.switchButton.setVisibility(View.GONE);
            }

            if (setting == AppConstants.Setting.SCANNER_MODE_OPERATION_MODE
                    || setting == AppConstants.Setting.TOOLBAR_CAMERA_OPERATION_MODE) {
                // Icons are set on each bind because both settings share one holder type, and a
                // recycled holder may still show the other setting's icons.
                viewHolder.setIconSwitchIcons(setting);
                viewHolder.iconSwitch.setVisibility(View.VISIBLE);
                // Cleared first because a recycled holder's old listener still holds the setting
                // it was bound to. Setting the state with it attached could write this row's value
                // into that other setting. A fresh listener is attached further down.
                viewHolder.iconSwitch.setCheckedChangeListener(null);
                if (setting == AppConstants.Setting.SCANNER_MODE_OPERATION_MODE) {
                    // Stored true shows LEFT and false shows RIGHT, matching how
                    // saveIconSwitchSetting reads the switch back.
                    viewHolder.iconSwitch.setChecked(appSettings.isScannerModeOperationMode()
                            ? IconSwitch.Checked.LEFT : IconSwitch.Checked.RIGHT);
                } else {
                    viewHolder.iconSwitch.setChecked(appSettings.isToolbarCameraOperationMode()
                            ? IconSwitch.Checked.LEFT : IconSwitch.Checked.RIGHT);
                }
            } else {
                viewHolder.iconSwitch.setVisibility(View.GONE);
            }

            if (setting == AppConstants.Setting.CHANGE_APPLICATION_LANGUAGE
                    || setting == AppConstants.Setting.CHANGE_UI_THEME) {

                if (setting == AppConstants.Setting.CHANGE_APPLICATION_LANGUAGE) {
                    viewHolder.spinner.setVisibility(View.VISIBLE);
                    // Entries come from the preferred_language_array resource; their order must
                    // match the indices LanguageHelper uses, since the index is what gets stored
                    // and applied.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.getResources().getStringArray(R.array.preferred_language_array));
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    viewHolder.spinner.setAdapter(adapter);
                    // Starts on the index of the language currently in use.
                    viewHolder.spinner.setSelection(LanguageHelper.getLanguageIndex(activity));
                    viewHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // The spinner can report a selection when its adapter and selection
                            // are first set, so the index is compared with the current language
                            // first. Only a real change saves it, applies it and recreates the
                            // activity.
                            if (LanguageHelper.getLanguageIndex(activity) != i) {
                                appSettings.setPreferredApplicationLanguage(i);
                                LanguageHelper.setLanguage(activity, i);
                                activity.recreate();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    viewHolder.spinner.setVisibility(View.VISIBLE);
                    // The options depend on the API level: from 28 they are system default, light
                    // and dark at indices 0 to 2; below 28 only light and dark at 0 and 1.
                    final ArrayList<String> themeOptions = new ArrayList<>();
                    int defaultSelectedOption = 0;
                    if (Build.VERSION.SDK_INT >= 28) {
                        themeOptions.add(activity.getString(R.string.system_default));
                    }

                    themeOptions.add(activity.getString(R.string.light));
                    themeOptions.add(activity.getString(R.string.dark));
                    int mode = appSettings.getNightMode();

                    // Turns the stored night mode into an option index. AppCompatDelegate uses -1
                    // for follow system, 1 for no and 2 for yes. From API 28, -1 gives 0 and 1 or
                    // 2 give themselves; below 28, 2 gives 1 (dark) and anything else gives 0
                    // (light).
                    if (Build.VERSION.SDK_INT >= 28) {
                        defaultSelectedOption = mode == -1 ? 0 : mode;
                    } else {
                        defaultSelectedOption = mode == 2 ? 1 : 0;
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, themeOptions);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    viewHolder.spinner.setAdapter(adapter);
                    viewHolder.spinner.setSelection(defaultSelectedOption);
                    viewHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            int nightMode;
                            // The choice is matched by its label rather than its index because
                            // each option's index shifts with the API level; system default maps
                            // to -1, the follow-system value.
                            String mode = themeOptions.get(i);
                            if (mode.equals(activity.getString(R.string.system_default))) {
                                nightMode = -1;
                            } else if (mode.equals(activity.getString(R.string.light))) {
                                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                            } else {
                                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                            }

                            // Only a mode that differs from the one already in effect is saved and
                            // applied app-wide through AppCompatDelegate, so reporting the current
                            // option again changes nothing.
                            if (nightMode != AppCompatDelegate.getDefaultNightMode()) {
                                appSettings.setNightMode(nightMode);
                                AppCompatDelegate.setDefaultNightMode(nightMode);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            } else {
                viewHolder.spinner.setVisibility(View.GONE);
            }

            // Only these two defaults show their number on the row; critical stock shows none and
            // is seen only in its dialog.
            if (setting == AppConstants.Setting.DEFAULT_QUANTITY ||
                    setting == AppConstants.Setting.DEFAULT_AMOUNT_OF_CHANGE) {
                viewHolder.textViewValue.setVisibility(View.VISIBLE);
                //noinspection ConstantConditions
                float value = setting == AppConstants.Setting.DEFAULT_QUANTITY
                        ? appSettings.getDefaultQuantityValue() : appSettings.getDefaultAmountOfChange();
                viewHolder.textViewValue.setText(InventoryUtils.formatNumber(value));
            } else {
                viewHolder.textViewValue.setVisibility(View.GONE);
            }

            if (data.getTitle() == null) {
                viewHolder.textView.setText(activity.getString(data.getTitleRes()));
            } else {
                viewHolder.textView.setText(data.getTitle());
            }

            // Attached on every setting row, including rows whose icon switch is hidden;
            // saveIconSwitchSetting ignores every setting except the two operation modes.
            viewHolder.iconSwitch.setCheckedChangeListener(current ->
                    saveIconSwitchSetting(viewHolder, setting));

            // One handler per row, replaced on each bind, decides what a tap does from the setting
            // this row was bound to. Spinner and icon switch rows pass the tap to their control,
            // dialog and screen rows open them, and on/off rows flip the switch and store its new
            // state. A setting with no case here does nothing on tap.
            viewHolder.linearLayoutItemHolder.setOnClickListener(v -> {
                switch (setting) {
                    case CHANGE_APPLICATION_LANGUAGE:
                    case CHANGE_UI_THEME:
                        // performClick opens the spinner's dropdown; the spinner's own listener
                        // then handles the choice.
                        viewHolder.spinner.performClick();
                        break;
                    case TOOLBAR_CAMERA_OPERATION_MODE:
                    case SCANNER_MODE_OPERATION_MODE:
                        // Only flips the icon switch; storing the new position is left to its
                        // checked change listener.
                        viewHolder.iconSwitch.toggle();
                        break;
                    case APP_INFO_SETTINGS:
                        openAppSettings();
                        break;
                    case CLEAR_DATA:
                        clearAllData();
                        break;
                    case DEFAULT_AMOUNT_OF_CHANGE:
                        showDefaultValueDialog(DefaultValueType.AmountOfChange);
                        break;
                    case DEFAULT_QUANTITY:
                        showDefaultValueDialog(DefaultValueType.Quantity);
                        break;
                    case DEFAULT_CRITICAL_STOCK:
                        showDefaultValueDialog(DefaultValueType.CriticalQuantity);
                        break;
                    case USE_FRONT_CAMERA_FOR_SCAN:
                        // Flips first and then stores the switch's new state, so the row and the
                        // stored preference stay equal; the other on/off cases follow the same
                        // pattern.
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setUseFrontCameraOnScan(viewHolder.switchButton.isChecked());
                        break;
                    case PLAY_SOUND_ON_BARCODE_SCAN:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setPlaySoundOnBarcodeScan(viewHolder.switchButton.isChecked());
                        break;
                    case VIBRATE_ON_BARCODE_SCAN:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setVibrateOnBarcodeScan(viewHolder.switchButton.isChecked());
                        break;
                    case WRITE_ID_TO_EDIT_TEXT_AREA:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setBarcodeValueToName(viewHolder.switchButton.isChecked());
                        break;
                    case USE_DATE_AS_AMERICAN:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setUseAmericanDateFormat(viewHolder.switchButton.isChecked());
                        break;
                    case IMAGE_CROP:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setShowImageCrop(viewHolder.switchButton.isChecked());
                        break;
                    case EDIT_MODE:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setEditMode(viewHolder.switchButton.isChecked());
                        break;
                    case SHOW_RATING_DIALOG:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setShowRatingDialog(viewHolder.switchButton.isChecked());
                        break;
                    case BARCODE_TYPES:
                        openBarcodeTypes();
                        break;
                    case QR_GALLERY_BROADCAST:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setQRImageGalleryBroadcast(viewHolder.switchButton.isChecked());
                        break;
                    case PHOTO_GALLERY_BROADCAST:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setPhotoGalleryBroadcast(viewHolder.switchButton.isChecked());
                        break;
                    case INTRODUCTION:
                        openIntroduction();
                        break;
                    case ADD_TEXT_TO_BARCODE:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setAddTextToBarcode(viewHolder.switchButton.isChecked());
                        break;
                    case SHOW_ITEM_DETAIL_IN_SCANNER_MODE:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setShowItemDetailInScannerMode(viewHolder.switchButton.isChecked());
                        break;
                    case SHOW_QUANTITY_CHANGE_ANNOTATION:
                        // Premium only: a user without premium gets the warning dialog, and both
                        // the switch and the stored value stay unchanged.
                        if (PremiumBillingManager.isPremium()) {
                            viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                            appSettings.setShowQuantityAnnotations(viewHolder.switchButton.isChecked());
                        } else {
                            PremiumBillingManager.showPremiumWarning(activity, activity.getString(R.string.quantity_history_premium_warning));
                        }
                        break;
                    case SEND_EMAIL_ON_QUANTITY_WARNINGS:
                        // Needs both premium and a signed-in account. Premium without an account
                        // only gets a toast, and the switch is left as it was.
                        if (PremiumBillingManager.isPremium()) {
                            if(AuthManager.isSignedIn()) {
                                viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                                appSettings.setSendQuantityEmail(viewHolder.switchButton.isChecked());
                            } else {
                                InventoryUtils.showToastResource(R.string.send_quantity_email_no_user_exist, false);
                            }
                        } else {
                            PremiumBillingManager.showPremiumWarning(activity, activity.getString(R.string.quantity_email_premium_warning));
                        }
                        break;
                    case PRIVACY:
                        showLegalPage(true);
                        break;
                    case TERMS:
                        showLegalPage(false);
                        break;
                    case ACK:
                        openAcknowledgments();
                        break;
                    case LICENSES:
                        openLicenses();
                        break;
                    case SHOW_WHAT_IS_NEW_DIALOG_ON_START:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setShowWhatsNewDialog(viewHolder.switchButton.isChecked());
                        break;
                    case SHOW_CREATE_DATE_IN_THE_LIST:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setShowCreateDateInTheList(viewHolder.switchButton.isChecked());
                        break;
                    case SHOW_UPDATE_DATE_IN_THE_LIST:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setShowUpdateDateInTheList(viewHolder.switchButton.isChecked());
                        break;
                    case SHOW_BARCODE_VALUE_IN_THE_LIST:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setShowBarcodeValueInTheList(viewHolder.switchButton.isChecked());
                        break;
                    case SHOW_DESCRIPTION_IN_THE_LIST:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setShowDescriptionInTheList(viewHolder.switchButton.isChecked());
                        break;
                    case SHOW_QUANTITY_OP_IN_THE_LIST:
                        viewHolder.switchButton.setChecked(!viewHolder.switchButton.isChecked());
                        appSettings.setShowQuantityOpInTheList(viewHolder.switchButton.isChecked());
                        break;
                    // Each instruction entry shows a what's-new dialog from NewFeatureDialogs,
                    // with the case choosing which one.
                    case SHOW_INSTRUCTION_V_1206:
                        NewFeatureDialogs.showWhatsNew1206(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1209:
                        NewFeatureDialogs.showWhatsNew1209(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1211:
                        NewFeatureDialogs.showWhatsNew1211(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1212:
                        NewFeatureDialogs.showWhatsNew1212(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1214:
                        NewFeatureDialogs.showWhatsNew1214(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1215:
                        NewFeatureDialogs.showWhatsNew1215(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1222:
                        NewFeatureDialogs.showWhatsNew1222(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1223:
                        NewFeatureDialogs.showWhatsNew1223(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1224:
                        NewFeatureDialogs.showWhatsNew1224(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1225:
                        NewFeatureDialogs.showWhatsNew1225(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1226:
                        NewFeatureDialogs.showWhatsNew1226(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1228:
                        NewFeatureDialogs.showWhatsNew1228(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1229:
                        NewFeatureDialogs.showWhatsNew1229(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1232:
                        NewFeatureDialogs.showWhatsNew1232(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1233:
                        NewFeatureDialogs.showWhatsNew1233(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1241:
                        NewFeatureDialogs.showWhatsNew1241(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1242:
                        NewFeatureDialogs.showWhatsNew1242(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1300:
                        NewFeatureDialogs.showWhatsNew1301(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1302:
                        NewFeatureDialogs.showWhatsNew1302(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1305:
                        NewFeatureDialogs.showWhatsNew1306(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1308:
                        NewFeatureDialogs.showWhatsNew1308(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1309:
                        NewFeatureDialogs.showWhatsNew1309(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1310:
                        NewFeatureDialogs.showWhatsNew1310(activity);
                        break;
                    case SHOW_INSTRUCTION_V_1315:
                        NewFeatureDialogs.showWhatsNew1315(activity, true);
                        break;
                }
            });
        }
    }

    /**
     * Header row holder; ButterKnife.bind fills textView from the header layout.
     */
    static class MyViewHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.textView) TextView textView;

        MyViewHolderTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Setting row holder holding every control a row can use; onBindViewHolder shows only those
     * the bound setting needs and hides the rest.
     */
    static class MyViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.textView) TextView textView;
        @BindView(R.id.textViewDesc) TextView textViewDesc;
        @BindView(R.id.switchButton) Switch switchButton;
        @BindView(R.id.linearLayoutItemHolder) LinearLayout linearLayoutItemHolder;
        @BindView(R.id.iconSwitch) IconSwitch iconSwitch;
        @BindView(R.id.spinner) Spinner spinner;
        @BindView(R.id.textViewValue) TextView textViewValue;

        MyViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the left and right icons for the two icon switch settings. LEFT is the stored true
         * state, so scanner mode shows the add icon on the true side and the remove icon on the
         * false side. Other settings leave the icons as they are.
         */
        private void setIconSwitchIcons(AppConstants.Setting setting) {
            switch (setting) {
                case SCANNER_MODE_OPERATION_MODE:
                    iconSwitch.getLeftIcon().setImageResource(R.drawable.ic_add_white_48dp);
                    iconSwitch.getRightIcon().setImageResource(R.drawable.ic_remove_white_48dp);
                    break;
                case TOOLBAR_CAMERA_OPERATION_MODE:
                    iconSwitch.getLeftIcon().setImageResource(R.drawable.ic_scanner_white_48dp);
                    iconSwitch.getRightIcon().setImageResource(R.drawable.ic_barcode_white_48dp);
                    break;
            }
        }
    }

    /**
     * Tells showDefaultValueDialog which stored number to edit and whether to show the warning
     * on/off row, which only CriticalQuantity uses.
     */
    private enum DefaultValueType {
        Quantity, CriticalQuantity, AmountOfChange
    }
}
