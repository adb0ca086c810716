/*
 * Robolectric tests of UserSettingsActivity for a signed-in local account: saving profile fields,
 * premium warnings on the backup rows, deleting cloud data, cloud photos and the account, and
 * signing out. setUp empties the stored Items, signs in, builds the user's database path from the
 * email and starts the screen. click and confirm press a view or the latest dialog's positive
 * button, then drain the main looper. Results are checked through toasts, AuthManager,
 * preferences, and the Firebase files kept under the app's files directory, which cloudUser and
 * the photo test read directly.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.util.AuthManager;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsActivityTest {

    private UserSettingsActivity activity;
    private String userPath;

    @Before
    public void setUp() {
        // Removes every stored Item before each test, so an item written by one test, such as i1,
        // is not seen by the next.
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(Item.class));
        FirebaseAuth.getInstance().signInLocalAccount();
        // The database node "users/<email>" under which the tests write data, the same entry
        // cloudUser reads.
        userPath = "users/" + AuthManager.getUserEmail();
        activity = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject cloudUser() throws Exception {
        JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(activity.getFilesDir(), "firebase-database.json").toPath())));
        // Returns null when the file has no "users" object or no entry for the email; the
        // account-deletion test relies on that null.
        return root.optJSONObject("users") == null ? null : root.getJSONObject("users").optJSONObject(AuthManager.getUserEmail());
    }

    @Test
    public void savesTheDisplayNameAndTheContactLanguage() {
        // The local sign-in is expected to use the account user@localhost.
        assertEquals("user@localhost", ((TextView) activity.findViewById(R.id.textViewEmail)).getText().toString());
        ((EditText) activity.findViewById(R.id.editTextDisplayName)).setText("  Anna Smith ");
        ((Spinner) activity.findViewById(R.id.spinnerPrefLanguage)).setSelection(2);
        click(R.id.buttonSave);

        assertEquals(activity.getString(R.string.user_info_update_success), ShadowToast.getTextOfLatestToast());
        // The padded name "  Anna Smith " is expected to be trimmed to "Anna Smith" in the header
        // and in the Firebase user.
        assertEquals("Anna Smith", ((TextView) activity.findViewById(R.id.textViewUsername)).getText().toString());
        assertEquals("Anna Smith", AuthManager.getCurrentUser().getDisplayName());
        // Spinner position 2 is stored as the preferred language and shown again by the spinner.
        assertEquals(2, MainApp.getInstance().getSettings().getPreferredCommunicationLanguage());
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinnerPrefLanguage)).getSelectedItemPosition());
    }

    @Test
    public void unpaidTheBackupRowsShowTheirPremiumWarnings() {
        // Each pair is a row id and the message the PremiumActivity intent must carry under
        // "ShowPremiumWarningMessage"; the two image rows expect a different message from the
        // others.
        int[][] rows = {
                {R.id.relativeLayoutAutoBackup, R.string.sync_premium_warning},
                {R.id.linearLayoutItemHolderBackupToServer, R.string.sync_premium_warning},
                {R.id.linearLayoutItemHolderDownloadFromServer, R.string.sync_premium_warning},
                {R.id.linearLayoutItemHolderResetPassword, R.string.sync_premium_warning},
                {R.id.linearLayoutItemHolderBackupImagesToServer, R.string.image_sync_premium_warning},
                {R.id.linearLayoutItemHolderDownloadImagesFromServer, R.string.image_sync_premium_warning}};
        for (int[] row : rows) {
            click(row[0]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(activity.getString(row[1]), next.getStringExtra("ShowPremiumWarningMessage"));
        }
        // None of the taps may turn auto backup on or sign the user out.
        assertFalse(MainApp.getInstance().getSettings().isAutoBackupOn());
        assertTrue(AuthManager.isSignedIn());
    }

    @Test
    public void deletingTheCloudDataRemovesTheDataNodesAndKeepsTheAccountInfo() throws Exception {
        // The cast to Object selects the setValue(Object) overload for the string value.
        FirebaseDatabase.getInstance().getReference(userPath + "/items/i1/name").setValue((Object) "Hammer");
        FirebaseDatabase.getInstance().getReference(userPath + "/groups/g1/name").setValue((Object) "Tools");
        FirebaseDatabase.getInstance().getReference(userPath + "/tags/t1/name").setValue((Object) "Red");
        // userInfo is written as well, so the test can check it survives the deletion.
        FirebaseDatabase.getInstance().getReference(userPath + "/userInfo/email").setValue((Object) "user@localhost");

        click(R.id.linearLayoutItemHolderDeleteServerData);
        // The "also delete photos" box is for subscribers only.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.checkBoxDeleteLocal).getVisibility());
        confirm();

        JSONObject user = cloudUser();
        // Only the items, groups and tags nodes go; the userInfo email must remain.
        assertFalse(user.has("items") || user.has("groups") || user.has("tags"));
        assertEquals("user@localhost", user.getJSONObject("userInfo").getString("email"));
        assertEquals(activity.getString(R.string.backup_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheCloudPhotosRemovesTheStoredCopyOfEachLocalPhoto() throws Exception {
        File local = new File(activity.getFilesDir(), "hammer.jpg");
        Files.write(local.toPath(), new byte[]{1, 2, 3});
        Realm.getDefaultInstance().executeTransaction(r -> {
            Item item = new Item();
            item.setId("i1");
            item.setName("Hammer");
            item.setPhotoPath("file://" + local.getAbsolutePath());
            r.copyToRealm(item);
        });
        File cloudCopy = new File(activity.getFilesDir(), "firebase-storage/" + userPath + "/images/items/i1");
        cloudCopy.getParentFile().mkdirs();
        Files.write(cloudCopy.toPath(), new byte[]{1, 2, 3});

        click(R.id.linearLayoutItemHolderDeleteServerImages);
        confirm();

        // The stored copy must be gone while the local photo stays.
        assertFalse(cloudCopy.exists());
        assertTrue(local.exists());
    }

    @Test
    public void deletingTheAccountRemovesItsCloudTreeAndSignsOut() throws Exception {
        FirebaseDatabase.getInstance().getReference(userPath + "/items/i1/name").setValue((Object) "Hammer");
        FirebaseDatabase.getInstance().getReference(userPath + "/userInfo/email").setValue((Object) "user@localhost");

        click(R.id.linearLayoutItemHolderDeleteAccount);
        confirm();

        // A null result means the user's whole node has been removed from the database.
        assertEquals(null, cloudUser());
        assertFalse(AuthManager.isSignedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signingOutEndsTheSessionAndClosesTheScreen() {
        click(R.id.linearLayoutItemHolderSignOut);
        confirm();

        assertFalse(AuthManager.isSignedIn());
        assertTrue(activity.isFinishing());
    }
}
