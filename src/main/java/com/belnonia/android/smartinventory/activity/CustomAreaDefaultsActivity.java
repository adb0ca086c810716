/*
 * Edits the default custom areas and a premium-only switch for quantity annotations.
 * CustomAreaHelper, built last in onCreate from the saved state, owns the area rows. Text edits
 * reach changeWatcher, which sets hasChanges, and leaving by back or by the toolbar arrow then
 * asks whether to save, discard or stay. The area lists go into the instance state so they survive
 * recreation.
 */
package com.belnonia.android.smartinventory.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.CustomAreaHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.UserPreferences;

import org.parceler.Parcels;

import java.util.ArrayList;

public class CustomAreaDefaultsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchButton)

    Switch switchButton;
    @BindView(R.id.linearLayoutItemHolder)
    LinearLayout linearLayoutItemHolder;

    private AppCompatActivity activity;
    private CustomAreaHelper areaHolder;
    /**
     * Set by changeWatcher and never reset; the switch writes its preference at once and does not
     * set it.
     */
    private boolean hasChanges;

    /**
     * Only afterTextChanged acts: any edit in a watched field counts as a change, even one that
     * restores the old text.
     */
    private final TextWatcher changeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            hasChanges = true;
        }
    };

    /**
     * Exposed so the area rows can attach this watcher to their fields.
     */
    public TextWatcher getChangeWatcher() {
        return changeWatcher;
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            // Three listeners in order: save the areas then close, close without saving, and
            // dismiss to keep editing.
            InventoryUtils.showConfirmDialog(this, R.string.warning, null,
                    getString(R.string.change_lost_warning),
                    0,
                    (dialog, which) -> {
                        areaHolder.saveAreas();
                        finish();
                    }, true,
                    0,
                    (dialog, which) -> finish(), true,
                    0,
                    (dialog, which) -> dialog.dismiss(), true);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.activity_custom_area_default);
        ButterKnife.bind(this);
        InventoryUtils.sendScreenView("activity_default_additional_area");

        // Routing the toolbar arrow through onBackPressed gives it the same unsaved-changes
        // prompt.
        InventoryUtils.setupToolbarWithResTitleAndListener(this, toolbar, R.string.default_additional_area, true, view -> {
            onBackPressed();
        });

        UserPreferences userPreferences = MainApp.getInstance().getSettings();
        switchButton.setChecked(userPreferences.isShowQuantityAnnotations());

        // Tapping the row flips the stored preference and then shows it on the switch; non-premium
        // users get a warning, and the value stays as it was.
        linearLayoutItemHolder.setOnClickListener(view -> {
            if (PremiumBillingManager.isPremium()) {
                userPreferences.setShowQuantityAnnotations(
                        !userPreferences.isShowQuantityAnnotations()
                );
                switchButton.setChecked(userPreferences.isShowQuantityAnnotations());
            } else {
                PremiumBillingManager.showPremiumWarning(activity, activity.getString(R.string.quantity_history_premium_warning));
            }
        });

        // Created after the views are bound; it gets savedInstanceState so it can restore the
        // lists stored in onSaveInstanceState.
        areaHolder = new CustomAreaHelper(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Guards against a save before onCreate has created the helper.
        if (areaHolder != null) {
            // readAreas(false) fills the "CustomArea" key and readAreas(true) fills
            // "CustomAreaQuantity".
            outState.putParcelable("CustomArea", Parcels.wrap(ArrayList.class, areaHolder.readAreas(false)));
            outState.putParcelable("CustomAreaQuantity", Parcels.wrap(ArrayList.class, areaHolder.readAreas(true)));
        }
        super.onSaveInstanceState(outState);
    }
}
