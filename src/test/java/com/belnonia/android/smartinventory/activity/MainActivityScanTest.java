/*
 * Exercises the main screen's barcode flow. The toolbar camera item starts a scanner intent for a
 * result, and the test feeds a scan result back through Robolectric. The screen must then open the
 * single matching object's detail screen, offer to create an object for an unknown code, or list
 * several matches to choose from. Every test starts and ends with an emptied store. The what's-new
 * dialog and the toolbar camera mode setting are switched off before the main screen is built, so
 * the latest dialog a test sees comes from the scan.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.detail.GroupDetailActivity;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.util.AppConstants;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityScanTest {
    private MainActivity activity;

    @After
    public void clearStore() {
        // Emptying the store again after each test keeps stored objects from reaching other test
        // classes that use the same default store.
        TestStore.reset();
    }

    @Before
    public void setUp() {
        TestStore.reset();
        MainApp.getInstance().getSettings().setShowWhatsNewDialog(false);
        MainApp.getInstance().getSettings().setToolbarCameraOperationMode(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void store(io.realm.RealmModel object) {
        // The copy runs inside a transaction because the store accepts writes only within one.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(object));
    }

    /**
     * Builds an unsaved item with quantity 0 whose reference field holds the given barcode, which
     * may be null.
     */
    private static Item item(String id, String name, String barcode) {
        Item item = TestStore.item(id, name, 0);
        item.setIdRef(barcode);
        return item;
    }

    /** The toolbar camera opens the scanner; its answer comes back to onActivityResult. */
    private void scan(String contents) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuCamera));
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        Intent result = new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // receiveResult matches the result to the request the activity made, so onActivityResult
        // sees RESULT_OK with the scanned text and a QR code format.
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScannedBarcodeOpensItsObject() {
        store(item("5f0c6a1e-0000-4000-8000-000000000001", "Cup", "4006381333931"));

        scan("4006381333931");

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5f0c6a1e-0000-4000-8000-000000000001", opened.getStringExtra("ItemID"));
    }

    @Test
    public void aScannedQrOfTheAppFindsTheObjectByItsId() {
        store(item("5f0c6a1e-0000-4000-8000-000000000001", "Cup", null));

        // Text made of the app's package prefix plus an id is looked up by that id, so this item,
        // which has no barcode, is still found.
        scan(AppConstants.PACKAGE_PREFIX + "5f0c6a1e-0000-4000-8000-000000000001");

        assertEquals("5f0c6a1e-0000-4000-8000-000000000001", shadowOf(activity).getNextStartedActivity().getStringExtra("ItemID"));
    }

    @Test
    public void anUnknownBarcodeOffersToCreateAnObjectWithIt() {
        // Nothing is stored with this code, so the screen shows the create dialog instead of
        // opening an object.
        scan("123");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing the item radio button before the positive button makes the new object an item,
        // and the scanned text is passed on in the BarcodeValue extra.
        dialog.findViewById(R.id.radioButtonItem).performClick();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("123", opened.getStringExtra("BarcodeValue"));
    }

    @Test
    public void aBarcodeSharedByTwoObjectsLetsTheUserChoose() {
        store(item("5f0c6a1e-0000-4000-8000-000000000001", "Cup", "777"));
        Group box = TestStore.group("5f0c6a1e-0000-4000-8000-000000000002", "Box");
        box.setIdRef("777");
        store(box);

        scan("777");

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Measuring and laying out the dialog list creates its row views; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the second row opens the group's detail screen with its id, which shows the list
        // holds both objects that share the code.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearLayoutItemHolder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5f0c6a1e-0000-4000-8000-000000000002", opened.getStringExtra("GroupID"));
    }

    @Test
    public void theCameraWidgetsExtraOpensTheScannerAtOnce() {
        // With OpenQRCamera set, the scanner starts during setup, before any menu tap.
        MainActivity fromWidget = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("OpenQRCamera", true)).setup().get();

        Intent scanner = shadowOf(fromWidget).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
    }
}
