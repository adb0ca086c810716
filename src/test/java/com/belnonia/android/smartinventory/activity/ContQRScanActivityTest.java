/*
 * Drives the continuous scanner screen without a camera by passing BarcodeResult objects straight
 * to barcodeResult, and reads item amounts back from Realm to check that each counted scan changes
 * the matching item by the default amount in the chosen direction. setUp clears items, groups and
 * tags and turns item details off for scanner mode, while clearStore empties the whole store after
 * each test. A third test checks where the back arrow leads when the screen was opened from the
 * widget.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.UserPreferences;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ContQRScanActivityTest {
    /**
     * The default Realm instance opened in setUp; it is used both to seed items and to read their
     * amounts back.
     */
    private Realm realm;
    private UserPreferences settings;

    /** The store is shared by the whole test run: leave it empty for the next class. */
    @After
    public void clearStore() {
        // With no objects given, reset only empties every table it knows and marks the intro as
        // seen.
        TestStore.reset();
    }

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            r.delete(Group.class);
            r.delete(Tag.class);
        });
        settings = MainApp.getInstance().getSettings();
        settings.setShowItemDetailInScannerMode(false);
    }

    private Item storeItem(String id, String barcode, float amount) {
        Item item = new Item();
        item.setId(id);
        item.setName("Item " + barcode);
        item.setIdRef(barcode);
        item.setAmount(amount);
        item.setCreateDate(new Date());
        item.setUpdateDate(new Date());
        // copyToRealmOrUpdate replaces a row that has the same id. The returned object is the
        // unmanaged copy, so it serves only as an id handle, and amountOf queries the stored value
        // instead.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(item));
        return item;
    }

    private float amountOf(Item item) {
        // findFirst gives null when no item has that id, which would end the test with a
        // NullPointerException.
        return realm.where(Item.class).equalTo("id", item.getId()).findFirst().getAmount();
    }

    private static void scan(ContQRScanActivity activity, String code) {
        // The result carries only the text and an EAN-13 format, with no raw bytes, result points
        // or source image.
        activity.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.EAN_13), null));
    }

    @Test
    public void eachScannedCodeChangesItsItemByTheDefaultAmount() {
        Item cup = storeItem("5f0c6a1e-0000-4000-8000-000000000001", "4006381333931", 5);
        // With the mode off, a scan subtracts: 5 - 2 = 3.
        settings.setScannerModeOperationMode(false);
        settings.setDefaultAmountOfChange(2);

        ContQRScanActivity activity = Robolectric.buildActivity(ContQRScanActivity.class).setup().get();
        scan(activity, "4006381333931");

        assertEquals(3f, amountOf(cup), 0f);
    }

    @Test
    public void theSameCodeHeldInViewCountsOnceButAnotherCodeBetweenCounts() {
        Item cup = storeItem("5f0c6a1e-0000-4000-8000-000000000001", "111", 5);
        Item pan = storeItem("5f0c6a1e-0000-4000-8000-000000000002", "222", 0);
        // With the mode on, each counted scan adds 1. Traced: 111 gives the cup 6, the repeated
        // 111 is ignored, 222 gives the pan 1, and the last 111 counts again because 222 came in
        // between, so the cup ends at 7.
        settings.setScannerModeOperationMode(true);
        settings.setDefaultAmountOfChange(1);

        ContQRScanActivity activity = Robolectric.buildActivity(ContQRScanActivity.class).setup().get();
        scan(activity, "111");
        scan(activity, "111");
        scan(activity, "222");
        scan(activity, "111");

        assertEquals(7f, amountOf(cup), 0f);
        assertEquals(1f, amountOf(pan), 0f);
    }

    @Test
    public void fromTheWidgetTheBackArrowOpensTheHomeScreen() {
        ContQRScanActivity activity = Robolectric.buildActivity(ContQRScanActivity.class,
                new Intent().putExtra("IsFromWidget", true)).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // The navigation arrow is the toolbar's ImageButton child; every ImageButton found is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();

        // With the IsFromWidget extra set, going up starts MainActivity instead of just closing
        // the scanner.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
