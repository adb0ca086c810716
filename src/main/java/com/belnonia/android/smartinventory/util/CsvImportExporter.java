/*
 * Writes the inventory's items, groups and tags, or one item's quantity history, to UTF-8 CSV
 * files, and reads item, group and tag CSVs back into Realm. Each export method picks a file name
 * from demoMode, then on its own thread writes a byte order mark, a header row and one row per
 * record, joining linked names as "[A | B]", and reports through an ExportCallback that exportData
 * connects to the progress dialog, a toast and shareFile. Each import method reads a content URI
 * line by line, skips the header, splits each row on the configured separator and applies the row
 * in its own Realm transaction, which is cancelled when a field fails validation. Row outcomes are
 * counted into an ImportSummary handed to an ImportCallback, and importData starts the chosen
 * import on a new thread.
 */
package com.belnonia.android.smartinventory.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.ImportErrorRowDetail;
import com.belnonia.android.smartinventory.object.ImportSummary;
import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.drive.DriveFileService;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;

public class CsvImportExporter {
    /**
     * Supplies every localized string, the content resolver for imports, the progress dialogs and
     * the UI thread that showToast posts to; it is set once in either constructor.
     */
    final Activity activity;
    /**
     * When true, exports go to the "ImportDemo/" folder under a fixed file name from resources,
     * leave out the usage count, create date and update date headers, and write three lines from
     * resources instead of stored records. The resulting 7 or 10 columns are the short layouts
     * that the import methods accept.
     */
    private boolean demoMode;
    /**
     * Read only by exportItemHistory, both before and inside its thread, so setItemId must be
     * called before exportData with ITEM_HISTORY.
     */
    private String itemId;
    /**
     * Chooses the delimiter that the import methods split rows on. The export methods ignore it
     * and always write ",", so a file exported here imports back only with COMMA.
     */
    private CsvSeparator separator = CsvSeparator.COMMA;

    public CsvImportExporter(Activity act) {
        this.activity = act;
    }

    public CsvImportExporter(Activity act, boolean demoMode) {
        this.demoMode = demoMode;
        this.activity = act;
    }

    /**
     * Takes effect for the next import; an import already running reads the field once per row.
     */
    public void setSeparator(CsvSeparator separator) {
        this.separator = separator;
    }

    /**
     * Returns null when the activity is finishing or when ProgressDialog.show throws
     * IllegalArgumentException, so every caller has to accept a null dialog; hideProgressDialog
     * and dismissProgressDialog both check for it.
     */
    private ProgressDialog showProgressDialog(int message) {
        ProgressDialog dialog = null;
        if (!activity.isFinishing()) {
            try {
                // The last argument makes the dialog indeterminate, since the exports report no
                // progress count.
                dialog = ProgressDialog.show(activity, activity.getString(R.string.please_wait), activity.getString(message), true);
            } catch (IllegalArgumentException e) {
            }
        }
        return dialog;
    }

    /**
     * Creates the export folder, shows the dialog, then starts the export for the chosen type with
     * a callback that hides the dialog, shows a result toast and shares the written file. If the
     * folder can't be created the method returns before any dialog is shown, and no callback runs.
     * A type matching none of the branches leaves the dialog on screen with no export started.
     */
    public void exportData(AppConstants.ItemFilter type) {
        // demoMode picks the target subfolder; the demo CSVs land in "ImportDemo/", normal exports
        // in "Export/".
        File directory = InventoryUtils.createExportFolder(activity, demoMode ? "ImportDemo/" : "Export/");
        if (directory == null)
            return;

        // Created before the export starts so the callbacks below can capture it; it may be null.
        final ProgressDialog progressDialog = showProgressDialog(R.string.export_op_start);
        // The ALL case starts with the item export and hands the directory and dialog to
        // ExportItemListener, whose code decides what happens after the item file is written.
        if (type == AppConstants.ItemFilter.ALL) {
            exportItems(directory, new ExportItemListener(this, directory, progressDialog));
        } else if (type == AppConstants.ItemFilter.ITEM) {
            exportItems(directory, new ExportCallback() {
                @Override
                public void onSuccess(String savedFilePath) {
                    hideProgressDialog(progressDialog);
                    // In demo mode the same export builds a sample import file, so the success
                    // message refers to the demo rather than to an export.
                    showToast(demoMode ? R.string.import_demo_success_item : R.string.export_success_item);
                    // Either uploads the file to Drive or opens it locally, depending on
                    // isCloudSyncEnabled.
                    shareFile(savedFilePath);
                }

                @Override
                public void onFailure() {
                    hideProgressDialog(progressDialog);
                    showToast(R.string.export_error_item);
                }
            });
        } else if (type == AppConstants.ItemFilter.GROUP) {
            exportGroups(directory, new ExportCallback() {
                @Override
                public void onSuccess(String savedFilePath) {
                    hideProgressDialog(progressDialog);
                    showToast(demoMode ? R.string.import_demo_success_group : R.string.export_success_group);
                    shareFile(savedFilePath);
                }

                @Override
                public void onFailure() {
                    hideProgressDialog(progressDialog);
                    showToast(R.string.export_error_group);
                }
            });
        } else if (type == AppConstants.ItemFilter.TAG) {
            exportTags(directory, new ExportCallback() {
                @Override
                public void onSuccess(String savedFilePath) {
                    hideProgressDialog(progressDialog);
                    showToast(demoMode ? R.string.import_demo_success_tag : R.string.export_success_tag);
                    shareFile(savedFilePath);
                }

                @Override
                public void onFailure() {
                    hideProgressDialog(progressDialog);
                    showToast(R.string.export_error_tag);
                }
            });
        } else if (type == AppConstants.ItemFilter.ITEM_HISTORY) {
            // Needs itemId set beforehand; exportItemHistory reports a missing item or an empty
            // history through onFailure.
            exportItemHistory(directory, new ExportCallback() {
                @Override
                public void onSuccess(String savedFilePath) {
                    hideProgressDialog(progressDialog);
                    showToast(R.string.export_success_quantity_changes);
                    shareFile(savedFilePath);
                }

                @Override
                public void onFailure() {
                    hideProgressDialog(progressDialog);
                    showToast(R.string.export_error_quantity_changes);
                }
            });
        }
    }

    /**
     * Writes every group to a new CSV in directory on a background thread and passes the absolute
     * path to onSuccess, or calls onFailure and records the exception when anything throws. A full
     * export has 10 columns: name, QR/barcode value, description, custom areas, favorite, usage
     * count, create date, update date, item names and tag names. Demo mode drops the three usage
     * and date columns, giving the 7-column layout.
     */
    void exportGroups(File directory, final ExportCallback dataExportCallback) {
        final String fileName;
        if (demoMode)
            fileName = activity.getString(R.string.import_group_demo_file);
        else
            fileName = activity.getString(R.string.app_name) + " - " + activity.getString(R.string.group_list) + " - " + InventoryUtils.formatDateForFile(new Date());

        // Built before the thread starts so both the writer and the callback use the same path; an
        // existing file of that name is overwritten by FileOutputStream.
        final String savedFilePath = new File(directory.getPath(), fileName + ".csv").getAbsolutePath();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The writer encodes as UTF-8 regardless of the platform default, so non-ASCII
                    // names survive.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(savedFilePath), Charset.forName("UTF-8")));
                    // A UTF-8 byte order mark as the first character lets spreadsheet programs
                    // recognise the encoding.
                    pw.print('\ufeff');

                    RealmResults<Group> groups;

                    // Opened inside the thread because a Realm instance and its results may only
                    // be used on the thread that opened them.
                    Realm realm = Realm.getDefaultInstance();
                    RealmQuery<Group> query = realm.where(Group.class);
                    groups = query.findAll();

                    // Header titles come from resources, so the header text follows the device
                    // language; the import skips this first line without reading it.
                    pw.write(activity.getString(R.string.name));
                    pw.write(",");
                    pw.write(activity.getString(R.string.qr_barcode_value));
                    pw.write(",");
                    pw.write(activity.getString(R.string.description));
                    pw.write(",");
                    pw.write(activity.getString(R.string.additional_field));
                    pw.write(",");
                    pw.write(activity.getString(R.string.isFavorite));
                    pw.write(",");
                    if (!demoMode) {
                        pw.write(activity.getString(R.string.sort_usage_count));
                        pw.write(",");
                        pw.write(activity.getString(R.string.sort_create_date));
                        pw.write(",");
                        pw.write(activity.getString(R.string.update_date));
                        pw.write(",");
                    }
                    pw.write(activity.getString(R.string.related_item_list));
                    pw.write(",");
                    pw.write(activity.getString(R.string.related_tag_list));
                    pw.write("\n");

                    int iCount, i;
                    // Field order in each row must match the header above and the column indexes
                    // that importGroups reads.
                    if (!demoMode) {
                        for (Group group : groups) {
                            // Free text goes through escapeComma, so a name like "Bolts, M4" is
                            // written as "Bolts- M4" and cannot add a column.
                            pw.write(escapeComma(group.getName()));
                            pw.write(",");
                            pw.write(escapeComma(group.getIdRef()));
                            pw.write(",");
                            pw.write(escapeComma(group.getDescription()));
                            pw.write(",");
                            // Writes the bracketed areas and the comma that ends that column.
                            writeAreas(pw, group.getCustomAreas());
                            // Favorite is written as the localized true/false string, which
                            // importGroups accepts alongside "1" and "0".
                            pw.write(activity.getString(group.isFavorite() ? R.string.true_ : R.string.false_));
                            pw.write(",");
                            pw.write(String.valueOf(group.getOpenCount()));
                            pw.write(",");
                            pw.write(InventoryUtils.formatDate(group.getCreateDate()));
                            pw.write(",");
                            pw.write(InventoryUtils.formatDate(group.getUpdateDate()));
                            pw.write(",");

                            // Linked item names are bracketed and joined by " | ", e.g. items
                            // Drill and Saw give "[Drill | Saw]". No items leaves the field empty,
                            // which importGroups reads as "clear the links".
                            iCount = group.getItems().size();
                            if (iCount > 0) {
                                pw.write("[");
                                for (i = 0; i < iCount; i++) {
                                    pw.write(escapeComma(group.getItems().get(i).getName()));
                                    if (i != iCount - 1)
                                        pw.write(" | ");
                                }
                                pw.write("]");
                            }
                            pw.write(",");

                            iCount = group.getTags().size();
                            if (iCount > 0) {
                                pw.write("[");
                                for (i = 0; i < iCount; i++) {
                                    pw.write(escapeComma(group.getTags().get(i).getName()));
                                    if (i != iCount - 1)
                                        pw.write(" | ");
                                }
                                pw.write("]");
                            }
                            pw.write("\n");
                        }
                    } else {
                        // Demo rows are written as stored in resources, with no separator or
                        // newline added between them here.
                        pw.write(activity.getString(R.string.import_demo_group_line_one));
                        pw.write(activity.getString(R.string.import_demo_group_line_two));
                        pw.write(activity.getString(R.string.import_demo_group_line_three));
                    }
                    // Closed once all rows are written; the result objects are not used after
                    // this.
                    realm.close();

                    pw.flush();
                    pw.close();
                    // Called on this background thread, not the UI thread.
                    dataExportCallback.onSuccess(savedFilePath);
                } catch (Exception e) {
                    // Any exception, including a failure to open the file, ends the export here;
                    // the partly written file is left on disk.
                    dataExportCallback.onFailure();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }.start();
    }

    /**
     * Posts to the UI thread because the export callbacks run on worker threads.
     */
    void showToast(final int messageResourceId) {
        activity.runOnUiThread(() -> InventoryUtils.showToastResource(messageResourceId, true));
    }

    /**
     * Default for areas in the middle of a row: the column is ended with a comma.
     */
    private PrintWriter writeAreas(PrintWriter pw, RealmList<CustomArea> customAreas) throws IOException {
        return writeAreas(pw, customAreas, true);
    }

    /**
     * Writes each area as "key:value" inside brackets, joined by " | ", then ends the column with
     * "," or, when appendComma is false, ends the row with "\n". Key and value pass through
     * cleanText first, so ',', ':', '[' and ']' inside them become '-' and cannot break the
     * import's split on ':' or its bracket stripping. Key "Size" and value "10:20" with key
     * "Color" and value "red" give "[Size-10-20 | Color:red]"? No: they give "[Size:10-20 |
     * Color:red]". An empty list writes only the terminator.
     */
    private PrintWriter writeAreas(PrintWriter pw, RealmList<CustomArea> customAreas, boolean appendComma) throws IOException {
        int jCount = customAreas.size();
        CustomArea customArea;
        if (jCount > 0) {
            pw.write("[");
            for (int j = 0; j < jCount; j++) {
                customArea = customAreas.get(j);
                // A null entry writes nothing for itself, but the " | " after it is still written.
                if (customArea != null)
                    pw.write(escapeComma(cleanText(customArea.getKey()) + ":" + cleanText(customArea.getValue())));

                if (j != jCount - 1)
                    pw.write(" | ");
            }
            pw.write("]");
        }
        pw.write(appendComma ? "," : "\n");
        return pw;
    }

    /**
     * Imports groups from a CSV of 7 or 10 columns, matched to stored groups by exact name: a
     * known name updates that group, an unknown one inserts a new group. Each data row gets its
     * own transaction, so a failing row leaves earlier committed rows in place and adds an error
     * entry with its line. A null uri reports an empty summary. The method runs on the calling
     * thread and blocks it until the whole file is read.
     */
    void importGroups(final Uri uri, final ImportCallback importItemListener) {
        if (uri == null) {
            importItemListener.onSuccess(new ImportSummary());
            return;
        }

        BufferedReader reader = null;
        try {
            // Reads with InputStreamReader's default charset; openInputStream throwing lands in
            // the outer catch and becomes onFailure.
            reader = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(uri)));

            String mLine;
            String[] rowData;
            // rowCount counts lines read including the header, so it is also the line index given
            // to createRowError; each early "continue" below increments it itself because it skips
            // the increment at the end of the loop.
            int rowCount = 0, addedCount = 0, modifiedCount = 0, errorCount = 0;

            ImportSummary importSummary = new ImportSummary();

            ArrayList<ImportErrorRowDetail> errorRows = new ArrayList<>();
            ImportErrorRowDetail importErrorRowDetail;

            // Set by the first 10-field row and never reset within one file, so a file is read
            // with one column layout from then on.
            boolean hasDescription = false;

            String groupName, groupDescription, groupIdRef, groupItems, groupCustomAreas, groupTags, groupIsFavorite;
            Realm realm = null;
            Group group;
            boolean isNew;

            while ((mLine = reader.readLine()) != null) {
                // the first line holds the column titles
                if (rowCount == 0) {
                    rowCount++;
                    continue;
                }

                try {
                    // Limit -1 keeps trailing empty fields, so "Box,,,,,," yields 7 fields instead
                    // of 1; without it a row with empty last columns would fail the count check.
                    rowData = mLine.split(separator == CsvSeparator.COMMA ? "," : ";", -1);
                    if (rowData.length == 10)
                        hasDescription = true;

                    // Any other field count, such as a name containing an unescaped separator,
                    // records a missing-value error; no transaction has been opened yet.
                    if (rowData.length == 7 || hasDescription) {
                        groupName = rowData[0];
                        if (!groupName.isEmpty()) {
                            // Checked before the transaction begins; the name alone decides
                            // between update and insert, so renaming a group in the file creates a
                            // second group.
                            isNew = !InventoryUtils.hasObjectWithName(Group.class, groupName);

                            groupIdRef = rowData[1];
                            groupDescription = rowData[2];

                            groupCustomAreas = rowData[3];
                            groupIsFavorite = rowData[4];

                            // full exports carry three extra columns (usage count, create and update date)
                            groupItems = rowData[hasDescription ? 8 : 5];
                            // Columns 5 to 7 of a full export (usage count, create date, update
                            // date) are never read, so stored values for them are kept.
                            groupTags = rowData[hasDescription ? 9 : 6];

                            // One instance per row, closed on every exit path of the row including
                            // the catch below.
                            realm = Realm.getDefaultInstance();

                            realm.beginTransaction();

                            // An existing group is fetched managed, so every setter below writes
                            // to the database inside this transaction. A new group stays an
                            // unmanaged object until insertOrUpdate at the end of the row, and the
                            // isManaged checks below depend on this difference.
                            if (!isNew) {
                                RealmQuery<Group> query = realm.where(Group.class);
                                query.equalTo("name", groupName);
                                group = query.findFirst();
                            } else {
                                group = new Group();
                                group.setId(InventoryUtils.generateUuid());
                                group.setName(groupName);
                            }

                            // Empty ID-reference and description fields leave the stored values
                            // unchanged; they cannot be cleared through import. Empty favorite,
                            // items and tags fields reset those values instead.
                            if (!groupIdRef.isEmpty())
                                group.setIdRef(groupIdRef.trim());

                            // Only a new group gets a create date; both cases get the current time
                            // as update date.
                            if (isNew) {
                                group.setCreateDate(new Date());
                                group.setUpdateDate(new Date());
                            } else
                                group.setUpdateDate(new Date());

                            if (!groupDescription.isEmpty())
                                group.setDescription(groupDescription.trim());

                            // Strips every bracket, splits on '|', then splits each piece on ':'.
                            // "[Size:10 | Color:red]" gives keys Size and Color with values 10 and
                            // red. In "Ratio:1:2" the value is "1", because only the first two
                            // parts are used. A piece with no ':' makes areaSub[1] throw, and the
                            // row ends in the catch as an unknown error.
                            if (!groupCustomAreas.isEmpty()) {
                                RealmList<CustomArea> customAreas = new RealmList<>();
                                String[] areas = groupCustomAreas.replace("[", "").replace("]", "").split("\\|", -1);

                                String area;
                                String[] areaSub;
                                CustomArea customArea;

                                boolean hasAreaError = false;
                                for (String area1 : areas) {
                                    area = area1;
                                    areaSub = area.split(":", -1);
                                    String title = areaSub[0].trim();
                                    String content = areaSub[1].trim();

                                    // An empty key rejects the whole row; an empty value is
                                    // accepted.
                                    if (title.isEmpty()) {
                                        hasAreaError = true;
                                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_additional_area_key_value_null, title + " " + content), rowCount, AppConstants.ItemFilter.GROUP));
                                        break;
                                    }

                                    customArea = new CustomArea();
                                    customArea.setId(InventoryUtils.generateUuid());
                                    customArea.setKey(title);
                                    customArea.setValue(content);
                                    customArea.setCustomAreaType(AppConstants.ColorScope.DEFAULT.ordinal());

                                    // For a stored group each new area is written into the realm
                                    // right away within this transaction; for a new group the
                                    // areas stay unmanaged and are written together with it by
                                    // insertOrUpdate.
                                    if (RealmObject.isManaged(group))
                                        customArea = realm.copyToRealm(customArea);

                                    customAreas.add(customArea);
                                }

                                if (hasAreaError) {
                                    rowCount++;
                                    errorCount++;
                                    // Rolls back everything this row wrote so far, including areas
                                    // already copied into the realm.
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }

                                // The old areas are deleted from the database, not just unlinked,
                                // so they do not remain as orphans. This runs only after every
                                // area parsed, so a rejected row keeps the old ones.
                                if (RealmObject.isManaged(group))
                                    group.getCustomAreas().deleteAllFromRealm();

                                group.setCustomAreas(customAreas);
                            }

                            if (!groupIsFavorite.isEmpty()) {
                                groupIsFavorite = groupIsFavorite.trim();

                                // Accepts the localized true/false strings, case-insensitive, or
                                // "1"/"0"; "yes", for example, rejects the row.
                                if (groupIsFavorite.equalsIgnoreCase(activity.getString(R.string.true_)) || groupIsFavorite.equalsIgnoreCase(activity.getString(R.string.false_))) {
                                    group.setFavorite(groupIsFavorite.equalsIgnoreCase(activity.getString(R.string.true_)));
                                } else if (groupIsFavorite.equalsIgnoreCase("1") || groupIsFavorite.equalsIgnoreCase("0")) {
                                    group.setFavorite(groupIsFavorite.equalsIgnoreCase("1"));
                                } else {
                                    errorRows.add(createRowError(mLine, activity.getString(R.string.import_is_favorite_not_bool, groupIsFavorite), rowCount, AppConstants.ItemFilter.GROUP));
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }
                            } else {
                                group.setFavorite(false);
                            }

                            // Each name must match an item exactly; an unknown name creates a new
                            // item with only a fresh id, the name and the current dates. Those
                            // items are written in this row's transaction, so a later rejection of
                            // the row also discards them.
                            if (!groupItems.isEmpty()) {
                                RealmList<Item> items = new RealmList<>();
                                String[] itemIds = groupItems.replace("[", "").replace("]", "").split("\\|", -1);

                                boolean hasItemError = false;
                                Item currentItem;
                                RealmQuery<Item> itemQuery;
                                for (String itemId : itemIds) {
                                    itemId = itemId.trim();

                                    // An empty piece, as in "[Drill | ]", rejects the row.
                                    if (itemId.isEmpty()) {
                                        hasItemError = true;
                                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_item_name_null), rowCount, AppConstants.ItemFilter.GROUP));
                                        break;
                                    }

                                    itemQuery = realm.where(Item.class);
                                    itemQuery.equalTo("name", itemId);
                                    currentItem = itemQuery.findFirst();
                                    if (currentItem == null) {
                                        currentItem = new Item();
                                        currentItem.setId(InventoryUtils.generateUuid());
                                        currentItem.setName(itemId);
                                        Date date = new Date();
                                        currentItem.setCreateDate(date);
                                        currentItem.setUpdateDate(date);
                                        // The managed copy returned here is what goes into the
                                        // list, not the unmanaged object built above.
                                        currentItem = realm.copyToRealmOrUpdate(currentItem);
                                    }
                                    items.add(currentItem);
                                }

                                if (hasItemError) {
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }

                                // Replaces the whole item list, so items not named in the file
                                // lose their link to this group.
                                group.setItems(items);
                            } else
                                group.setItems(new RealmList<>());

                            if (!groupTags.isEmpty()) {
                                RealmList<Tag> tags = new RealmList<>();
                                String[] tagIds = groupTags.replace("[", "").replace("]", "").split("\\|", -1);

                                boolean hasTagError = false;
                                Tag currentTag;
                                RealmQuery<Tag> tagQuery;
                                for (String tagId : tagIds) {
                                    tagId = tagId.trim();

                                    if (tagId.isEmpty()) {
                                        hasTagError = true;
                                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_tag_name_null), rowCount, AppConstants.ItemFilter.GROUP));
                                        break;
                                    }

                                    tagQuery = realm.where(Tag.class);
                                    tagQuery.equalTo("name", tagId);
                                    currentTag = tagQuery.findFirst();
                                    if (currentTag == null) {
                                        currentTag = new Tag();
                                        currentTag.setId(InventoryUtils.generateUuid());
                                        currentTag.setName(tagId);
                                        Date date = new Date();
                                        currentTag.setCreateDate(date);
                                        currentTag.setUpdateDate(date);
                                        currentTag = realm.copyToRealmOrUpdate(currentTag);
                                    }
                                    tags.add(currentTag);
                                }

                                if (hasTagError) {
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }

                                group.setTags(tags);
                            } else
                                group.setTags(new RealmList<>());

                            // A managed group was already updated in place; only a new group needs
                            // inserting, with its areas, items and tags.
                            if (RealmObject.isManaged(group)) {
                                modifiedCount++;
                            } else {
                                realm.insertOrUpdate(group);
                                addedCount++;
                            }
                            realm.commitTransaction();
                            realm.close();
                        } else {
                            // An empty name records an error without opening a transaction.
                            errorRows.add(createRowError(mLine, activity.getString(R.string.import_name_null), rowCount, AppConstants.ItemFilter.GROUP));
                            errorCount++;
                        }
                    } else {
                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_missing_value), rowCount, AppConstants.ItemFilter.GROUP));
                        errorCount++;
                    }
                } catch (Exception err) {
                    importErrorRowDetail = new ImportErrorRowDetail(AppConstants.ItemFilter.GROUP, activity.getString(R.string.import_unknown_error_row), mLine, rowCount);
                    errorRows.add(importErrorRowDetail);
                    errorCount++;

                    // On the same thread this returns the realm already in use by the row, so
                    // isInTransaction reflects the row's own transaction. When one is open, the
                    // two closes release this instance and the row's; otherwise the single close
                    // releases this one.
                    realm = Realm.getDefaultInstance();
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                        realm.close();
                    }
                    realm.close();

                }
                rowCount++;
            }

            importSummary.setAddedRowCount(addedCount);
            importSummary.setErrorRowCount(errorCount);
            importSummary.setModifiedRowCount(modifiedCount);
            // Subtracts the header line: a header plus 3 data lines leaves rowCount at 4 and
            // reports 3 rows.
            importSummary.setRowCount(rowCount - 1);
            importSummary.setErrorRows(errorRows);

            // Reported as success even when every row failed; the per-row errors travel in the
            // summary. onFailure is used only when an exception escapes the row handling, such as
            // failing to open or read the stream.
            importItemListener.onSuccess(importSummary);
        } catch (Exception e) {
            importItemListener.onFailure();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    // A failure to close the reader only shows a toast; the result has already
                    // been reported.
                    InventoryUtils.showToastResource(R.string.import_unknown_error, true);
                }
            }
        }
    }

    /**
     * Writes every item to a new CSV on a background thread, like exportGroups, and reports
     * through dataExportCallback. A full export has 13 columns: name, QR/barcode value, quantity,
     * warning set, warning level, description, custom areas, favorite, usage count, create date,
     * update date, group names and tag names. Demo mode leaves out the three usage and date
     * columns, giving the 10-column layout that importItems also accepts.
     */
    private void exportItems(File directory, final ExportCallback dataExportCallback) {
        final String fileName;
        if (demoMode)
            fileName = activity.getString(R.string.import_item_demo_file);
        else
            fileName = activity.getString(R.string.app_name) + " - " + activity.getString(R.string.item_list) + " - " + InventoryUtils.formatDateForFile(new Date());

        final String savedFilePath = new File(directory.getPath(), fileName + ".csv").getAbsolutePath();
        new Thread() {
            @Override
            public void run() {
                try {
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(savedFilePath), Charset.forName("UTF-8")));
                    // Byte order mark so spreadsheet programs detect UTF-8.
                    pw.print('\ufeff');

                    RealmResults<Item> items;
                    Realm realm = Realm.getDefaultInstance();
                    RealmQuery<Item> query = realm.where(Item.class);
                    items = query.findAll();

                    pw.write(activity.getString(R.string.name));
                    pw.write(",");
                    pw.write(activity.getString(R.string.qr_barcode_value));
                    pw.write(",");
                    pw.write(activity.getString(R.string.quantity));
                    pw.write(",");
                    pw.write(activity.getString(R.string.quantity_warning_opened));
                    pw.write(",");
                    pw.write(activity.getString(R.string.quantity_warning_label));
                    pw.write(",");
                    pw.write(activity.getString(R.string.description));
                    pw.write(",");
                    pw.write(activity.getString(R.string.additional_field));
                    pw.write(",");
                    pw.write(activity.getString(R.string.isFavorite));
                    pw.write(",");
                    if (!demoMode) {
                        pw.write(activity.getString(R.string.sort_usage_count));
                        pw.write(",");
                        pw.write(activity.getString(R.string.sort_create_date));
                        pw.write(",");
                        pw.write(activity.getString(R.string.update_date));
                        pw.write(",");
                    }
                    pw.write(activity.getString(R.string.related_group_list));
                    pw.write(",");
                    pw.write(activity.getString(R.string.related_tag_list));
                    pw.write("\n");

                    int iCount, i;
                    // Field order must match the header and the indexes read by importItems.
                    if (!demoMode) {
                        for (Item item : items) {
                            pw.write(escapeComma(item.getName()));
                            pw.write(",");
                            pw.write(escapeComma(item.getIdRef()));
                            pw.write(",");
                            pw.write(String.valueOf(item.getAmount()));
                            pw.write(",");
                            // The warning flag is written as the localized true/false string,
                            // which importItems accepts.
                            pw.write(activity.getString(item.isAmountWarningSet() ? R.string.true_ : R.string.false_));
                            pw.write(",");
                            pw.write(String.valueOf(item.getWarningAmountLevel()));
                            pw.write(",");
                            pw.write(escapeComma(item.getDescription()));
                            pw.write(",");
                            // Writes the bracketed areas and the comma that closes that column.
                            writeAreas(pw, item.getCustomAreas());
                            pw.write(activity.getString(item.isFavorite() ? R.string.true_ : R.string.false_));
                            pw.write(",");
                            pw.write(String.valueOf(item.getOpenCount()));
                            pw.write(",");
                            pw.write(InventoryUtils.formatDate(item.getCreateDate()));
                            pw.write(",");
                            pw.write(InventoryUtils.formatDate(item.getUpdateDate()));
                            pw.write(",");

                            // Items hold no group list, so the group column is built by finding
                            // every group whose item list contains this item's id.
                            RealmQuery<Group> groupQuery = realm.where(Group.class);
                            groupQuery.equalTo("items.id", item.getId());
                            RealmResults<Group> groups = groupQuery.findAll();

                            iCount = groups.size();
                            if (iCount > 0) {
                                pw.write("[");
                                for (i = 0; i < iCount; i++) {
                                    pw.write(escapeComma(groups.get(i).getName()));
                                    if (i != iCount - 1) {
                                        pw.write(" | ");
                                    }
                                }
                                pw.write("]");
                            }
                            pw.write(",");

                            // Tags, unlike groups, come from the item's own list.
                            iCount = item.getTags().size();
                            if (iCount > 0) {
                                pw.write("[");
                                for (i = 0; i < iCount; i++) {
                                    pw.write(escapeComma(item.getTags().get(i).getName()));
                                    if (i != iCount - 1)
                                        pw.write(" | ");
                                }
                                pw.write("]");
                            }
                            pw.write("\n");
                        }
                    } else {
                        // Demo rows come from resources unchanged, with no separator or newline
                        // added between them.
                        pw.write(activity.getString(R.string.import_demo_item_line_one));
                        pw.write(activity.getString(R.string.import_demo_item_line_two));
                        pw.write(activity.getString(R.string.import_demo_item_line_three));
                    }
                    realm.close();

                    pw.flush();
                    pw.close();
                    // Called on this background thread.
                    dataExportCallback.onSuccess(savedFilePath);
                } catch (Exception e) {
                    dataExportCallback.onFailure();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }.start();
    }

    /**
     * Used on area keys and values so they cannot contain the characters that the import parser
     * splits or strips on. Each of ',', ':', '[' and ']' becomes '-', e.g. "A[1]:x" becomes
     * "A-1--x"; null becomes an empty string.
     */
    public static String cleanText(String input) {
        if (input == null)
            return "";
        return input
                .replace(",", "-")
                .replace(":", "-")
                .replace("[", "-")
                .replace("]", "-");
    }

    /**
     * Imports items from a CSV of 10 or 13 columns, matched to stored items by exact name, one
     * transaction per data row. Besides the fields that groups and tags also have, it parses
     * quantity and warning level as floats and the warning flag as a boolean. It then rebuilds the
     * item's group memberships from the file. A null uri reports an empty summary, and the method
     * blocks the calling thread for the whole file.
     */
    void importItems(final Uri uri, final ImportCallback importItemListener) {
        if (uri == null) {
            importItemListener.onSuccess(new ImportSummary());
            return;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(uri)));

            String mLine;
            String[] rowData;
            // rowCount doubles as the line index for error entries; every early "continue"
            // increments it itself because it skips the increment at the end of the loop.
            int rowCount = 0, addedCount = 0, modifiedCount = 0, errorCount = 0;

            ImportSummary importSummary = new ImportSummary();

            ArrayList<ImportErrorRowDetail> errorRows = new ArrayList<>();
            ImportErrorRowDetail importErrorRowDetail;

            // Set by the first 13-field row and kept for the rest of the file.
            boolean hasDescription = false;

            String itemName, itemIdRef, itemDescription, itemAmount, itemAmountWarningSet, itemAmountWarningLevel, itemCustomAreas, itemGroups, itemTags, itemIsFavorite;
            Realm realm = null;
            Item item;
            boolean isNew;

            while ((mLine = reader.readLine()) != null) {
                // the first line holds the column titles
                if (rowCount == 0) {
                    rowCount++;
                    continue;
                }

                try {
                    // Limit -1 keeps trailing empty fields so a row ending in empty columns still
                    // has 10 or 13 fields.
                    rowData = mLine.split(separator == CsvSeparator.COMMA ? "," : ";", -1);
                    if (rowData.length == 13)
                        hasDescription = true;

                    // Any other field count records a missing-value error before a transaction is
                    // opened.
                    if (rowData.length == 10 || hasDescription) {
                        itemName = rowData[0];
                        if (!itemName.isEmpty()) {
                            // Decided before the transaction; the exact name is the match key, so
                            // a renamed item is inserted as a new one.
                            isNew = !InventoryUtils.hasObjectWithName(Item.class, itemName);

                            itemIdRef = rowData[1];
                            itemAmount = rowData[2];
                            itemAmountWarningSet = rowData[3];
                            itemAmountWarningLevel = rowData[4];
                            itemDescription = rowData[5];
                            itemCustomAreas = rowData[6];

                            itemIsFavorite = rowData[7];

                            // full exports carry three extra columns (usage count, create and update date)
                            itemGroups = rowData[hasDescription ? 11 : 8];
                            // Columns 8 to 10 of a full export (usage count, create date, update
                            // date) are never read, so the stored values stay.
                            itemTags = rowData[hasDescription ? 12 : 9];

                            // Opened per row and closed on every exit path of the row.
                            realm = Realm.getDefaultInstance();

                            realm.beginTransaction();

                            // A stored item is fetched managed, so the setters below change it
                            // inside this transaction; a new item stays unmanaged until
                            // insertOrUpdate at the end of the row.
                            if (!isNew) {
                                RealmQuery<Item> query = realm.where(Item.class);
                                query.equalTo("name", itemName);
                                item = query.findFirst();
                            } else {
                                item = new Item();
                                item.setId(InventoryUtils.generateUuid());
                                item.setName(itemName);
                            }

                            // Empty ID-reference and description fields keep the stored values.
                            // Empty quantity and warning level fields set 0, and empty flags set
                            // false.
                            if (!itemIdRef.isEmpty())
                                item.setIdRef(itemIdRef.trim());

                            if (isNew) {
                                item.setCreateDate(new Date());
                                item.setUpdateDate(new Date());
                            } else
                                item.setUpdateDate(new Date());

                            if (!itemAmount.isEmpty()) {
                                itemAmount = itemAmount.trim();

                                try {
                                    // Float.valueOf parses standard Java float syntax, so "1e3" is
                                    // read as 1000.0. "12,5" with a comma separator never gets
                                    // here, because it splits into an extra column and fails the
                                    // count check.
                                    item.setAmount(Float.valueOf(itemAmount));
                                } catch (NumberFormatException nfe) {
                                    errorRows.add(createRowError(mLine, activity.getString(R.string.import_amount_not_number, itemAmount), rowCount, AppConstants.ItemFilter.ITEM));
                                    errorCount++;
                                    rowCount++;
                                    // Rolls back all changes this row made so far.
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }
                            } else
                                item.setAmount(0);

                            if (!itemAmountWarningSet.isEmpty()) {
                                itemAmountWarningSet = itemAmountWarningSet.trim();

                                // Accepts the localized true/false strings, case-insensitive, or
                                // "1"/"0"; anything else rejects the row.
                                if (itemAmountWarningSet.equalsIgnoreCase(activity.getString(R.string.true_)) || itemAmountWarningSet.equalsIgnoreCase(activity.getString(R.string.false_))) {
                                    item.setAmountWarningSet(itemAmountWarningSet.equalsIgnoreCase(activity.getString(R.string.true_)));
                                } else if (itemAmountWarningSet.equalsIgnoreCase("1") || itemAmountWarningSet.equalsIgnoreCase("0")) {
                                    item.setAmountWarningSet(itemAmountWarningSet.equalsIgnoreCase("1"));
                                } else {
                                    errorRows.add(createRowError(mLine, activity.getString(R.string.import_is_quantity_warning_set_not_bool, itemAmountWarningSet), rowCount, AppConstants.ItemFilter.ITEM));
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }
                            } else {
                                item.setAmountWarningSet(false);
                            }

                            if (!itemAmountWarningLevel.isEmpty()) {
                                itemAmountWarningLevel = itemAmountWarningLevel.trim();

                                try {
                                    item.setWarningAmountLevel(Float.valueOf(itemAmountWarningLevel));
                                } catch (NumberFormatException nfe) {
                                    errorRows.add(createRowError(mLine, activity.getString(R.string.import_amount_warning_level_not_number, itemAmountWarningLevel), rowCount, AppConstants.ItemFilter.ITEM));
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }
                            } else
                                item.setWarningAmountLevel(0);

                            if (!itemDescription.isEmpty())
                                item.setDescription(itemDescription.trim());

                            // Same area format as in importGroups: "[Size:10 | Color:red]" gives
                            // two areas. A piece without ':' throws and the row becomes an unknown
                            // error, and an empty key rejects the row.
                            if (!itemCustomAreas.isEmpty()) {
                                RealmList<CustomArea> customAreas = new RealmList<>();
                                String[] areas = itemCustomAreas.replace("[", "").replace("]", "").split("\\|", -1);

                                String area;
                                String[] areaSub;
                                CustomArea customArea;

                                boolean hasAreaError = false;
                                for (String area1 : areas) {
                                    area = area1;
                                    areaSub = area.split(":", -1);
                                    String title = areaSub[0].trim();
                                    String content = areaSub[1].trim();

                                    if (title.isEmpty()) {
                                        hasAreaError = true;
                                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_additional_area_key_value_null, title + " " + content), rowCount, AppConstants.ItemFilter.ITEM));
                                        break;
                                    }

                                    customArea = new CustomArea();
                                    customArea.setId(InventoryUtils.generateUuid());
                                    customArea.setKey(title);
                                    customArea.setValue(content);
                                    customArea.setCustomAreaType(AppConstants.ColorScope.DEFAULT.ordinal());

                                    // For a stored item the area is written into the realm at
                                    // once; for a new item it is written together with the item at
                                    // the end of the row.
                                    if (RealmObject.isManaged(item))
                                        customArea = realm.copyToRealm(customArea);
                                    customAreas.add(customArea);
                                }

                                if (hasAreaError) {
                                    rowCount++;
                                    errorCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }

                                // The old areas are deleted from the database only after every new
                                // area parsed, so a rejected row keeps them.
                                if (RealmObject.isManaged(item))
                                    item.getCustomAreas().deleteAllFromRealm();

                                item.setCustomAreas(customAreas);
                            }

                            if (!itemIsFavorite.isEmpty()) {
                                itemIsFavorite = itemIsFavorite.trim();

                                // Same boolean rules as the warning flag: localized true/false or
                                // "1"/"0".
                                if (itemIsFavorite.equalsIgnoreCase(activity.getString(R.string.true_)) || itemIsFavorite.equalsIgnoreCase(activity.getString(R.string.false_))) {
                                    item.setFavorite(itemIsFavorite.equalsIgnoreCase(activity.getString(R.string.true_)));
                                } else if (itemIsFavorite.equalsIgnoreCase("1") || itemIsFavorite.equalsIgnoreCase("0")) {
                                    item.setFavorite(itemIsFavorite.equalsIgnoreCase("1"));
                                } else {
                                    errorRows.add(createRowError(mLine, activity.getString(R.string.import_is_favorite_not_bool, itemIsFavorite), rowCount, AppConstants.ItemFilter.ITEM));
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }
                            } else {
                                item.setFavorite(false);
                            }

                            // Removes the item from every group that lists it before reading the
                            // group column, so the file's list fully replaces its memberships and
                            // an empty column leaves the item in no group. For a new item the
                            // fresh id matches no group.
                            RealmQuery<Group> queryGroups = realm.where(Group.class);
                            queryGroups.equalTo("items.id", item.getId());
                            for (Group group1 : queryGroups.findAll()) {
                                group1.getItems().remove(item);
                            }

                            if (!itemGroups.isEmpty()) {
                                // Each name must match a group exactly; an unknown name creates a
                                // group with the current dates and this item as its only member. A
                                // known group gets the item appended unless it already holds it.
                                String[] groupNames = itemGroups.replace("[", "").replace("]", "").split("\\|", -1);

                                boolean hasGroupError = false;
                                Group parentGroup;
                                RealmQuery<Group> groupQuery;
                                for (String groupName : groupNames) {
                                    groupName = groupName.trim();

                                    // An empty piece, as in "[Tools | ]", rejects the row and
                                    // rolls back the membership changes made above.
                                    if (groupName.isEmpty()) {
                                        hasGroupError = true;
                                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_group_name_null), rowCount, AppConstants.ItemFilter.ITEM));
                                        break;
                                    }

                                    groupQuery = realm.where(Group.class);
                                    groupQuery.equalTo("name", groupName);
                                    parentGroup = groupQuery.findFirst();
                                    if (parentGroup == null) {
                                        parentGroup = new Group();
                                        parentGroup.setId(InventoryUtils.generateUuid());
                                        parentGroup.setName(groupName);
                                        Date date = new Date();
                                        parentGroup.setCreateDate(date);
                                        parentGroup.setUpdateDate(date);
                                        RealmList<Item> childItems = parentGroup.getItems();
                                        if (childItems == null)
                                            childItems = new RealmList<>();
                                        childItems.add(item);
                                        parentGroup.setItems(childItems);
                                        realm.copyToRealmOrUpdate(parentGroup);
                                    } else if (!parentGroup.getItems().contains(item)) {
                                        parentGroup.getItems().add(item);
                                    }
                                }

                                if (hasGroupError) {
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }
                            }

                            // Replaces the item's whole tag list; unknown tag names create new
                            // tags with fresh ids and current dates in this row's transaction.
                            if (!itemTags.isEmpty()) {
                                RealmList<Tag> tags = new RealmList<>();
                                String[] tagIds = itemTags.replace("[", "").replace("]", "").split("\\|", -1);

                                boolean hasTagError = false;
                                Tag currentTag;
                                RealmQuery<Tag> tagQuery;
                                for (String tagId : tagIds) {
                                    tagId = tagId.trim();

                                    // An empty tag name rejects the row.
                                    if (tagId.isEmpty()) {
                                        hasTagError = true;
                                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_tag_name_null), rowCount, AppConstants.ItemFilter.ITEM));
                                        break;
                                    }

                                    tagQuery = realm.where(Tag.class);
                                    tagQuery.equalTo("name", tagId);
                                    currentTag = tagQuery.findFirst();
                                    if (currentTag == null) {
                                        currentTag = new Tag();
                                        currentTag.setId(InventoryUtils.generateUuid());
                                        currentTag.setName(tagId);
                                        Date date = new Date();
                                        currentTag.setCreateDate(date);
                                        currentTag.setUpdateDate(date);
                                        // The managed copy returned here is what the list
                                        // receives.
                                        currentTag = realm.copyToRealmOrUpdate(currentTag);
                                    }
                                    tags.add(currentTag);
                                }

                                if (hasTagError) {
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }

                                item.setTags(tags);
                            } else
                                item.setTags(new RealmList<>());

                            // A stored item was already changed in place; a new one is inserted
                            // here with its areas and tags.
                            if (RealmObject.isManaged(item)) {
                                modifiedCount++;
                            } else {
                                realm.insertOrUpdate(item);
                                addedCount++;
                            }
                            realm.commitTransaction();
                            realm.close();
                        } else {
                            errorRows.add(createRowError(mLine, activity.getString(R.string.import_name_null), rowCount, AppConstants.ItemFilter.ITEM));
                            errorCount++;
                        }
                    } else {
                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_missing_value), rowCount, AppConstants.ItemFilter.ITEM));
                        errorCount++;
                    }
                } catch (Exception err) {
                    // Any exception from the row, such as a missing ':' in an area or too few
                    // fields for the layout set by hasDescription, ends up here.
                    importErrorRowDetail = new ImportErrorRowDetail(AppConstants.ItemFilter.ITEM, activity.getString(R.string.import_unknown_error_row), mLine, rowCount);
                    errorRows.add(importErrorRowDetail);
                    errorCount++;

                    // Returns the same thread's realm as the row used; two closes when a
                    // transaction was open release both references, one close otherwise.
                    realm = Realm.getDefaultInstance();
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                        realm.close();
                    }
                    realm.close();

                }
                rowCount++;
            }

            importSummary.setAddedRowCount(addedCount);
            importSummary.setErrorRowCount(errorCount);
            importSummary.setModifiedRowCount(modifiedCount);
            // Excludes the header line from the reported row count.
            importSummary.setRowCount(rowCount - 1);
            importSummary.setErrorRows(errorRows);

            // Success even when rows failed; row errors are in the summary.
            importItemListener.onSuccess(importSummary);
        } catch (Exception e) {
            importItemListener.onFailure();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    InventoryUtils.showToastResource(R.string.import_unknown_error, true);
                }
            }
        }
    }

    /**
     * Exports the quantity history of the item whose id is itemId. If no such item exists or it
     * has no history entries, it closes its realm and calls onFailure.
     */
    private void exportItemHistory(File directory, final ExportCallback dataExportCallback) {
        // This lookup runs on the calling thread so that a missing item or an empty history fails
        // right away, before any file is created.
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Item> queryItem = realm.where(Item.class);
        queryItem.equalTo("id", itemId);
        Item item = queryItem.findFirst();
        if (item == null) {
            realm.close();
            dataExportCallback.onFailure();
            return;
        }

        if (item.getQuantityHistories().size() == 0) {
            realm.close();
            dataExportCallback.onFailure();
            return;
        }

        // The file name is built before close because the managed item can no longer be read once
        // its realm is closed.
        String itemFileName = InventoryUtils.buildFileName(Item.class, item.getName());
        realm.close();

        final String fileName =
                activity.getString(R.string.app_name) + " - " +
                        itemFileName + " - " +
                        activity.getString(R.string.quantity_changes_list) + " - " +
                        InventoryUtils.formatDateForFile(new Date());

        final String savedFilePath = new File(directory.getPath(), fileName + ".csv").getAbsolutePath();
        // The thread queries the item again because Realm objects from the caller's realm cannot
        // be used on another thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(savedFilePath), Charset.forName("UTF-8")));
                    pw.print('\ufeff');

                    Realm realm = Realm.getDefaultInstance();
                    RealmQuery<Item> queryItem = realm.where(Item.class);
                    queryItem.equalTo("id", itemId);
                    Item item = queryItem.findFirst();

                    // A second query for the same id supplies the history list; item from the
                    // first query is still used for the fallback date.
                    queryItem = realm.where(Item.class);
                    queryItem.equalTo("id", itemId);
                    RealmList<QuantityHistory> quantityHistories = queryItem.findFirst().getQuantityHistories();

                    // Three columns: change date, new quantity and the entry's custom areas.
                    pw.write(activity.getString(R.string.date));
                    pw.write(",");
                    pw.write(activity.getString(R.string.quantity));
                    pw.write(",");
                    pw.write(activity.getString(R.string.additional_field_area_for_quantity));
                    pw.write("\n");

                    for (QuantityHistory quantityHistory : quantityHistories) {
                        // Entries without a change date use the item's creation date, so every row
                        // has a date.
                        pw.write(InventoryUtils.formatDate(quantityHistory.getChangeDate() != null ? quantityHistory.getChangeDate() : item.getCreateDate()));
                        pw.write(",");
                        pw.write(String.valueOf(quantityHistory.getNewAmount()));
                        pw.write(",");
                        // appendComma false ends the row; an entry without areas gives
                        // "date,amount," followed by a newline.
                        writeAreas(pw, quantityHistory.getCustomAreas(), false);
                    }

                    realm.close();

                    pw.flush();
                    pw.close();
                    // Called on this background thread.
                    dataExportCallback.onSuccess(savedFilePath);
                } catch (Exception e) {
                    dataExportCallback.onFailure();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }.start();
    }

    /**
     * Writes every tag to a new CSV on a background thread and reports through dataExportCallback.
     * A full export has 10 columns: name, QR/barcode value, description, custom areas, favorite,
     * usage count, create date, update date, item names and group names. Demo mode drops the three
     * usage and date columns, giving the 7-column layout that importTags accepts.
     */
    final void exportTags(File directory, final ExportCallback dataExportCallback) {
        final String fileName;
        if (demoMode)
            fileName = activity.getString(R.string.import_tag_demo_file);
        else
            fileName = activity.getString(R.string.app_name) + " - " + activity.getString(R.string.tag_list) + " - " + InventoryUtils.formatDateForFile(new Date());

        final String savedFilePath = new File(directory.getPath(), fileName + ".csv").getAbsolutePath();
        new Thread() {
            @Override
            public void run() {
                try {
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(savedFilePath), Charset.forName("UTF-8")));
                    // Byte order mark so spreadsheet programs detect UTF-8.
                    pw.print('\ufeff');

                    Realm realm = Realm.getDefaultInstance();

                    RealmQuery<Tag> query = realm.where(Tag.class);
                    RealmResults<Tag> tags = query.findAll();

                    pw.write(activity.getString(R.string.name));
                    pw.write(",");
                    pw.write(activity.getString(R.string.qr_barcode_value));
                    pw.write(",");
                    pw.write(activity.getString(R.string.description));
                    pw.write(",");
                    pw.write(activity.getString(R.string.additional_field));
                    pw.write(",");
                    pw.write(activity.getString(R.string.isFavorite));
                    pw.write(",");
                    if (!demoMode) {
                        pw.write(activity.getString(R.string.sort_usage_count));
                        pw.write(",");
                        pw.write(activity.getString(R.string.sort_create_date));
                        pw.write(",");
                        pw.write(activity.getString(R.string.update_date));
                        pw.write(",");
                    }

                    pw.write(activity.getString(R.string.related_item_list));
                    pw.write(",");
                    pw.write(activity.getString(R.string.related_group_list));
                    pw.write("\n");

                    int iCount, i;
                    // Field order must match the header and the indexes read by importTags.
                    if (!demoMode) {
                        for (Tag tag : tags) {
                            pw.write(escapeComma(tag.getName()));
                            pw.write(",");
                            pw.write(escapeComma(tag.getIdRef()));
                            pw.write(",");
                            pw.write(escapeComma(tag.getDescription()));
                            pw.write(",");
                            writeAreas(pw, tag.getCustomAreas());
                            pw.write(activity.getString(tag.isFavorite() ? R.string.true_ : R.string.false_));
                            pw.write(",");
                            pw.write(String.valueOf(tag.getOpenCount()));
                            pw.write(",");
                            pw.write(InventoryUtils.formatDate(tag.getCreateDate()));
                            pw.write(",");
                            pw.write(InventoryUtils.formatDate(tag.getUpdateDate()));

                            pw.write(",");

                            // Tags hold no link to items, so the item column comes from finding
                            // every item whose tag list contains this tag's id.
                            RealmQuery<Item> itemQuery = realm.where(Item.class);
                            itemQuery.equalTo("tags.id", tag.getId());
                            RealmResults<Item> items = itemQuery.findAll();

                            iCount = items.size();
                            if (iCount > 0) {
                                pw.write("[");
                                for (i = 0; i < iCount; i++) {
                                    pw.write(escapeComma(items.get(i).getName()));
                                    if (i != iCount - 1) {
                                        pw.write(" | ");
                                    }
                                }
                                pw.write("]");
                            }

                            pw.write(",");

                            // The group column is found the same way, from groups whose tag list
                            // contains this tag's id.
                            RealmQuery<Group> groupQuery = realm.where(Group.class);
                            groupQuery.equalTo("tags.id", tag.getId());
                            RealmResults<Group> groups = groupQuery.findAll();

                            iCount = groups.size();
                            if (iCount > 0) {
                                pw.write("[");
                                for (i = 0; i < iCount; i++) {
                                    pw.write(escapeComma(groups.get(i).getName()));
                                    if (i != iCount - 1) {
                                        pw.write(" | ");
                                    }
                                }
                                pw.write("]");
                            }
                            pw.write("\n");
                        }
                    } else
                    {
                        // Demo rows come from resources unchanged, with no separator or newline
                        // added between them.
                        pw.write(activity.getString(R.string.import_demo_tag_line_one));
                        pw.write(activity.getString(R.string.import_demo_tag_line_two));
                        pw.write(activity.getString(R.string.import_demo_tag_line_three));
                    }
                    realm.close();

                    pw.flush();
                    pw.close();
                    // Called on this background thread.
                    dataExportCallback.onSuccess(savedFilePath);
                } catch (Exception e) {
                    dataExportCallback.onFailure();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }.start();
    }

    /**
     * Imports tags from a CSV of 7 or 10 columns, matched by exact name, one transaction per data
     * row. Besides the tag's own fields, it rebuilds from the file which items and which groups
     * carry the tag. A null uri reports an empty summary, and the method blocks the calling thread
     * while it reads.
     */
    private void importTags(final Uri uri, final ImportCallback importItemListener) {
        if (uri == null) {
            importItemListener.onSuccess(new ImportSummary());
            return;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(uri)));

            String mLine;
            String[] rowData;
            // rowCount is the current line index, header included; each early "continue"
            // increments it itself because it skips the increment at the end of the loop.
            int rowCount = 0, addedCount = 0, modifiedCount = 0, errorCount = 0;

            ImportSummary importSummary = new ImportSummary();

            ArrayList<ImportErrorRowDetail> errorRows = new ArrayList<>();
            ImportErrorRowDetail importErrorRowDetail;

            // Set by the first 10-field row and never reset within the file.
            boolean hasDescription = false;

            String tagName, tagDescription, tagIdRef, tagItems, tagCustomAreas, tagGroups, tagIsFavorite;
            Realm realm = null;
            Tag tag;
            boolean isNew;

            while ((mLine = reader.readLine()) != null) {
                // the first line holds the column titles
                if (rowCount == 0) {
                    rowCount++;
                    continue;
                }

                try {
                    // Limit -1 keeps trailing empty fields so a row ending in empty columns still
                    // counts 7 or 10 fields.
                    rowData = mLine.split(separator == CsvSeparator.COMMA ? "," : ";", -1);
                    if (rowData.length == 10)
                        hasDescription = true;

                    // Any other field count records a missing-value error before a transaction is
                    // opened.
                    if (rowData.length == 7 || hasDescription) {
                        tagName = rowData[0];
                        if (!tagName.isEmpty()) {
                            // Decided before the transaction by exact name; a renamed tag becomes
                            // a new tag.
                            isNew = !InventoryUtils.hasObjectWithName(Tag.class, tagName);

                            tagIdRef = rowData[1];
                            tagDescription = rowData[2];

                            tagCustomAreas = rowData[3];
                            tagIsFavorite = rowData[4];

                            // full exports carry three extra columns (usage count, create and update date)
                            tagItems = rowData[hasDescription ? 8 : 5];
                            // Columns 5 to 7 of a full export (usage count and the two dates) are
                            // never read.
                            tagGroups = rowData[hasDescription ? 9 : 6];

                            // Opened per row and closed on every exit path of the row.
                            realm = Realm.getDefaultInstance();

                            realm.beginTransaction();

                            // A stored tag is fetched managed and changed in place; a new tag
                            // stays unmanaged until insertOrUpdate at the end of the row.
                            if (!isNew) {
                                RealmQuery<Tag> query = realm.where(Tag.class);
                                query.equalTo("name", tagName);
                                tag = query.findFirst();
                            } else {
                                tag = new Tag();
                                tag.setId(InventoryUtils.generateUuid());
                                tag.setName(tagName);
                            }

                            // Empty ID-reference and description fields keep the stored values; an
                            // empty favorite field sets false.
                            if (!tagIdRef.isEmpty())
                                tag.setIdRef(tagIdRef.trim());

                            if (isNew) {
                                tag.setCreateDate(new Date());
                                tag.setUpdateDate(new Date());
                            } else {
                                tag.setUpdateDate(new Date());
                            }

                            if (!tagDescription.isEmpty()) {
                                tag.setDescription(tagDescription.trim());
                            }

                            // Same area format as in importGroups; a piece without ':' throws and
                            // the row becomes an unknown error, and an empty key rejects it.
                            if (!tagCustomAreas.isEmpty()) {
                                RealmList<CustomArea> customAreas = new RealmList<>();
                                String[] areas = tagCustomAreas.replace("[", "").replace("]", "").split("\\|", -1);

                                String area;
                                String[] areaSub;
                                CustomArea customArea;

                                boolean hasAreaError = false;
                                for (String area1 : areas) {
                                    area = area1;
                                    areaSub = area.split(":", -1);
                                    String title = areaSub[0].trim();
                                    String content = areaSub[1].trim();

                                    if (title.isEmpty()) {
                                        hasAreaError = true;
                                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_additional_area_key_value_null, title + " " + content), rowCount, AppConstants.ItemFilter.TAG));
                                        break;
                                    }

                                    customArea = new CustomArea();
                                    customArea.setId(InventoryUtils.generateUuid());
                                    customArea.setKey(title);
                                    customArea.setValue(content);
                                    customArea.setCustomAreaType(AppConstants.ColorScope.DEFAULT.ordinal());

                                    // For a stored tag the area is written into the realm at once;
                                    // for a new tag it is written together with the tag.
                                    if (RealmObject.isManaged(tag)) {
                                        customArea = realm.copyToRealm(customArea);
                                    }

                                    customAreas.add(customArea);
                                }

                                if (hasAreaError) {
                                    rowCount++;
                                    errorCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }

                                // The old areas are deleted from the database only after all new
                                // ones parsed, so a rejected row keeps them.
                                if (RealmObject.isManaged(tag)) {
                                    tag.getCustomAreas().deleteAllFromRealm();
                                }

                                tag.setCustomAreas(customAreas);
                            }

                            if (!tagIsFavorite.isEmpty()) {
                                tagIsFavorite = tagIsFavorite.trim();

                                // Accepts the localized true/false strings, case-insensitive, or
                                // "1"/"0".
                                if (tagIsFavorite.equalsIgnoreCase(activity.getString(R.string.true_)) || tagIsFavorite.equalsIgnoreCase(activity.getString(R.string.false_))) {
                                    tag.setFavorite(tagIsFavorite.equalsIgnoreCase(activity.getString(R.string.true_)));
                                } else if (tagIsFavorite.equalsIgnoreCase("1") || tagIsFavorite.equalsIgnoreCase("0")) {
                                    tag.setFavorite(tagIsFavorite.equalsIgnoreCase("1"));
                                } else {
                                    errorRows.add(createRowError(mLine, activity.getString(R.string.import_is_favorite_not_bool, tagIsFavorite), rowCount, AppConstants.ItemFilter.TAG));
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }
                            } else {
                                tag.setFavorite(false);
                            }

                            // Removes the tag from every item that carries it, so the item column
                            // fully replaces those links; an empty column leaves the tag on no
                            // item. A new tag's fresh id matches no item.
                            RealmQuery<Item> itemQuery = realm.where(Item.class);
                            itemQuery.equalTo("tags.id", tag.getId());

                            for (Item item : itemQuery.findAll()) {
                                item.getTags().remove(tag);
                            }

                            if (!tagItems.isEmpty()) {
                                // Each name must match an item exactly; an unknown name creates an
                                // item with the current dates and this tag as its only tag. A
                                // known item gets the tag added unless it already has it.
                                String[] itemIds = tagItems.replace("[", "").replace("]", "").split("\\|", -1);

                                boolean hasItemError = false;
                                Item currentItem;
                                RealmQuery<Item> currentItemQuery;
                                for (String itemId : itemIds) {
                                    itemId = itemId.trim();

                                    // An empty piece, as in "[Drill | ]", rejects the row and
                                    // rolls back the unlinking done above.
                                    if (itemId.isEmpty()) {
                                        hasItemError = true;
                                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_item_name_null), rowCount, AppConstants.ItemFilter.TAG));
                                        break;
                                    }

                                    currentItemQuery = realm.where(Item.class);
                                    currentItemQuery.equalTo("name", itemId);
                                    currentItem = currentItemQuery.findFirst();
                                    if (currentItem == null) {
                                        currentItem = new Item();
                                        currentItem.setId(InventoryUtils.generateUuid());
                                        currentItem.setName(itemId);
                                        Date date = new Date();
                                        currentItem.setCreateDate(date);
                                        currentItem.setUpdateDate(date);
                                        RealmList<Tag> tagList = currentItem.getTags();
                                        if (tagList == null)
                                            tagList = new RealmList<>();
                                        tagList.add(tag);
                                        currentItem.setTags(tagList);
                                        realm.copyToRealmOrUpdate(currentItem);
                                    } else if (!currentItem.getTags().contains(tag)) {
                                        currentItem.getTags().add(tag);
                                    }
                                }

                                if (hasItemError) {
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }
                            }

                            // Removes the tag from every group that carries it before reading the
                            // group column, so the file's list replaces those links too.
                            RealmQuery<Group> groupQuery = realm.where(Group.class);
                            groupQuery.equalTo("tags.id", tag.getId());
                            for (Group group : groupQuery.findAll()) {
                                group.getTags().remove(tag);
                            }

                            if (!tagGroups.isEmpty()) {
                                // Unknown group names create groups with the current dates and
                                // this tag; known groups get the tag added if missing.
                                String[] groupNames = tagGroups.replace("[", "").replace("]", "").split("\\|", -1);

                                boolean hasGroupError = false;
                                Group parentGroup;
                                RealmQuery<Group> currentGroupQuery;
                                for (String groupName : groupNames) {
                                    groupName = groupName.trim();

                                    // An empty group name rejects the row and rolls back every
                                    // link change made for it.
                                    if (groupName.isEmpty()) {
                                        hasGroupError = true;
                                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_group_name_null), rowCount, AppConstants.ItemFilter.TAG));
                                        break;
                                    }

                                    currentGroupQuery = realm.where(Group.class);
                                    currentGroupQuery.equalTo("name", groupName);
                                    parentGroup = currentGroupQuery.findFirst();
                                    if (parentGroup == null) {
                                        parentGroup = new Group();
                                        parentGroup.setId(InventoryUtils.generateUuid());
                                        parentGroup.setName(groupName);
                                        Date date = new Date();
                                        parentGroup.setCreateDate(date);
                                        parentGroup.setUpdateDate(date);
                                        RealmList<Tag> tagList = parentGroup.getTags();
                                        if (tagList == null)
                                            tagList = new RealmList<>();
                                        tagList.add(tag);
                                        parentGroup.setTags(tagList);
                                        realm.copyToRealmOrUpdate(parentGroup);
                                    } else if (!parentGroup.getTags().contains(tag)) {
                                        parentGroup.getTags().add(tag);
                                    }
                                }

                                if (hasGroupError) {
                                    errorCount++;
                                    rowCount++;
                                    realm.cancelTransaction();
                                    realm.close();
                                    continue;
                                }
                            }

                            // A stored tag was changed in place; a new tag is inserted here with
                            // its areas.
                            if (RealmObject.isManaged(tag)) {
                                modifiedCount++;
                            } else {
                                realm.insertOrUpdate(tag);
                                addedCount++;
                            }
                            realm.commitTransaction();
                            realm.close();
                        } else {
                            errorRows.add(createRowError(mLine, activity.getString(R.string.import_name_null), rowCount, AppConstants.ItemFilter.TAG));
                            errorCount++;
                        }
                    } else {
                        errorRows.add(createRowError(mLine, activity.getString(R.string.import_missing_value), rowCount, AppConstants.ItemFilter.TAG));
                        errorCount++;
                    }
                } catch (Exception err) {
                    // Any exception thrown while handling the row, such as an area without ':', is
                    // recorded here as an unknown error for this line.
                    importErrorRowDetail = new ImportErrorRowDetail(AppConstants.ItemFilter.TAG, activity.getString(R.string.import_unknown_error_row), mLine, rowCount);
                    errorRows.add(importErrorRowDetail);
                    errorCount++;

                    // Returns the same thread's realm as the row used; two closes after a
                    // cancelled transaction release both references, one close otherwise.
                    realm = Realm.getDefaultInstance();
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                        realm.close();
                    }
                    realm.close();
                }
                rowCount++;
            }

            importSummary.setAddedRowCount(addedCount);
            importSummary.setErrorRowCount(errorCount);
            importSummary.setModifiedRowCount(modifiedCount);
            // Excludes the header line from the reported count.
            importSummary.setRowCount(rowCount - 1);
            importSummary.setErrorRows(errorRows);

            // Success even when rows failed; the failures travel in the summary.
            importItemListener.onSuccess(importSummary);
        } catch (Exception e) {
            importItemListener.onFailure();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    InventoryUtils.showToastResource(R.string.import_unknown_error, true);
                }
            }
        }
    }

    /**
     * Dismisses only when the activity is not finishing and the dialog exists and is showing; an
     * IllegalArgumentException from dismiss is swallowed. exportQrCodes uses this stricter check,
     * while the export callbacks use hideProgressDialog.
     */
    void dismissProgressDialog(ProgressDialog progressDialog) {
        if (!activity.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Cloud sync wins: when it is enabled the file is uploaded and not opened locally.
     */
    private void shareFile(String filePath) {
        if (isCloudSyncEnabled()) {
            uploadFile(filePath);
        } else {
            InventoryUtils.openCsvFile(activity, filePath);
        }
    }

    /**
     * Asks the Drive service for a new file, then, once it has an id, reads the local CSV back
     * line by line and sends its name and text through updateFile. readLine drops the line
     * terminators, so the content is rejoined with "\n" after each line. Failures of either Drive
     * call are only recorded to Crashlytics, and nothing happens when no service is registered.
     */
    final void uploadFile(String filePath) {
        DriveFileService driveFileService = MainApp.getInstance().getCallback();
        if (driveFileService != null) {
            driveFileService.createFile()
                    .addOnSuccessListener(fileId -> {
                        final StringBuilder contentBuilder = new StringBuilder();
                        BufferedReader reader = null;
                        try {
                            // The local path is read through the content resolver as a file URI,
                            // on the thread where createFile's success listener runs.
                            reader = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(Uri.fromFile(new File(filePath)))));
                            String line;
                            while ((line = reader.readLine()) != null) {
                                contentBuilder.append(line).append("\n");
                            }
                        } catch (Exception e) {

                        } finally {
                            try {
                                if (reader != null) {
                                    reader.close();
                                }
                            } catch (IOException e) {
                                InventoryUtils.showToastResource(R.string.import_unknown_error, true);
                            }
                        }

                        // The Drive file takes the last path segment as its name, so
                        // "/storage/Export/list.csv" is uploaded as "list.csv".
                        String[] splitPath = filePath.split("/");
                        driveFileService.updateFile(fileId, splitPath[splitPath.length - 1], contentBuilder.toString())
                                .addOnFailureListener(FirebaseCrashlytics.getInstance()::recordException);
                    })
                    .addOnFailureListener(FirebaseCrashlytics.getInstance()::recordException);
        }
    }

    /**
     * Runs the import on a new thread, so every callback also arrives off the UI thread. ALL reads
     * fileUris.get(2) as the tag file and passes a fresh summary, the uri list and the caller's
     * callback to ImportChainListener. ITEM, GROUP and TAG each read fileUris.get(0). Any other
     * type starts nothing and calls no callback.
     */
    public void importData(final AppConstants.ItemFilter importType, final ArrayList<Uri> fileUris, final ImportCallback importCallback) {
        Runnable runnable = () -> {
            if (importType == AppConstants.ItemFilter.ALL) {
                ImportSummary importSummary = new ImportSummary();
                importTags(fileUris.get(2), new ImportChainListener(this, importSummary, fileUris, importCallback));
            } else if (importType == AppConstants.ItemFilter.ITEM) {
                importItems(fileUris.get(0), new ImportItemListener(this, importCallback));
            } else if (importType == AppConstants.ItemFilter.GROUP) {
                importGroups(fileUris.get(0), new ImportGroupListener(this, importCallback));
            } else if (importType == AppConstants.ItemFilter.TAG) {
                importTags(fileUris.get(0), new ImportTagListener(this, importCallback));
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Must be called before an ITEM_HISTORY export; the thread in exportItemHistory reads the
     * field again when it runs.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Both conditions are needed: the Drive upload setting, and a registered DriveFileService that
     * uploadFile can call.
     */
    public boolean isCloudSyncEnabled() {
        return MainApp.getInstance().getSettings().isUploadToGoogleDrive() && MainApp.getInstance().getCallback() != null;
    }

    /**
     * On a background thread, writes one QR code image per item, then per group, then per tag,
     * each sorted by name. A file name from InventoryUtils.buildFileName is passed with each
     * image. Success or failure is shown on the UI thread, with the dialog dismissed through
     * dismissProgressDialog; the first exception stops the remaining images.
     */
    public void exportQrCodes() {
        final ProgressDialog progressDialog = showProgressDialog(R.string.export_qr_code_images_start);
        new Thread() {
            @Override
            public void run() {
                try {
                    Item item;
                    final Realm realm = Realm.getDefaultInstance();
                    RealmQuery<Item> queryItem = realm.where(Item.class);
                    queryItem.sort("name");
                    RealmResults<Item> items = queryItem.findAll();
                    for (Item i : items) {
                        item = i;
                        InventoryUtils.exportQrCodeImage(activity, item.getId(), item.getName(), item.getIdRef(), InventoryUtils.buildFileName(Item.class, item.getName()), item.getCreateDate(), false, Item.class);
                    }

                    RealmQuery<Group> queryGroup = realm.where(Group.class);
                    queryGroup.sort("name");
                    RealmResults<Group> groups = queryGroup.findAll();
                    Group group;
                    for (Group g : groups) {
                        group = g;
                        InventoryUtils.exportQrCodeImage(activity, group.getId(), group.getName(), group.getIdRef(), InventoryUtils.buildFileName(Group.class, group.getName()), group.getCreateDate(), false, Group.class);
                    }

                    RealmQuery<Tag> queryTag = realm.where(Tag.class);
                    queryTag.sort("name");
                    RealmResults<Tag> tags = queryTag.findAll();
                    Tag tag;
                    for (Tag t : tags) {
                        tag = t;
                        InventoryUtils.exportQrCodeImage(activity, tag.getId(), tag.getName(), tag.getIdRef(), InventoryUtils.buildFileName(Tag.class, tag.getName()), tag.getCreateDate(), false, Tag.class);
                    }

                    realm.close();

                    activity.runOnUiThread(() -> {
                        dismissProgressDialog(progressDialog);
                        showToast(R.string.export_success_all_qr);
                    });
                } catch (Exception e) {
                    activity.runOnUiThread(() -> {
                        dismissProgressDialog(progressDialog);
                        showToast(R.string.export_error_qr);
                    });
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }.start();
    }

    /**
     * Import result channel; onSuccess also receives summaries whose rows all failed, and both
     * methods are called on the import's worker thread.
     */
    public interface ImportCallback {
        void onSuccess(ImportSummary importSummary);

        void onFailure();
    }

    /**
     * Export result channel; onSuccess receives the absolute path of the written CSV. Both methods
     * usually run on a worker thread, except for exportItemHistory's early failures.
     */
    interface ExportCallback {
        void onSuccess(String filePath);

        void onFailure();
    }

    /**
     * Delimiter choice for imports only; exports always use commas.
     */
    public enum CsvSeparator {
        COMMA,
        SEMICOLON
    }

    /**
     * Replaces commas, so "Bolts, M4" becomes "Bolts- M4", and turns line breaks into spaces so a
     * record stays on one line. ':' and brackets stay, unlike in cleanText. Null becomes an empty
     * string.
     */
    private String escapeComma(String input) {
        if (input == null)
            return "";
        // Line breaks are replaced because the importers read one record per line with readLine.
        return input.replace(",", "-").replace("\r", " ").replace("\n", " ");
    }

    /**
     * Reorders the arguments into the ImportErrorRowDetail constructor's order: type, message,
     * line text, line index. The index counts the header as 0, so the first data line is reported
     * as 1.
     */
    private ImportErrorRowDetail createRowError(String rowLine, String errrorMessage, int rowCount, AppConstants.ItemFilter importType) {
        return new ImportErrorRowDetail(importType, errrorMessage, rowLine, rowCount);
    }

    /**
     * Checks only for null, not whether the activity is finishing or the dialog is showing; the
     * export callbacks in exportData call it.
     */
    void hideProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog == null)
            return;

        progressDialog.dismiss();
    }
}
