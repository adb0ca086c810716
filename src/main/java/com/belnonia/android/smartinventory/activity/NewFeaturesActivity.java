/*
 * Shows a screen that lists past feature-instruction entries, one row per listed app version, each
 * pairing a formatted title with a setting constant. onCreate inflates the shared list layout,
 * binds the toolbar and list views, reports a screen view, sets the toolbar title, then builds the
 * entries and hands them to a SettingsAdapter on the RecyclerView. The order matters: the views
 * exist only after setContentView, are assigned only by the bind call, and must be assigned before
 * the toolbar and RecyclerView helpers use them.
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
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import java.util.ArrayList;

public class NewFeaturesActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_rw_list);

        // Must run after setContentView, because the generated binding looks up R.id.toolbar and
        // R.id.recycleView in the inflated layout and throws when either required view is absent;
        // skipping it leaves both fields null for the calls below.
        ButterKnife.bind(this);

        // The screen view is reported under the literal name passed here, so analytics will group
        // this screen under that name rather than one derived from the class.
        InventoryUtils.sendScreenView("activity_settings");

        InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.new_features, true);


        // Entries are added newest version first, and the adapter receives them in this order, so
        // a newer version's entry belongs at the top of this block to keep the descending order.
        ArrayList<SettingsItem> settingsItems = new ArrayList<>();
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.3.1.5"), AppConstants.Setting.SHOW_INSTRUCTION_V_1315));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.3.1.0"), AppConstants.Setting.SHOW_INSTRUCTION_V_1310));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.3.0.9"), AppConstants.Setting.SHOW_INSTRUCTION_V_1309));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.3.0.8"), AppConstants.Setting.SHOW_INSTRUCTION_V_1308));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.3.0.5"), AppConstants.Setting.SHOW_INSTRUCTION_V_1305));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.3.0.2"), AppConstants.Setting.SHOW_INSTRUCTION_V_1302));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.3.0.1"), AppConstants.Setting.SHOW_INSTRUCTION_V_1300));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.4.2"), AppConstants.Setting.SHOW_INSTRUCTION_V_1242));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.4.1"), AppConstants.Setting.SHOW_INSTRUCTION_V_1241));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.3.3"), AppConstants.Setting.SHOW_INSTRUCTION_V_1233));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.3.2"), AppConstants.Setting.SHOW_INSTRUCTION_V_1232));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.2.9"), AppConstants.Setting.SHOW_INSTRUCTION_V_1229));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.2.7"), AppConstants.Setting.SHOW_INSTRUCTION_V_1228));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.2.6"), AppConstants.Setting.SHOW_INSTRUCTION_V_1226));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.2.5"), AppConstants.Setting.SHOW_INSTRUCTION_V_1225));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.2.4"), AppConstants.Setting.SHOW_INSTRUCTION_V_1224));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.2.3"), AppConstants.Setting.SHOW_INSTRUCTION_V_1223));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.2.2"), AppConstants.Setting.SHOW_INSTRUCTION_V_1222));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.1.5"), AppConstants.Setting.SHOW_INSTRUCTION_V_1215));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.1.4"), AppConstants.Setting.SHOW_INSTRUCTION_V_1214));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.1.2"), AppConstants.Setting.SHOW_INSTRUCTION_V_1212));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.1.1"), AppConstants.Setting.SHOW_INSTRUCTION_V_1211));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.0.9"), AppConstants.Setting.SHOW_INSTRUCTION_V_1209));
        settingsItems.add(new SettingsItem(getString(R.string.new_feature_prev_title, "1.2.0.6"), AppConstants.Setting.SHOW_INSTRUCTION_V_1206));

        // The adapter is created only after the list is complete, so every entry above is present
        // when the RecyclerView first draws.
        SettingsAdapter adapter = new SettingsAdapter(this, settingsItems);

        InventoryUtils.setupRecyclerView(this, recycleView, adapter);
    }
}
