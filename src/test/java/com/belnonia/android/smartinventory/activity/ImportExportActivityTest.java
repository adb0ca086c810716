/*
 * Runs the import and export screen end to end under Robolectric: a CSV export into external
 * storage, the premium gate on locked actions, importing a picked CSV with one rejected row, the
 * semicolon separator, and linking a drive account, saving the guide's sample file there and
 * unlinking again. Locked features are opened by watching a rewarded video from the main screen,
 * with remote config ratios that force the wanted reward. Work that runs on background threads is
 * awaited with waitFor, which polls the main looper. The three static helpers are package-visible
 * so other tests can use them.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.fragment.dialog.ImportGuidelineDialogFragment;
import com.belnonia.android.smartinventory.fragment.dialog.ImportSummaryDialogFragment;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.google.android.gms.ads.AdsTestHooks;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;


import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImportExportActivityTest {

    @Before
    public void setUp() throws Exception {
        // FileProvider would still hold roots from an earlier test's storage folder; clearing them
        // makes file URIs resolve under this test's folder.
        TestStore.forgetFileRoots();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every test starts from an empty store with the intro marked as seen.
        TestStore.reset();
    }

    @After
    public void tearDown() {
        // Switches ad filling back off after watchRewardedVideo turned it on, so later tests get
        // no filled ads.
        AdsTestHooks.fillAds(false);
    }

    @Test
    public void exportsTheItemsAsCsvIntoTheExportFolder() throws Exception {
        // One item with no barcode and an amount of 3, so its exported row reads "Hammer,,3.0,":
        // an empty barcode column and the float printed as 3.0.
        TestStore.reset(TestStore.item("id-1", "Hammer", 3));
        watchRewardedVideo("rewarded_video_exporting_ratio");
        // The permission is granted before the screen is built, so the export does not have to ask
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImportExportActivity activity = Robolectric.buildActivity(ImportExportActivity.class).setup().get();

        activity.findViewById(R.id.linearLayoutItemHolderExportItem).performClick();
        // The export finishes off the main thread; the success toast marks the moment the file is
        // written.
        waitFor(() -> activity.getString(R.string.export_success_item).equals(ShadowToast.getTextOfLatestToast()));

        // Exactly one file is expected in SmartInventory/Export under the external storage root.
        File[] files = new File(Environment.getExternalStorageDirectory(), "SmartInventory/Export").listFiles();
        assertEquals(1, files.length);
        String csv = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains("\nHammer,,3.0,"));
        // After exporting, the screen starts a viewer for the file with the text/csv type.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/csv", viewer.getType());
    }

    @Test
    public void lockedExportAndImportShowThePremiumWarning() {
        // No rewarded video was watched here, so both export and import stay locked.
        ImportExportActivity activity = Robolectric.buildActivity(ImportExportActivity.class).setup().get();

        activity.findViewById(R.id.linearLayoutItemHolderExportAll).performClick();
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals(activity.getString(R.string.export_premium_warning), premium.getStringExtra("ShowPremiumWarningMessage"));

        activity.findViewById(R.id.buttonImport).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void importsAPickedItemFileAndShowsTheRejectedRowInTheSummary() throws Exception {
        // A header and two rows: Saw fills every column, including a field, a group and a tag,
        // while Drill has "12 pcs" as its quantity, which is not a number, so only Drill is
        // rejected.
        File csv = File.createTempFile("items", ".csv");
        try (FileWriter w = new FileWriter(csv)) {
            w.write("Name,Barcode,Quantity,Warning,Level,Description,Fields,Favorite,Groups,Tags\n");
            w.write("Saw,S-1,4,0,0,Sharp,[Color:Red],1,[Tools],[Steel]\n");
            w.write("Drill,D-1,12 pcs,0,0,,,0,,\n");
        }
        watchRewardedVideo("rewarded_video_importing_ratio");
        ImportExportActivity activity = Robolectric.buildActivity(ImportExportActivity.class).setup().get();

        activity.findViewById(R.id.linearLayoutItemHolderImportItem).performClick();
        // After the pick, the screen shows the picked file's path.
        pickFile(activity, csv);
        assertEquals(csv.getPath(), ((TextView) activity.findViewById(R.id.textViewItemFileName)).getText().toString());
        activity.findViewById(R.id.buttonImport).performClick();
        // The summary dialog is found by its class name as the tag, and it appears only once the
        // import has finished.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ImportSummaryDialogFragment.class.getName()) != null);

        Realm realm = Realm.getDefaultInstance();
        Item saw = realm.where(Item.class).equalTo("name", "Saw").findFirst();
        assertEquals(4f, saw.getAmount(), 0f);
        assertEquals("Steel", saw.getTags().get(0).getName());
        assertEquals(1, realm.where(Group.class).equalTo("name", "Tools").findFirst().getItems().size());
        assertNull(realm.where(Item.class).equalTo("name", "Drill").findFirst());

        DialogFragment summary = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ImportSummaryDialogFragment.class.getName());
        RecyclerView list = summary.getDialog().findViewById(R.id.recyclerView);
        // Robolectric does not lay out the dialog's list by itself; a measure and a fixed 1000 by
        // 2000 layout make it create its row views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Two rows in the summary; the second is the rejected line, shown with its number 2 (the
        // second data line) and its raw text without the newline.
        assertEquals(2, list.getAdapter().getItemCount());
        View errorRow = list.getChildAt(1);
        assertEquals("2", ((TextView) errorRow.findViewById(R.id.textViewErrorRowNumber)).getText().toString());
        assertEquals("Drill,D-1,12 pcs,0,0,,,0,,", ((TextView) errorRow.findViewById(R.id.textViewErrorRowValue)).getText().toString());
    }

    @Test
    public void theSeparatorSwitchSetToSemicolonImportsASemicolonFile() throws Exception {
        File csv = File.createTempFile("items", ".csv");
        try (FileWriter w = new FileWriter(csv)) {
            w.write("Name;Barcode;Quantity;Warning;Level;Description;Fields;Favorite;Groups;Tags\n");
            // The description contains a comma, so it stays whole only when the separator is a
            // semicolon.
            w.write("Screw;SC-1;40;0;0;Small, flat head;;0;;\n");
        }
        watchRewardedVideo("rewarded_video_importing_ratio");
        ImportExportActivity activity = Robolectric.buildActivity(ImportExportActivity.class).setup().get();

        activity.findViewById(R.id.linearLayoutItemHolderImportItem).performClick();
        pickFile(activity, csv);
        View separator = activity.findViewById(R.id.iconSwitchSeparator);
        // a user taps only what has a size on the screen
        assertTrue(separator.isShown() && separator.getWidth() > 0 && separator.getHeight() > 0);
        // One click sets the separator switch to semicolon before the import starts.
        separator.performClick();
        activity.findViewById(R.id.buttonImport).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ImportSummaryDialogFragment.class.getName()) != null);

        Item screw = Realm.getDefaultInstance().where(Item.class).equalTo("name", "Screw").findFirst();
        assertEquals(40f, screw.getAmount(), 0f);
        assertEquals("Small, flat head", screw.getDescription());
    }

    @Test
    public void linkedDriveStoresTheGuideSampleFileAndUnlinks() throws Exception {
        // The importing reward is used to unlock this screen before the drive row is touched.
        watchRewardedVideo("rewarded_video_importing_ratio");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImportExportActivity activity = Robolectric.buildActivity(ImportExportActivity.class).setup().get();

        activity.findViewById(R.id.linearLayoutItemHolder).performClick();
        // Clicking the drive row starts sign-in for a result; the test builds SignInHubActivity
        // itself and hands its result code and intent back to the screen, as the system would.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadowOf(activity).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // A successful sign-in leaves the switch checked.
        assertTrue(((Switch) activity.findViewById(R.id.switchButton)).isChecked());

        activity.findViewById(R.id.buttonShowImportGuide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment guide = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ImportGuidelineDialogFragment.class.getName());
        guide.getDialog().findViewById(R.id.buttonImportItemDemoFile).performClick();
        // The sample file is stored under a folder inside the app's files directory; one subfolder
        // is expected in it.
        File drive = new File(activity.getFilesDir(), "google-drive/user@localhost");
        String name = activity.getString(R.string.import_item_demo_file) + ".csv";
        // Waits until there is exactly one subfolder and it holds a non-empty file named after the
        // demo string with a .csv ending.
        waitFor(() -> drive.listFiles() != null && drive.listFiles().length == 1 && new File(drive.listFiles()[0], name).length() > 0);
        String csv = new String(Files.readAllBytes(new File(drive.listFiles()[0], name).toPath()), StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains(activity.getString(R.string.import_demo_item_line_one)));

        // Clicking the row again while linked opens a confirmation dialog; its positive button
        // unlinks, which clears both the switch and the stored setting.
        activity.findViewById(R.id.linearLayoutItemHolder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((Switch) activity.findViewById(R.id.switchButton)).isChecked());
        assertFalse(MainApp.getInstance().getSettings().isUploadToGoogleDrive());
    }

    /**
     * Watches a rewarded video from the main screen's drawer; the remote config's ratios make the
     * reward the one named by ratioKey.
     */
    static void watchRewardedVideo(String ratioKey) {
        // All three ratios start at "0" and the named key is raised to "100": for the importing
        // key the ratios become 0, 100 and 0.
        Map<String, Object> ratios = new HashMap<>();
        ratios.put("rewarded_video_advert_ratio", "0");
        ratios.put("rewarded_video_importing_ratio", "0");
        ratios.put("rewarded_video_exporting_ratio", "0");
        ratios.put(ratioKey, "100");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(ratios);
        // Ads must be filled for a rewarded video to be offered; tearDown turns this off again.
        AdsTestHooks.fillAds(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each idle lets the work posted by the step before it run, such as building the drawer
        // and showing the dialog, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.menuButtonRewardedVideo, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the file picker the activity opened with the given file, as the system would.
     */
    static void pickFile(Activity activity, File file) {
        // Takes the next for-result start, which must be the picker; if nothing was started, this
        // fails with a NullPointerException.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Returns RESULT_OK with a file URI as the data, as a picker does.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Runs the main looper until the work of the background threads has arrived.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times, sleeping 25 ms and idling the looper each round, about 5
        // seconds in all; a condition that is already true ends the loop before any sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On failure, the message shows the latest toast, which tells what the screen last
        // reported.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }
}
