/*
 * Drives the item detail screen's photo flow from start to finish. Tapping the item image starts a
 * chooser for result, and the test answers it with a PNG it wrote to a temp file. It then answers
 * the crop screen that follows, saves, and checks the stored path. Next it opens the image viewer
 * for the same item. Finally it reopens the detail screen, removes the photo through the dialog's
 * negative button and saves again.
 */
package com.belnonia.android.smartinventory.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.ImageActivity;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.util.AppConstants;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailPhotoTest {
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        // Edit mode is switched on before any activity is built, so the detail screen opens ready
        // to edit and its save button applies the changes.
        MainApp.getInstance().getSettings().setEditMode(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Reporting storage as mounted and granting storage and camera permissions up front lets
        // the image tap go straight to the chooser that the test expects next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The third argument of TestStore.item is the amount. The store then holds only item "i1"
        // named "Nut" with amount 0, and the returned Realm is used for every later query.
        realm = TestStore.reset(TestStore.item("i1", "Nut", 0));
    }

    /**
     * Runs every task queued on the main looper, so posted UI work and result callbacks finish
     * before the next step reads state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksAPhotoShowsItAndRemovesIt() throws Exception {
        // A real 40x30 PNG is written so the crop screen has an image it can decode from the uri
        // handed back.
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The "ItemID" extra makes the screen edit the stored item "i1" rather than open an empty
        // form.
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, new Intent().putExtra("ItemID", "i1")).setup().get();
        idle();

        // With no photo stored yet, tapping the image starts an activity for result instead of
        // showing a dialog.
        activity.findViewById(R.id.circleImageViewObjectImage).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The result must carry request code 541, or the test fails here before any answer is
        // sent.
        assertEquals(541, chooser.requestCode);
        // The gallery answers with the picked image's uri.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        // With cropping on, the crop screen comes next; its OK hands back the cropped copy.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // The crop screen is built from the exact intent the detail screen sent, so it works on
        // the picked image's uri.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ViewGroup cropLayout = (ViewGroup) ((ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the crop screen's root layout is clicked as its OK control.
        cropLayout.getChildAt(1).performClick();
        // The crop screen's own result code and intent are then fed back to the detail screen as
        // the crop result.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        idle();
        // Saving is what writes the photo path to the item; the assertions below depend on this
        // press.
        activity.findViewById(R.id.floatingButtonSave).performClick();
        idle();

        String photoPath = realm.where(Item.class).equalTo("id", "i1").findFirst().getPhotoPath();
        assertNotNull(photoPath);
        // The path is stored as a uri string, so Uri.parse(...).getPath() turns it back into a
        // file path that can be checked on disk.
        File saved = new File(Uri.parse(photoPath).getPath());
        assertTrue(saved.exists());
        // The saved copy is named after the object type and item name, here starting with
        // "Item_Nut".
        assertTrue(saved.getName().startsWith("Item_Nut"));

        // The viewer shows the object's photo under its name.
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, new Intent()
                .putExtra("ObjectType", AppConstants.ObjectType.ITEM.ordinal()).putExtra("ObjectID", "i1")).setup().get();
        // The viewer receives the ITEM enum's ordinal as ObjectType plus ObjectID "i1". Staying
        // open and showing "Nut" as the action bar title shows it found the stored item.
        idle();
        assertFalse(viewer.isFinishing());
        assertEquals("Nut", viewer.getSupportActionBar().getTitle());

        ItemDetailActivity again = Robolectric.buildActivity(ItemDetailActivity.class, new Intent().putExtra("ItemID", "i1")).setup().get();
        idle();
        again.findViewById(R.id.circleImageViewObjectImage).performClick();
        // With a photo now stored, the same tap shows an AlertDialog instead of the chooser.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's negative button drops the photo from the form.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        again.findViewById(R.id.floatingButtonSave).performClick();
        idle();
        // Only the following save clears the stored path, which must then read null.
        assertNull(realm.where(Item.class).equalTo("id", "i1").findFirst().getPhotoPath());
    }
}
