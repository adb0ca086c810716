/*
 * Exercises the main screen against Firebase remote config and the realtime database as they run
 * under Robolectric. A drawer entry must open the web page whose address comes from remote config.
 * Deleting an item must leave a deletion marker that an unpaid full sync does not upload. Each
 * test starts from a Realm store with no items or action markers, and a main screen built past its
 * first-run and what's-new dialogs. The database is read back from the firebase-database.json file
 * in the app's files directory.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.activity.WebPageActivity;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.ObjectAction;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FirebaseSyncHelperTest {

    private Realm realm;
    private MainActivity activity;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // Clears items and action markers, so the single marker read later is the one this delete
        // wrote.
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            r.delete(ObjectAction.class);
        });
        // Keeps the first-start dialogs away, so the latest dialog after the delete is its
        // confirmation.
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        MainApp.getInstance().getSettings().setShowWhatsNewDialog(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerPagesUseTheRemoteConfigAddresses() {
        NavigationView drawer = activity.findViewById(R.id.navigationView);
        // Fires the FAQ entry as if tapped; the page address travels in the HTMLAddress extra.
        drawer.getMenu().performIdentifierAction(R.id.menuButtonFAQ, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainApp.getInstance().getRemoteConfig().getString("help_web_page_address"), next.getStringExtra("HTMLAddress"));
        // Pins the configured value itself as well, so a change to the remote-config default fails
        // this test.
        assertEquals("http://localhost:8080/help", next.getStringExtra("HTMLAddress"));
    }

    @Test
    public void withoutAutoBackupADeleteLeavesAMarkerAndAnUnpaidSyncKeepsTheCloudCopy() throws Exception {
        // Signs in a local account so AuthManager has an email from which to build the users path.
        FirebaseAuth.getInstance().signInLocalAccount();
        String itemPath = "users/" + AuthManager.getUserEmail() + "/items/i1";
        // Puts a cloud copy of the item's name at its path before the local delete, so the sync
        // can be checked against it.
        FirebaseDatabase.getInstance().getReference(itemPath + "/name").setValue((Object) "Hammer");
        realm.executeTransaction(r -> {
            Item item = new Item();
            item.setId("i1");
            item.setName("Hammer");
            r.copyToRealm(item);
        });

        // The delete waits on a confirmation dialog; the positive button below confirms it, and
        // idling completes the removal.
        InventoryUtils.deleteObject(activity, realm.where(Item.class).findFirst(), false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(realm.where(Item.class).findFirst());
        ObjectAction marker = realm.where(ObjectAction.class).findFirst();
        // The marker records the id, the object type ITEM and the change DELETION for the removed
        // item.
        assertEquals("i1", marker.getObjectId());
        assertEquals(AppConstants.ObjectType.ITEM, marker.getObjectType());
        assertEquals(AppConstants.ChangeType.DELETION, marker.getObjectAction());

        // The markers go up with a full sync, which is a premium job: unpaid, the marker and the
        // cloud copy stay, only the account info is pushed.
        MainApp.getInstance().getAppHelper().syncAll(null);
        // Parses the database file as JSON and walks down to this user's node.
        JSONObject user = new JSONObject(new String(Files.readAllBytes(new File(activity.getFilesDir(), "firebase-database.json").toPath())))
                .getJSONObject("users").getJSONObject(AuthManager.getUserEmail());
        assertEquals("Hammer", user.getJSONObject("items").getJSONObject("i1").getString("name"));
        assertEquals("user@localhost", user.getJSONObject("userInfo").getString("email"));
        // The marker is still stored after the sync, waiting for a paid full sync to upload it.
        assertTrue(realm.where(ObjectAction.class).count() == 1);
    }
}
