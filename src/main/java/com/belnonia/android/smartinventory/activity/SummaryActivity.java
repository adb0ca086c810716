/*
 * Builds a statistics screen from the default Realm. onCreate checks premium access, binds the
 * views, opens the realm and loads every item, group and tag, then passes each result set to its
 * own summary method, which fills one card. The realm field is shared by those methods and
 * onDestroy, so the summary methods may only run after onCreate has opened it. showRow and
 * showCount hide rows that have nothing to show. The cross-kind totals and the pie chart come
 * last, built from the sizes of the three result sets and from sums of per-kind counts.
 */
package com.belnonia.android.smartinventory.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.ThemeColors;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

/**
 * Statistics over all items, groups and tags: totals, the last created, last updated and most
 * opened object of each kind, how many have a photo, are favourites or carry custom fields, how
 * many are linked to the other kinds, and a pie chart of the three totals. A premium page, also
 * opened for a while by the summary reward.
 */
public class SummaryActivity extends AppCompatActivity {
    /**
     * Every view field is filled by ButterKnife.bind in onCreate and stays null until then, so no
     * code may touch these views before setContentView and bind have run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTotalItemCount)
    TextView textViewTotalItemCount;
    @BindView(R.id.textViewTotalItemQuantity)
    TextView textViewTotalItemQuantity;
    @BindView(R.id.textViewLastCreatedItem)
    TextView textViewLastCreatedItem;
    @BindView(R.id.linearLayoutLastCreatedItem)
    LinearLayout linearLayoutLastCreatedItem;
    @BindView(R.id.textViewLastUpdatedItem)
    TextView textViewLastUpdatedItem;
    @BindView(R.id.linearLayoutLastUpdatedItem)
    LinearLayout linearLayoutLastUpdatedItem;
    @BindView(R.id.textViewMostUsedItem)
    TextView textViewMostUsedItem;
    @BindView(R.id.linearLayoutMostUsedItem)
    LinearLayout linearLayoutMostUsedItem;
    @BindView(R.id.textViewMostQuantityItem)
    TextView textViewMostQuantityItem;
    @BindView(R.id.linearLayoutMostQuantityItem)
    LinearLayout linearLayoutMostQuantityItem;
    @BindView(R.id.textViewItemCountThatHasPhoto)
    TextView textViewItemCountThatHasPhoto;
    @BindView(R.id.linearLayoutItemCountThatHasPhoto)
    LinearLayout linearLayoutItemCountThatHasPhoto;
    @BindView(R.id.textViewItemCountThatIsFavorite)
    TextView textViewItemCountThatIsFavorite;
    @BindView(R.id.linearLayoutItemCountThatIsFavorite)
    LinearLayout linearLayoutItemCountThatIsFavorite;
    @BindView(R.id.textViewItemCountThatHasAdditionalArea)
    TextView textViewItemCountThatHasAdditionalArea;
    @BindView(R.id.linearLayoutItemCountThatHasAdditionalArea)
    LinearLayout linearLayoutItemCountThatHasAdditionalArea;
    @BindView(R.id.textViewItemCountRelatedWithGroup)
    TextView textViewItemCountRelatedWithGroup;
    @BindView(R.id.textViewItemCountRelatedWithTag)
    TextView textViewItemCountRelatedWithTag;
    @BindView(R.id.textViewTotalGroupCount)
    TextView textViewTotalGroupCount;
    @BindView(R.id.textViewLastCreatedGroup)
    TextView textViewLastCreatedGroup;
    @BindView(R.id.linearLayoutLastCreatedGroup)
    LinearLayout linearLayoutLastCreatedGroup;
    @BindView(R.id.textViewLastUpdatedGroup)
    TextView textViewLastUpdatedGroup;
    @BindView(R.id.linearLayoutLastUpdatedGroup)
    LinearLayout linearLayoutLastUpdatedGroup;
    @BindView(R.id.textViewMostUsedGroup)
    TextView textViewMostUsedGroup;
    @BindView(R.id.linearLayoutMostUsedGroup)
    LinearLayout linearLayoutMostUsedGroup;
    @BindView(R.id.textViewGroupCountThatHasPhoto)
    TextView textViewGroupCountThatHasPhoto;
    @BindView(R.id.linearLayoutGroupCountThatHasPhoto)
    LinearLayout linearLayoutGroupCountThatHasPhoto;
    @BindView(R.id.textViewGroupCountThatIsFavorite)
    TextView textViewGroupCountThatIsFavorite;
    @BindView(R.id.linearLayoutGroupCountThatIsFavorite)
    LinearLayout linearLayoutGroupCountThatIsFavorite;
    @BindView(R.id.textViewGroupCountThatHasAdditionalArea)
    TextView textViewGroupCountThatHasAdditionalArea;
    @BindView(R.id.linearLayoutGroupCountThatHasAdditionalArea)
    LinearLayout linearLayoutGroupCountThatHasAdditionalArea;
    @BindView(R.id.textViewGroupCountRelatedWithItem)
    TextView textViewGroupCountRelatedWithItem;
    @BindView(R.id.textViewGroupCountRelatedWithTag)
    TextView textViewGroupCountRelatedWithTag;
    @BindView(R.id.textViewTotalTagCount)
    TextView textViewTotalTagCount;
    @BindView(R.id.textViewLastCreatedTag)
    TextView textViewLastCreatedTag;
    @BindView(R.id.linearLayoutLastCreatedTag)
    LinearLayout linearLayoutLastCreatedTag;
    @BindView(R.id.textViewLastUpdatedTag)
    TextView textViewLastUpdatedTag;
    @BindView(R.id.linearLayoutLastUpdatedTag)
    LinearLayout linearLayoutLastUpdatedTag;
    @BindView(R.id.textViewMostUsedTag)
    TextView textViewMostUsedTag;
    @BindView(R.id.linearLayoutMostUsedTag)
    LinearLayout linearLayoutMostUsedTag;
    @BindView(R.id.textViewTagCountThatHasPhoto)
    TextView textViewTagCountThatHasPhoto;
    @BindView(R.id.linearLayoutTagCountThatHasPhoto)
    LinearLayout linearLayoutTagCountThatHasPhoto;
    @BindView(R.id.textViewTagCountThatIsFavorite)
    TextView textViewTagCountThatIsFavorite;
    @BindView(R.id.linearLayoutTagCountThatIsFavorite)
    LinearLayout linearLayoutTagCountThatIsFavorite;
    @BindView(R.id.textViewTagCountThatHasAdditionalArea)
    TextView textViewTagCountThatHasAdditionalArea;
    @BindView(R.id.linearLayoutTagCountThatHasAdditionalArea)
    LinearLayout linearLayoutTagCountThatHasAdditionalArea;
    @BindView(R.id.textViewTagCountRelatedWithItem)
    TextView textViewTagCountRelatedWithItem;
    @BindView(R.id.textViewTagCountRelatedWithGroup)
    TextView textViewTagCountRelatedWithGroup;
    /**
     * Receives its data only at the end of onCreate, once all three result sets are loaded.
     */
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.cardViewItemSpecific)
    CardView cardViewItemSpecific;
    @BindView(R.id.cardViewGroupSpecific)
    CardView cardViewGroupSpecific;
    @BindView(R.id.cardViewTagSpecific)
    CardView cardViewTagSpecific;
    @BindView(R.id.textViewTotalObjectCount)
    TextView textViewTotalObjectCount;
    @BindView(R.id.textViewObjectCountThatHasPhoto)
    TextView textViewObjectCountThatHasPhoto;
    @BindView(R.id.textViewObjectCountThatIsFavorite)
    TextView textViewObjectCountThatIsFavorite;
    @BindView(R.id.textViewObjectCountThatHasAdditionalArea)
    TextView textViewObjectCountThatHasAdditionalArea;
    @BindView(R.id.cardViewGeneralSpecific)
    CardView cardViewGeneralSpecific;

    /**
     * Opened in onCreate after the premium check and read by all three summary methods; it stays
     * null when the page is left early, which onDestroy checks before closing.
     */
    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked pages lead to the premium screen instead.
        if (!PremiumBillingManager.isPremiumOrPrefH()) {
            // Returning right after finish skips setContentView, binding and opening the realm, so
            // a locked page never touches the views or the database.
            PremiumBillingManager.showPremiumWarning(this, getString(R.string.summary_desc));
            finish();
            return;
        }

        // The layout must be set before bind, because ButterKnife looks the ids up in the inflated
        // view tree.
        setContentView(R.layout.activity_summary);
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_summary");
        InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.summary_title, true);
        ThemeColors.applyThemeWithTabs(3, null, this);

        // Every query in this class runs on this one instance, so it must be opened before the
        // three findAll calls and the summary methods below.
        realm = Realm.getDefaultInstance();
        // findAll returns every object of the kind; these results are reused for the card totals,
        // the overall total and the pie slices.
        RealmResults<Item> items = realm.where(Item.class).findAll();
        RealmResults<Group> groups = realm.where(Group.class).findAll();
        RealmResults<Tag> tags = realm.where(Tag.class).findAll();

        showItemSummary(items);
        showGroupSummary(groups);
        showTagSummary(tags);

        // The overall total is the plain sum of the three sizes, e.g. 10 items, 3 groups and 2
        // tags give 15.
        textViewTotalObjectCount.setText(String.valueOf(items.size() + groups.size() + tags.size()));
        // The helpers are called again for each kind and their results added, so an object counts
        // once within its own kind, e.g. 4 items, 1 group and 0 tags with photos show 5.
        textViewObjectCountThatHasPhoto.setText(String.valueOf(InventoryUtils.countObjectsWithPhotos(realm, Item.class) + InventoryUtils.countObjectsWithPhotos(realm, Group.class) + InventoryUtils.countObjectsWithPhotos(realm, Tag.class)));
        textViewObjectCountThatIsFavorite.setText(String.valueOf(InventoryUtils.countFavorites(realm, Item.class) + InventoryUtils.countFavorites(realm, Group.class) + InventoryUtils.countFavorites(realm, Tag.class)));
        textViewObjectCountThatHasAdditionalArea.setText(String.valueOf(InventoryUtils.countCustomAreas(realm, Item.class) + InventoryUtils.countCustomAreas(realm, Group.class) + InventoryUtils.countCustomAreas(realm, Tag.class)));

        // One slice per kind, in the kind's own colour.
        ArrayList<PieEntry> entries = new ArrayList<>();
        // PieEntry takes a float, so each int count is widened; the slices keep the order items,
        // groups, tags.
        entries.add(new PieEntry(items.size(), getString(R.string.items)));
        entries.add(new PieEntry(groups.size(), getString(R.string.groups)));
        entries.add(new PieEntry(tags.size(), getString(R.string.tags)));
        // The data set's own label is empty; each slice takes its label from its entry.
        PieDataSet dataSet = new PieDataSet(entries, "");
        // Colours go to the entries in the same order, so this list must keep the order items,
        // groups, tags, or slices get the wrong colour.
        dataSet.setColors(ThemeColors.getThemeColor(this, R.color.colorItem), ThemeColors.getThemeColor(this, R.color.colorGroup), ThemeColors.getThemeColor(this, R.color.colorTag));
        // Turns off the chart's description text so that only the slices and their labels appear.
        pieChart.getDescription().setEnabled(false);
        pieChart.setData(new PieData(dataSet));
    }

    /**
     * Fills the item card; it reads the realm field, so it only works once onCreate has opened it.
     * The card is hidden when there are no items, but its text views are still set.
     */
    private void showItemSummary(RealmResults<Item> items) {
        cardViewItemSpecific.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        textViewTotalItemCount.setText(String.valueOf(items.size()));
        // sum adds the amount field over all items and returns a Number, converted here to float
        // for formatting, e.g. amounts 2 and 3.5 give 5.5.
        textViewTotalItemQuantity.setText(InventoryUtils.formatNumber(items.sum("amount").floatValue()));

        // Sorting by createDate newest first and taking the first gives the latest item; findFirst
        // gives null when there are none, which the ternary passes on so showRow hides the row.
        Item lastCreated = realm.where(Item.class).sort("createDate", Sort.DESCENDING).findFirst();
        showRow(linearLayoutLastCreatedItem, textViewLastCreatedItem, lastCreated == null ? null : lastCreated.getName());
        Item lastUpdated = realm.where(Item.class).sort("updateDate", Sort.DESCENDING).findFirst();
        showRow(linearLayoutLastUpdatedItem, textViewLastUpdatedItem, lastUpdated == null ? null : lastUpdated.getName());
        // The highest openCount comes first, so this is the item opened most often.
        Item mostUsed = realm.where(Item.class).sort("openCount", Sort.DESCENDING).findFirst();
        showRow(linearLayoutMostUsedItem, textViewMostUsedItem, mostUsed == null ? null : mostUsed.getName());
        RealmList<Item> byAmount = InventoryUtils.findItemsSortedByAmount(realm, Sort.DESCENDING);
        // The empty check keeps get(0) from running on an empty list; with no items the row is
        // hidden.
        showRow(linearLayoutMostQuantityItem, textViewMostQuantityItem, byAmount.isEmpty() ? null : byAmount.get(0).getName());

        // showCount hides each of these three rows when its count is zero.
        showCount(linearLayoutItemCountThatHasPhoto, textViewItemCountThatHasPhoto, InventoryUtils.countObjectsWithPhotos(realm, Item.class));
        showCount(linearLayoutItemCountThatIsFavorite, textViewItemCountThatIsFavorite, InventoryUtils.countFavorites(realm, Item.class));
        showCount(linearLayoutItemCountThatHasAdditionalArea, textViewItemCountThatHasAdditionalArea, InventoryUtils.countCustomAreas(realm, Item.class));

        // An item counts once however many groups hold it.
        int inGroups = 0;
        // Runs one query per item, asking for the groups whose items list holds that id, and adds
        // one whenever at least one such group exists, e.g. an item in 2 groups adds 1.
        for (Item item : items) {
            if (realm.where(Group.class).equalTo("items.id", item.getId()).findAll().size() > 0)
                inGroups++;
        }
        textViewItemCountRelatedWithGroup.setText(String.valueOf(inGroups));
        // isNotEmpty counts the items whose tags list has at least one entry, so each item counts
        // at most once.
        textViewItemCountRelatedWithTag.setText(String.valueOf(realm.where(Item.class).isNotEmpty("tags").findAll().size()));
    }

    /**
     * Fills the group card the same way as the item card, minus the amount rows. Links to items
     * and tags are counted from the group's own lists, so no per-group loop is needed.
     */
    private void showGroupSummary(RealmResults<Group> groups) {
        cardViewGroupSpecific.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
        textViewTotalGroupCount.setText(String.valueOf(groups.size()));

        Group lastCreated = realm.where(Group.class).sort("createDate", Sort.DESCENDING).findFirst();
        showRow(linearLayoutLastCreatedGroup, textViewLastCreatedGroup, lastCreated == null ? null : lastCreated.getName());
        Group lastUpdated = realm.where(Group.class).sort("updateDate", Sort.DESCENDING).findFirst();
        showRow(linearLayoutLastUpdatedGroup, textViewLastUpdatedGroup, lastUpdated == null ? null : lastUpdated.getName());
        Group mostUsed = realm.where(Group.class).sort("openCount", Sort.DESCENDING).findFirst();
        showRow(linearLayoutMostUsedGroup, textViewMostUsedGroup, mostUsed == null ? null : mostUsed.getName());

        showCount(linearLayoutGroupCountThatHasPhoto, textViewGroupCountThatHasPhoto, InventoryUtils.countObjectsWithPhotos(realm, Group.class));
        showCount(linearLayoutGroupCountThatIsFavorite, textViewGroupCountThatIsFavorite, InventoryUtils.countFavorites(realm, Group.class));
        showCount(linearLayoutGroupCountThatHasAdditionalArea, textViewGroupCountThatHasAdditionalArea, InventoryUtils.countCustomAreas(realm, Group.class));

        // A group counts here when its items list is not empty, whatever the number of items in
        // it.
        textViewGroupCountRelatedWithItem.setText(String.valueOf(realm.where(Group.class).isNotEmpty("items").findAll().size()));
        textViewGroupCountRelatedWithTag.setText(String.valueOf(realm.where(Group.class).isNotEmpty("tags").findAll().size()));
    }

    /**
     * Fills the tag card. A Tag holds no list of items or groups, so its links are counted from
     * the item and group side, with two queries for each tag.
     */
    private void showTagSummary(RealmResults<Tag> tags) {
        cardViewTagSpecific.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        textViewTotalTagCount.setText(String.valueOf(tags.size()));

        Tag lastCreated = realm.where(Tag.class).sort("createDate", Sort.DESCENDING).findFirst();
        showRow(linearLayoutLastCreatedTag, textViewLastCreatedTag, lastCreated == null ? null : lastCreated.getName());
        Tag lastUpdated = realm.where(Tag.class).sort("updateDate", Sort.DESCENDING).findFirst();
        showRow(linearLayoutLastUpdatedTag, textViewLastUpdatedTag, lastUpdated == null ? null : lastUpdated.getName());
        Tag mostUsed = realm.where(Tag.class).sort("openCount", Sort.DESCENDING).findFirst();
        showRow(linearLayoutMostUsedTag, textViewMostUsedTag, mostUsed == null ? null : mostUsed.getName());

        showCount(linearLayoutTagCountThatHasPhoto, textViewTagCountThatHasPhoto, InventoryUtils.countObjectsWithPhotos(realm, Tag.class));
        showCount(linearLayoutTagCountThatIsFavorite, textViewTagCountThatIsFavorite, InventoryUtils.countFavorites(realm, Tag.class));
        showCount(linearLayoutTagCountThatHasAdditionalArea, textViewTagCountThatHasAdditionalArea, InventoryUtils.countCustomAreas(realm, Tag.class));

        // A tag counts once however many items or groups carry it.
        int onItems = 0, onGroups = 0;
        // Each tag adds at most one to each counter, e.g. a tag on 3 items and no group adds 1 to
        // onItems only.
        for (Tag tag : tags) {
            if (realm.where(Item.class).equalTo("tags.id", tag.getId()).findAll().size() > 0)
                onItems++;
            if (realm.where(Group.class).equalTo("tags.id", tag.getId()).findAll().size() > 0)
                onGroups++;
        }
        textViewTagCountRelatedWithItem.setText(String.valueOf(onItems));
        textViewTagCountRelatedWithGroup.setText(String.valueOf(onGroups));
    }

    /**
     * A row without an object to name is hidden.
     */
    private void showRow(LinearLayout row, TextView textView, String name) {
        // A null name, such as when findFirst found no object, hides the row; the text is still
        // set.
        row.setVisibility(name == null ? View.GONE : View.VISIBLE);
        textView.setText(name);
    }

    /**
     * A row with nothing to count is hidden.
     */
    private void showCount(LinearLayout row, TextView textView, int count) {
        // A zero count hides the row, e.g. no favourite items hides that row; the text still gets
        // the value.
        row.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        textView.setText(String.valueOf(count));
    }

    /**
     * Closes the realm opened in onCreate, before the superclass tears down the activity.
     */
    @Override
    protected void onDestroy() {
        // The realm is opened only when the page was unlocked.
        if (realm != null)
            realm.close();
        super.onDestroy();
    }
}
