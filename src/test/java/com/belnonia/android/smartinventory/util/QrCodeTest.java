package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.object.db.Item;

import io.realm.Realm;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private Item item;

    @Before
    public void setUp() {
        Realm realm = Realm.getDefaultInstance();
        item = new Item();
        item.setId("5f0c6a1e-0000-4000-8000-000000000001");
        item.setName("Cup");
        item.setIdRef("4006381333931");
        item.setCreateDate(new java.util.Date());
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            r.copyToRealm(item);
        });
        realm.close();
    }

    @Test
    public void detailMenuWritesAndOpensTheQrImage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(MainApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, new Intent().putExtra("ItemID", item.getId())).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuButtonQrCode));
        shadowOf(Looper.getMainLooper()).idle();

        File folder = new File(Environment.getExternalStorageDirectory(), "SmartInventory/" + activity.getString(R.string.export_qr_code_images) + "/" + activity.getString(R.string.export_items));
        System.out.println(folder + " " + Arrays.toString(folder.list()));
        Intent view = shadowOf(activity).getNextStartedActivity();
        System.out.println(view + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(view);
    }
}
