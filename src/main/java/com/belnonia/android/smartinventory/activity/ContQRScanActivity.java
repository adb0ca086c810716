package com.belnonia.android.smartinventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.ObjectRef;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.ObjectReferenceHelper;
import com.belnonia.android.smartinventory.util.ThemeColors;
import com.belnonia.android.smartinventory.util.UserPreferences;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Scanner mode: the camera keeps scanning, and every code adds the default amount of change to
 * the items it belongs to, or takes it away, as the scanner mode operation setting says. Opened
 * from the drawer, the toolbar camera or the scan widget (extra "IsFromWidget").
 */
public class ContQRScanActivity extends AppCompatActivity implements BarcodeCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.decoratedBarcodeView)
    DecoratedBarcodeView decoratedBarcodeView;

    private UserPreferences settings;
    private String lastBarcode;
    private long lastScanTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cont_qr_scan);
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_cont_qr_scan");
        // From the widget there is no home screen below, so going back opens it.
        View.OnClickListener backListener = null;
        if (getIntent().getBooleanExtra("IsFromWidget", false)) {
            backListener = v -> {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            };
        }
        InventoryUtils.setupToolbarWithResTitleAndListener(this, toolbar, R.string.continuous_scan, true, backListener);
        ThemeColors.applyThemeWithTabs(0, null, this);

        settings = MainApp.getInstance().getSettings();
        decoratedBarcodeView.getBarcodeView().getCameraSettings().setRequestedCameraId(settings.isUseFrontCameraOnScan() ? 1 : 0);
        decoratedBarcodeView.setStatusText(getString(R.string.qr_activity_prompt));
        decoratedBarcodeView.decodeContinuous(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (InventoryUtils.checkCameraPermission(this, true))
            decoratedBarcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        decoratedBarcodeView.pause();
    }

    /**
     * Called for every code the camera reads. Only items have an amount to change; with the item
     * detail setting on, every object with the code is shown as well.
     */
    @Override
    public void barcodeResult(BarcodeResult result) {
        String barcode = result.getText().replace(AppConstants.PACKAGE_PREFIX, "").trim();
        // A code is read again on every frame while it stays in view, so a repeat within two
        // seconds is the same scan.
        long now = System.currentTimeMillis();
        if (barcode.equals(lastBarcode) && now - lastScanTime < 2000)
            return;
        lastBarcode = barcode;
        lastScanTime = now;

        if (settings.isVibrateOnBarcodeScan())
            InventoryUtils.vibrateDevice();

        ArrayList<ObjectRef> references = ObjectReferenceHelper.findReferences(barcode);
        if (references.isEmpty())
            InventoryUtils.showToastResource(R.string.search_no_result, false);

        float change = settings.isScannerModeOperationMode() ? settings.getDefaultAmountOfChange() : -settings.getDefaultAmountOfChange();
        for (ObjectRef reference : references) {
            if (reference.getObjectType() == AppConstants.ObjectType.ITEM) {
                Realm realm = Realm.getDefaultInstance();
                float amount = realm.where(Item.class).equalTo("id", reference.getObjectID()).findFirst().getAmount();
                realm.close();
                InventoryUtils.changeItemAmount(this, reference.getObjectID(), amount + change);
            }
            if (settings.isShowItemDetailInScannerMode())
                InventoryUtils.showDetailFragment(this, reference.getObjectID(), reference.getObjectType());
        }
    }
}
