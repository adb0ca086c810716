/*
 * Builds the settings screen as one fixed list of SettingsItem entries shown through
 * SettingsAdapter in a RecyclerView. Entries made with just a string resource split the list into
 * titled sections: language, general options, scanning, display, defaults, others and legal
 * agreements. The entries after each title carry a Setting key that identifies the option, and
 * most of them also carry a description resource. The order entries are added is the order handed
 * to the adapter. Nothing here reads or writes the settings' values.
 */
package com.belnonia.android.smartinventory.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.adapter.SettingsAdapter;
import com.belnonia.android.smartinventory.object.SettingsItem;
import com.belnonia.android.smartinventory.util.AppConstants.Setting;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity {
	@BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recycleView) RecyclerView recycleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the shared single-list layout, which supplies the toolbar and recycleView that the
		// binding below needs.
		setContentView(R.layout.main_rw_list);
		ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_settings");
		InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.page_settings, true);

		// Section titles and options share one list, so the adapter tells them apart per entry.
		ArrayList<SettingsItem> list = new ArrayList<>();

        list.add(new SettingsItem(R.string.language));
		// Like the theme, privacy, terms and licenses entries, this option has a key but no
		// description resource.
		list.add(new SettingsItem(R.string.change_language, Setting.CHANGE_APPLICATION_LANGUAGE));

        list.add(new SettingsItem(R.string.general_options));
		// Three-argument entries add a description resource below the title.
		list.add(new SettingsItem(R.string.edit_mode, Setting.EDIT_MODE, R.string.edit_mode_desc));
		list.add(new SettingsItem(R.string.crop_mode, Setting.IMAGE_CROP, R.string.crop_mode_desc));
		list.add(new SettingsItem(R.string.show_rating_dialog, Setting.SHOW_RATING_DIALOG, R.string.show_rating_dialog_desc));
		list.add(new SettingsItem(R.string.show_quantity_change_dialog, Setting.SHOW_QUANTITY_CHANGE_ANNOTATION, R.string.show_quantity_change_dialog_desc));
		list.add(new SettingsItem(R.string.send_quantity_email, Setting.SEND_EMAIL_ON_QUANTITY_WARNINGS, R.string.send_quantity_email_desc));
		list.add(new SettingsItem(R.string.qr_gallery_broadcast, Setting.QR_GALLERY_BROADCAST, R.string.qr_gallery_broadcast_desc));
		list.add(new SettingsItem(R.string.photo_gallery_broadcast, Setting.PHOTO_GALLERY_BROADCAST, R.string.photo_gallery_broadcast_desc));

        // Each one-argument entry starts a new section; moving an option means moving its line
        // below the right title.
        list.add(new SettingsItem(R.string.scanning));
		list.add(new SettingsItem(R.string.use_front_camera_for_scan, Setting.USE_FRONT_CAMERA_FOR_SCAN, R.string.use_front_camera_for_scan_desc));
		list.add(new SettingsItem(R.string.play_sound_on_scan, Setting.PLAY_SOUND_ON_BARCODE_SCAN, R.string.play_sound_on_scan_desc));
		list.add(new SettingsItem(R.string.vibrate_on_scan, Setting.VIBRATE_ON_BARCODE_SCAN, R.string.vibrate_on_scan_desc));
		list.add(new SettingsItem(R.string.show_item_detail_on_cont_scan, Setting.SHOW_ITEM_DETAIL_IN_SCANNER_MODE, R.string.show_item_detail_on_cont_scan_desc));

		list.add(new SettingsItem(R.string.display));
		list.add(new SettingsItem(R.string.theme_settings, Setting.CHANGE_UI_THEME));
		list.add(new SettingsItem(R.string.use_date_american, Setting.USE_DATE_AS_AMERICAN, R.string.use_date_american_desc));
		list.add(new SettingsItem(R.string.show_create_date_on_the_list, Setting.SHOW_CREATE_DATE_IN_THE_LIST, R.string.show_create_date_on_the_list_desc));
		list.add(new SettingsItem(R.string.show_update_date_on_the_list, Setting.SHOW_UPDATE_DATE_IN_THE_LIST, R.string.show_update_date_on_the_list_desc));
		list.add(new SettingsItem(R.string.show_barcode_val_on_the_list, Setting.SHOW_BARCODE_VALUE_IN_THE_LIST, R.string.show_barcode_val_on_the_list_desc));
		list.add(new SettingsItem(R.string.show_description_on_the_list, Setting.SHOW_DESCRIPTION_IN_THE_LIST, R.string.show_description_on_the_list_desc));
		list.add(new SettingsItem(R.string.show_quantity_operations_on_the_list, Setting.SHOW_QUANTITY_OP_IN_THE_LIST, R.string.show_quantity_operations_on_the_list_desc));

        list.add(new SettingsItem(R.string.defaults));
		// Options under this title set the defaults used elsewhere, such as barcode type, scanner
		// and camera modes, and starting quantities.
		list.add(new SettingsItem(R.string.change_barcode_type, Setting.BARCODE_TYPES, R.string.change_barcode_type_desc));
		list.add(new SettingsItem(R.string.add_text_to_barcode_image, Setting.ADD_TEXT_TO_BARCODE, R.string.add_text_to_barcode_image_desc));
		list.add(new SettingsItem(R.string.set_barcode_to_name, Setting.WRITE_ID_TO_EDIT_TEXT_AREA, R.string.set_barcode_to_name_desc));
		list.add(new SettingsItem(R.string.scanner_mode_default_operation, Setting.SCANNER_MODE_OPERATION_MODE, R.string.scanner_mode_default_operation_desc));
		list.add(new SettingsItem(R.string.toolbar_default_camera_mode, Setting.TOOLBAR_CAMERA_OPERATION_MODE, R.string.toolbar_default_camera_mode_desc));
		list.add(new SettingsItem(R.string.default_quantity, Setting.DEFAULT_QUANTITY, R.string.default_quantity_desc));
		list.add(new SettingsItem(R.string.default_amount_of_change, Setting.DEFAULT_AMOUNT_OF_CHANGE, R.string.default_amount_of_change_desc));
		list.add(new SettingsItem(R.string.default_quantity_warning_label, Setting.DEFAULT_CRITICAL_STOCK, R.string.default_quantity_warning_label_desc));

        list.add(new SettingsItem(R.string.others));
		list.add(new SettingsItem(R.string.show_what_is_new_dialog, Setting.SHOW_WHAT_IS_NEW_DIALOG_ON_START, R.string.show_what_is_new_dialog_desc));
		list.add(new SettingsItem(R.string.show_app_info_settings, Setting.APP_INFO_SETTINGS, R.string.show_app_info_settings_desc));
		list.add(new SettingsItem(R.string.show_introduction, Setting.INTRODUCTION, R.string.show_introduction_desc));
		list.add(new SettingsItem(R.string.acknowledgments, Setting.ACK, R.string.acknowledgments_desc));
		// Like every entry, this only passes its key to the adapter; what happens on selection
		// depends on how SettingsAdapter handles CLEAR_DATA.
		list.add(new SettingsItem(R.string.clear_data, Setting.CLEAR_DATA, R.string.clear_data_desc));

        list.add(new SettingsItem(R.string.licenses_legal_agreements));
		list.add(new SettingsItem(R.string.privacy_policy, Setting.PRIVACY));
		list.add(new SettingsItem(R.string.terms_and_conditions, Setting.TERMS));
		list.add(new SettingsItem(R.string.licenses, Setting.LICENSES));

		// The adapter receives the finished list, so entries added after this line would not be
		// passed in.
		SettingsAdapter adapter = new SettingsAdapter(this, list);
		InventoryUtils.setupRecyclerView(this, recycleView, adapter);
	}
}
