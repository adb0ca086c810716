/*
 * Tests CSV export and import around an ObjectHistoryActivity opened on one item. setUp clears all
 * four model tables and stores "saw" at amount 4 with description "Old" and two quantity
 * histories, 4 and 7. Exports complete later, so tests poll for a toast or a non-empty file while
 * idling the main looper. Imports go through importFile, which blocks until a callback fires. With
 * the ALL filter, the files are passed in the positional order items, groups, tags. The import
 * tests cover a row rejected on a bad favorite value, three merged files, an unreadable file and
 * the demo files the exporter writes.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.ObjectHistoryActivity;
import com.belnonia.android.smartinventory.activity.PremiumActivity;
import com.belnonia.android.smartinventory.object.ImportSummary;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.object.db.Tag;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CsvImportExporterTest {

    private ObjectHistoryActivity activity;

    @Before
    public void setUp() throws Exception {
        TestStore.forgetFileRoots();
        // Deletes every row of each model type, so each test starts with only the saw and its
        // histories.
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.delete(Item.class);
            r.delete(Group.class);
            r.delete(Tag.class);
            r.delete(QuantityHistory.class);
            Item item = new Item();
            item.setId("saw");
            item.setName("Saw");
            item.setAmount(4);
            item.setDescription("Old");
            item.setCreateDate(new Date(0));
            item.setUpdateDate(new Date(0));
            RealmList<QuantityHistory> histories = new RealmList<>();
            for (float amount : new float[]{4, 7}) {
                QuantityHistory history = new QuantityHistory();
                // Concatenating a float gives the ids "h4.0" and "h7.0".
                history.setId("h" + amount);
                history.setNewAmount(amount);
                history.setChangeDate(new Date());
                histories.add(history);
            }
            item.setQuantityHistories(histories);
            r.copyToRealm(item);
        });
        // The object type is passed as the enum ordinal, along with the item id.
        Intent intent = new Intent().putExtra("ObjectType", AppConstants.ObjectType.ITEM.ordinal()).putExtra("ObjectID", "saw");
        activity = Robolectric.buildActivity(ObjectHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void historyExportIsPremiumAndWritesOneRowPerQuantityChange() throws Exception {
        // Without premium, the export menu opens PremiumActivity with the object-history warning
        // instead of exporting.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuButtonExport));
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals(activity.getString(R.string.object_history_premium_warning), premium.getStringExtra("ShowPremiumWarningMessage"));

        // A mounted external storage and the write permission let the exporter write under
        // SmartInventory/Export.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calling the exporter directly skips the premium check the menu applies.
        CsvImportExporter exporter = new CsvImportExporter(activity);
        exporter.setItemId("saw");
        exporter.exportData(AppConstants.ItemFilter.ITEM_HISTORY);
        // Polls up to 200 times 25 ms, about 5 seconds, for a toast, idling the main looper so a
        // posted toast gets shown.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.export_success_quantity_changes), ShadowToast.getTextOfLatestToast());
        File[] files = new File(Environment.getExternalStorageDirectory(), "SmartInventory/Export").listFiles();
        String[] lines = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).split("\n");
        // A header line plus one row for each of the two histories, so 3 lines, with the last row
        // holding the amount 7.0.
        assertEquals(3, lines.length);
        assertTrue(lines[2], lines[2].contains(",7.0,"));
    }

    @Test
    public void aDescriptionWithALineBreakIsExportedOnOneRowAndImportsBack() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // A description with a line break, to be exported and read back.
        realm.executeTransaction(r -> r.where(Item.class).equalTo("id", "saw").findFirst().setDescription("Sharp\nsteel"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new CsvImportExporter(activity).exportData(AppConstants.ItemFilter.ITEM);
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File[] files = new File(Environment.getExternalStorageDirectory(), "SmartInventory/Export").listFiles();

        ImportSummary summary = importFile(AppConstants.ItemFilter.ITEM, Uri.fromFile(files[0]));

        assertEquals(1, summary.getRowCount());
        assertEquals(0, summary.getErrorRowCount());
        // The line break comes back as a space: "Sharp\nsteel" is imported as "Sharp steel".
        assertEquals("Sharp steel", realm.where(Item.class).equalTo("id", "saw").findFirst().getDescription());
    }

    @Test
    public void rejectedRowLeavesTheStoredItemAsItWasAndIsReported() throws Exception {
        // The Saw row has the favorite value "maybe"; the Drill row is valid.
        File csv = csv("Name,Barcode,Quantity,Warning,Level,Description,Fields,Favorite,Groups,Tags",
                "Saw,S-9,9,0,0,New,,maybe,,",
                "Drill,,2,1,1,,[Size:L],0,[Tools],");

        ImportSummary summary = importFile(AppConstants.ItemFilter.ITEM, Uri.fromFile(csv));

        Item saw = Realm.getDefaultInstance().where(Item.class).equalTo("name", "Saw").findFirst();
        // The rejected row changed nothing: the amount is still 4, the description still "Old" and
        // the id ref still null, even though the row carried S-9.
        assertEquals(4f, saw.getAmount(), 0f);
        assertEquals("Old", saw.getDescription());
        assertNull(saw.getIdRef());
        assertEquals(2, summary.getRowCount());
        assertEquals(1, summary.getAddedRowCount());
        assertEquals(1, summary.getErrorRowCount());
        // Row number 1 is the first data row after the header; the reason text is formatted with
        // the bad value.
        assertEquals(1, summary.getErrorRows().get(0).getRowNumber());
        assertEquals(activity.getString(R.string.import_is_favorite_not_bool, "maybe"), summary.getErrorRows().get(0).getReason());
    }

    @Test
    public void threeFilesImportTagsThenItemsThenGroupsIntoOneSummary() throws Exception {
        File tags = csv("Name,Barcode,Description,Fields,Favorite,Items,Groups", "Steel,,,,0,[Saw],");
        File items = csv("Name,Barcode,Quantity,Warning,Level,Description,Fields,Favorite,Groups,Tags", "Saw,,5,0,0,,,0,,[Steel]");
        // The second group row is empty in every column and is reported as a group error.
        File groups = csv("Name,Barcode,Description,Fields,Favorite,Items,Tags", "Tools,,,,1,[Saw | Hammer],[Steel]", ",,,,,,");

        // Positional order items, groups, tags; the three results merge into one summary.
        ImportSummary summary = importFile(AppConstants.ItemFilter.ALL, Uri.fromFile(items), Uri.fromFile(groups), Uri.fromFile(tags));

        // 4 rows: 1 tag, 1 item and 2 group rows.
        assertEquals(4, summary.getRowCount());
        // Saw was already stored, so it counts as modified; the Steel tag and the Tools group
        // count as added.
        assertEquals(1, summary.getModifiedRowCount());
        assertEquals(2, summary.getAddedRowCount());
        assertEquals(AppConstants.ItemFilter.GROUP, summary.getErrorRows().get(0).getImportExportType());
        Realm realm = Realm.getDefaultInstance();
        Group tools = realm.where(Group.class).equalTo("name", "Tools").findFirst();
        assertEquals(2, tools.getItems().size());
        assertEquals("Steel", realm.where(Item.class).equalTo("name", "Saw").findFirst().getTags().get(0).getName());
        // The file's amount of 5 replaces the stored 4.
        assertEquals(5f, realm.where(Item.class).equalTo("name", "Saw").findFirst().getAmount(), 0f);
    }

    @Test
    public void unreadableFileEndsTheImportWithAFailure() throws Exception {
        // This file is never created.
        Uri missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.csv"));

        // With one unreadable file, onFailure fires and importFile returns null; the error toast
        // shows after idling.
        assertNull(importFile(AppConstants.ItemFilter.ITEM, missing));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.import_error_item), ShadowToast.getTextOfLatestToast());

        // With ALL, the unreadable file in the tag slot does not end in onFailure: the summary
        // records the tag type's ordinal as the failed file and counts no rows.
        ImportSummary summary = importFile(AppConstants.ItemFilter.ALL, null, null, missing);
        assertEquals(AppConstants.ItemFilter.TAG.ordinal(), summary.getErrorFileType());
        assertFalse(summary.getRowCount() > 0);
    }

    @Test
    public void guideSampleFilesImportWithoutErrors() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "SmartInventory/ImportDemo");
        Uri[] samples = new Uri[3];
        int[] names = {R.string.import_item_demo_file, R.string.import_group_demo_file, R.string.import_tag_demo_file};
        AppConstants.ItemFilter[] filters = {AppConstants.ItemFilter.ITEM, AppConstants.ItemFilter.GROUP, AppConstants.ItemFilter.TAG};
        for (int i = 0; i < 3; i++) {
            // The second constructor argument makes the exporter write the demo files into
            // SmartInventory/ImportDemo, named by string resources.
            new CsvImportExporter(activity, true).exportData(filters[i]);
            File sample = new File(folder, activity.getString(names[i]) + ".csv");
            // Waits up to about 5 seconds for the file to have content, then 100 ms more for the
            // write to finish.
            for (int j = 0; j < 200 && sample.length() == 0; j++)
                Thread.sleep(25);
            Thread.sleep(100);
            samples[i] = Uri.fromFile(sample);
        }

        ImportSummary summary = importFile(AppConstants.ItemFilter.ALL, samples);

        // The three demo files hold 9 rows in all and none is rejected.
        assertEquals(9, summary.getRowCount());
        assertEquals(0, summary.getErrorRowCount());
        assertEquals(2, Realm.getDefaultInstance().where(Group.class).equalTo("name", "Tools").findFirst().getItems().size());
    }

    /**
     * Joins the lines with \n and ends the file with a newline.
     */
    private static File csv(String... lines) throws IOException {
        File file = File.createTempFile("import", ".csv");
        try (FileWriter w = new FileWriter(file)) {
            w.write(String.join("\n", lines) + "\n");
        }
        return file;
    }

    /**
     * Runs importData and waits for its callback; null when the import failed.
     */
    private ImportSummary importFile(AppConstants.ItemFilter filter, Uri... uris) throws InterruptedException {
        // Either callback releases the latch; result[0] stays null when onFailure fires.
        CountDownLatch done = new CountDownLatch(1);
        ImportSummary[] result = new ImportSummary[1];
        new CsvImportExporter(activity).importData(filter, new ArrayList<>(Arrays.asList(uris)), new CsvImportExporter.ImportCallback() {
            @Override
            public void onSuccess(ImportSummary importSummary) {
                result[0] = importSummary;
                done.countDown();
            }

            @Override
            public void onFailure() {
                done.countDown();
            }
        });
        // Fails the test if neither callback arrives within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }
}
