/*
 * Shows the history of one stored item, group or tag, chosen by an object type ordinal and id
 * passed as intent extras. loadObjectHistory reads the object from the default Realm, stores its
 * dates, counts and sorted history lists in fields, then merges quantity and action history into
 * one chronological list of HistoryRow values for ObjectHistoryAdapter. The public getters expose
 * the stored summary values once loading has run. The Realm opened in onCreate stays open while
 * the live results are in use and is closed in onDestroy. Export from the menu needs premium and
 * acts only for items.
 */
package com.belnonia.android.smartinventory.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.adapter.ObjectHistoryAdapter;
import com.belnonia.android.smartinventory.object.db.ActionHistory;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.CsvImportExporter;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

public class ObjectHistoryActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private Realm realm;
    /**
     * Holds an AppConstants.ObjectType ordinal, compared against ITEM, GROUP and TAG in
     * loadObjectHistory; any other value leaves every summary field unset and the list empty.
     */
    private int objectType;
    private String objectId;
    /**
     * Both lists are live results from the Realm above and stay valid only while it is open;
     * quantityHistories is filled only for items and stays null for groups and tags.
     */
    private RealmResults<ActionHistory> actionHistories;
    private RealmResults<QuantityHistory> quantityHistories;
    private AppCompatActivity activity;
    /**
     * Set only for items, so it stays 0 for groups and tags.
     */
    private float amount;
    /**
     * The label and count pairs change meaning by type: for a tag the "tag count" pair actually
     * holds the number of groups tagged with it.
     */
    private String relatedCountLabel;
    private String relatedCount;
    private String tagCountLabel;
    private String tagCount;
    private String openCount;
    private CsvImportExporter exporter;
    private String createDate;
    private String updateDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_rw_list);

        ButterKnife.bind(this);

        activity = this;

        Bundle bundle = getIntent().getExtras();

        // Without extras the activity finishes before opening Realm, which is why onDestroy checks
        // realm for null.
        if (bundle != null) {
            realm = Realm.getDefaultInstance();
            objectType = bundle.getInt("ObjectType");
            objectId = bundle.getString("ObjectID");

            loadObjectHistory();
        } else {
            finish();
        }
    }

    private void loadObjectHistory() {
        // The exporter gets the object id whatever the type, but the menu handler only calls it
        // for items.
        exporter = new CsvImportExporter(this);
        exporter.setItemId(objectId);

        String title = "";
        if (objectType == AppConstants.ObjectType.ITEM.ordinal()) {
            InventoryUtils.sendScreenView("activity_item_history");

            RealmQuery<Item> itemQuery = realm.where(Item.class);
            itemQuery.equalTo("id", objectId);
            // The id passed in must match a stored item, since the result is used without a null
            // check; the same holds for the group and tag branches below.
            Item item = itemQuery.findFirst();

            title = getString(R.string.page_item_detail, item.getName());

            // Both lists are sorted ascending by changeDate because the merge loop below relies on
            // each input already being in date order.
            quantityHistories = item.getQuantityHistories().sort("changeDate", Sort.ASCENDING);
            actionHistories = item.getActionHistories().sort("changeDate", Sort.ASCENDING);
            createDate = InventoryUtils.formatDate(item.getCreateDate());
            updateDate = InventoryUtils.formatDate(item.getUpdateDate());
            openCount = String.valueOf(item.getOpenCount());
            amount = item.getAmount();
            relatedCountLabel = activity.getString(R.string.related_group_count);
            RealmQuery<Group> groupQuery = realm.where(Group.class);
            // Counts the groups whose items list contains this item, by matching the item's id
            // across the relation.
            groupQuery.equalTo("items.id", item.getId());
            relatedCount = String.valueOf(groupQuery.findAll().size());
            tagCountLabel = activity.getString(R.string.related_tag_count);
            tagCount = String.valueOf(item.getTags().size());
        } else if (objectType == AppConstants.ObjectType.GROUP.ordinal()) {
            InventoryUtils.sendScreenView("activity_group_history");

            RealmQuery<Group> groupQuery = realm.where(Group.class);
            groupQuery.equalTo("id", objectId);
            Group group = groupQuery.findFirst();

            title = getString(R.string.page_group_detail, group.getName());
            actionHistories = group.getActionHistories().sort("changeDate", Sort.ASCENDING);
            createDate = InventoryUtils.formatDate(group.getCreateDate());
            updateDate = InventoryUtils.formatDate(group.getUpdateDate());
            openCount = String.valueOf(group.getOpenCount());
            relatedCountLabel = activity.getString(R.string.related_item_count);
            relatedCount = String.valueOf(group.getItems().size());
            tagCountLabel = activity.getString(R.string.related_tag_count);
            tagCount = String.valueOf(group.getTags().size());
        } else if (objectType == AppConstants.ObjectType.TAG.ordinal()) {
            InventoryUtils.sendScreenView("activity_tag_history");

            RealmQuery<Tag> tagQuery = realm.where(Tag.class);
            tagQuery.equalTo("id", objectId);
            Tag tag = tagQuery.findFirst();

            title = getString(R.string.page_tag_detail, tag.getName());
            actionHistories = tag.getActionHistories().sort("changeDate", Sort.ASCENDING);
            createDate = InventoryUtils.formatDate(tag.getCreateDate());
            updateDate = InventoryUtils.formatDate(tag.getUpdateDate());
            openCount = String.valueOf(tag.getOpenCount());
            relatedCountLabel = activity.getString(R.string.related_item_count);
            RealmQuery<Item> itemQuery = realm.where(Item.class);
            // Counts items carrying this tag; the group query below does the same for groups and
            // fills the tag-count slot.
            itemQuery.equalTo("tags.id", tag.getId());
            relatedCount = String.valueOf(itemQuery.findAll().size());
            tagCountLabel = activity.getString(R.string.related_group_count);
            RealmQuery<Group> groupQuery = realm.where(Group.class);
            groupQuery.equalTo("tags.id", tag.getId());
            tagCount = String.valueOf(groupQuery.findAll().size());
        }

        InventoryUtils.setupToolbarWithTitle(this, toolbar, title, true);

        // For groups and tags quantityHistories is null, so the loop runs only over the action
        // entries.
        int quantityCount = quantityHistories != null ? quantityHistories.size() : 0;
        int actionCount = actionHistories != null ? actionHistories.size() : 0;

        ArrayList<HistoryRow> historyRows = new ArrayList<>();

        // Merge both histories in chronological order
        int quantityIdx = 0;
        int actionIdx = 0;
        // Each pass emits exactly one row and advances exactly one index. After quantityCount + actionCount
        // passes, both lists are therefore fully consumed. Example: quantity dates 1, 4 and action
        // dates 2, 3 give rows q1, a2, a3, q4.
        for (int i = 0; i < quantityCount + actionCount; i++) {
            HistoryRow row = new HistoryRow();

            // Defaults to a quantity row only when no action entry remains, so once one list is
            // used up the rest comes from the other.
            boolean isQuantityChange = actionHistories == null || actionIdx >= actionHistories.size();
            if (quantityHistories != null && actionHistories != null && quantityIdx < quantityHistories.size() && actionIdx < actionHistories.size()) {
                // With entries left in both lists the earlier date wins; on equal dates before()
                // is false, so the action entry goes first, for example both dated 5 gives the
                // action row, then the quantity row.
                isQuantityChange = quantityHistories.get(quantityIdx).getChangeDate().before(actionHistories.get(actionIdx).getChangeDate());
            }

            row.setQuantityChange(isQuantityChange);
            // The chosen list's current element supplies the date, and the other history field is
            // left null, so exactly one of them is set per row and matches isQuantityChange.
            row.setDate(isQuantityChange ? quantityHistories.get(quantityIdx).getChangeDate() : actionHistories.get(actionIdx).getChangeDate());
            row.setActionHistory(isQuantityChange ? null : actionHistories.get(actionIdx));
            row.setQuantityHistory(isQuantityChange ? quantityHistories.get(quantityIdx) : null);
            historyRows.add(row);

            if (isQuantityChange) {
                quantityIdx++;
            } else {
                actionIdx++;
            }
        }

        // The flag is true only for items, the one type that has quantity history and an amount.
        ObjectHistoryAdapter adapter = new ObjectHistoryAdapter(this, historyRows, objectType == AppConstants.ObjectType.ITEM.ordinal());

        InventoryUtils.setupRecyclerView(this, recycleView, adapter);

        // Non-premium users still see the full history, with a notice shown over it.
        if (!PremiumBillingManager.isPremium())
            PremiumBillingManager.showSnackbar(this, getString(R.string.object_history_premium_warning), -2);
    }

    /**
     * These accessors return values stored by loadObjectHistory; fields not set for the loaded
     * type stay null, or 0 for the amount.
     */
    public String getCreateDate() {
        return createDate;
    }

    public float getAmount() {
        return amount;
    }

    public String getRelatedCountLabel() {
        return relatedCountLabel;
    }

    public String getRelatedCount() {
        return relatedCount;
    }

    public String getTagCountLabel() {
        return tagCountLabel;
    }

    public String getTagCount() {
        return tagCount;
    }

    public String getOpenCount() {
        return openCount;
    }

    public RealmResults<QuantityHistory> getQuantityHistories() {
        return quantityHistories;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quantity_history, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // realm is null when onCreate finished early for missing extras; closing it here
        // invalidates the live history results.
        if (realm != null)
            realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Non-premium users get a warning instead of an export; premium users export only for
        // items, and for groups and tags the tap does nothing, though it still counts as handled.
        if (id == R.id.menuButtonExport) {
            if (!PremiumBillingManager.isPremium())
                PremiumBillingManager.showPremiumWarning(this, getString(R.string.object_history_premium_warning), -2);
            else if (exporter != null && objectType == AppConstants.ObjectType.ITEM.ordinal())
                exporter.exportData(AppConstants.ItemFilter.ITEM_HISTORY);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * One merged history entry: either an action change or a quantity change at a date. Being an
     * inner class, each instance holds a reference to the activity. Its setters are
     * package-private, so rows are built only inside this package.
     */
    public class HistoryRow {
        private Date date;
        private ActionHistory actionHistory;
        private QuantityHistory quantityHistory;
        private boolean quantityChange;

        HistoryRow() {}

        public Date getDate() {
            return date;
        }

        void setActionHistory(ActionHistory actionHistory) {
            this.actionHistory = actionHistory;
        }

        void setQuantityHistory(QuantityHistory quantityHistory) {
            this.quantityHistory = quantityHistory;
        }

        void setDate(Date date) {
            this.date = date;
        }

        void setQuantityChange(boolean quantityChange) {
            this.quantityChange = quantityChange;
        }

        public ActionHistory getActionHistory() {
            return actionHistory;
        }

        public QuantityHistory getQuantityHistory() {
            return quantityHistory;
        }

        public boolean isQuantityChange() {
            return quantityChange;
        }
    }
}
