/*
 * Covers QR code images for inventory objects. The detail menu writes one PNG for an item and
 * opens a viewer. Generated bitmaps decode back to the object id with ZXing and grow taller when
 * the label setting is on. The export screen writes one image per object into per-type folders.
 * Setup mounts external storage and grants write permission so files land under SmartInventory
 * there, then leaves a single item as the only object.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.ImportExportActivity;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.realm.Realm;

import java.io.File;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    /**
     * Fixed creation date; the image file name embeds it in the app's file date format, so the
     * expected name stays stable.
     */
    private static final Date CREATED = new Date(1700000000000L);
    private Item item;

    /** The store is shared by the whole test run: leave it empty for the next class. */
    @After
    public void clearStore() {
        TestStore.reset();
    }

    @Before
    public void setUp() throws Exception {
        TestStore.forgetFileRoots();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(MainApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        item = new Item();
        item.setId("5f0c6a1e-0000-4000-8000-000000000001");
        item.setName("Cup");
        item.setIdRef("4006381333931");
        item.setCreateDate(CREATED);
        item.setUpdateDate(CREATED);
        Realm realm = Realm.getDefaultInstance();
        // Groups and tags are cleared too, so the export test counts only the objects it adds
        // itself.
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            r.delete(Group.class);
            r.delete(Tag.class);
            r.copyToRealm(item);
        });
        realm.close();
    }

    private static File qrFolder(int typeFolder) {
        MainApp app = MainApp.getInstance();
        // Folder for one object type: SmartInventory, then the QR images folder name, then the
        // type's folder name, both taken from string resources.
        return new File(Environment.getExternalStorageDirectory(), "SmartInventory/" + app.getString(R.string.export_qr_code_images) + "/" + app.getString(typeFolder));
    }

    @Test
    public void theDetailMenuWritesTheQrImageAndOpensIt() {
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, new Intent().putExtra("ItemID", item.getId())).setup().get();

        // Fires the QR menu entry directly instead of going through an inflated menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuButtonQrCode));

        // Exactly one file, named Item_ plus the item name, a dash and the formatted creation
        // date, ending in .png.
        assertArrayEquals(new String[]{"Item_Cup - " + InventoryUtils.formatDateForFile(CREATED) + ".png"}, qrFolder(R.string.export_items).list());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
    }

    /**
     * Copies the bitmap's ARGB pixels row by row into one array, binarizes them and decodes with
     * ZXing's QR reader, which throws if it finds no code.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theCodeCarriesTheObjectIdAndTheLabelSettingAddsRoomBelow() throws Exception {
        UserPreferences settings = MainApp.getInstance().getSettings();
        // A stored one-dimensional type cannot carry an id: it falls back to QR.
        settings.setOutputBarcodeType(BarcodeFormat.EAN_13.ordinal());
        // The format is read back through the app's helper rather than from the setting, since the
        // helper is where the fallback applies.
        int format = InventoryUtils.getSelectedBarcodeFormat();
        assertEquals(BarcodeFormat.QR_CODE.ordinal(), format);

        settings.setAddTextToBarcode(false);
        // Same id, name and reference number, generated first with the label off and then with it
        // on.
        Bitmap plain = InventoryUtils.generateBarcodeBitmap(item.getId(), item.getName(), item.getIdRef(), format);
        settings.setAddTextToBarcode(true);
        Bitmap labeled = InventoryUtils.generateBarcodeBitmap(item.getId(), item.getName(), item.getIdRef(), format);

        assertEquals(item.getId(), decode(plain));
        // Without text the image is 300 pixels tall.
        assertEquals(300, plain.getHeight());
        assertEquals(item.getId(), decode(labeled));
        // With the label on, 100 more pixels are added for the text and the code still decodes to
        // the id.
        assertEquals(400, labeled.getHeight());
    }

    @Test
    public void exportOfAllObjectsWritesOneImagePerObject() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            Group group = new Group();
            group.setId("5f0c6a1e-0000-4000-8000-000000000002");
            group.setName("Shelf");
            group.setCreateDate(CREATED);
            group.setUpdateDate(CREATED);
            r.copyToRealm(group);
            Tag tag = new Tag();
            tag.setId("5f0c6a1e-0000-4000-8000-000000000003");
            tag.setName("Red");
            tag.setCreateDate(CREATED);
            tag.setUpdateDate(CREATED);
            r.copyToRealm(tag);
        });
        realm.close();
        ImportExportActivity activity = Robolectric.buildActivity(ImportExportActivity.class).setup().get();

        new CsvImportExporter(activity).exportQrCodes();
        // The export reports completion by a toast, so this polls up to 100 times with 50 ms
        // sleeps, about five seconds, idling the main looper so the toast can post.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.export_success_all_qr), ShadowToast.getTextOfLatestToast());
        // One item, one group and one tag give one image in each type's folder.
        assertEquals(1, qrFolder(R.string.export_items).list().length);
        assertEquals(1, qrFolder(R.string.export_groups).list().length);
        assertEquals(1, qrFolder(R.string.export_tags).list().length);
    }
}
