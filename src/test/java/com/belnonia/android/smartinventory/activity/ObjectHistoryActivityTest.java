/*
 * Tests the history of an item and a group over one stored group that holds one item. The item has
 * quantity 10, an open count of 3 and one tag. Both histories are reached as a user would: through
 * the photo preview's info button on the main screen. The item's history opens as a screen, and
 * the group's figures are read from the latest dialog. Two tests bind rows straight into the inner
 * adapter to check quantity text, the change against the older record, view reuse, and the tap
 * that opens the quantity note dialog. The store is rebuilt before every test and emptied after
 * it.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.adapter.ObjectHistoryInnerAdapter;
import com.belnonia.android.smartinventory.fragment.dialog.QuantityAdditionalInfoDialog;
import com.belnonia.android.smartinventory.object.db.ActionHistory;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ObjectHistoryActivityTest {

    /**
     * Kept so tests can write extra history records into the same store and look them up by id.
     */
    private Realm realm;

    @Before
    public void setUp() {
        Item item = TestStore.item("id-1", "Hammer", 10);
        item.setOpenCount(3);
        item.setTags(new RealmList<>());
        item.getTags().add(TestStore.tag("t-1", "Metal"));
        Group group = TestStore.group("g-1", "Tools");
        group.setItems(new RealmList<>());
        group.getItems().add(item);
        realm = TestStore.reset(group);
    }

    /** Taps the photo of the first row of the given tab, then the info button of the preview. */
    private MainActivity openInfoFromPreview(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // The tab index picks which page's first row is tapped: 0 for the item, 1 for the group in
        // these tests.
        viewPager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = viewPager.getChildAt(tab).findViewById(R.id.recycleView);
        // Measuring and laying out the list by hand creates its rows; without this, getChildAt(0)
        // is null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the round photo of the first row opens the preview dialog, whose info button
        // leads on to the history.
        list.getChildAt(0).findViewById(R.id.circleImageViewObjectImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.imageViewInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void itemHistoryShowsItsFiguresAndKeepsTheChartBehindPremium() {
        MainActivity main = openInfoFromPreview(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ObjectHistoryActivity.class.getName(), intent.getComponent().getClassName());

        ObjectHistoryActivity activity = Robolectric.buildActivity(ObjectHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // The item's history has three rows, with the info card at position 0 and the chart at
        // position 1.
        assertEquals(3, list.getAdapter().getItemCount());
        View info = list.getChildAt(0);
        // The usage figure 3 is the open count set in setUp.
        assertEquals("3", ((TextView) info.findViewById(R.id.textViewFreqUsage)).getText().toString());
        assertEquals("1", ((TextView) info.findViewById(R.id.textViewMetricOneVal)).getText().toString());
        assertEquals("1", ((TextView) info.findViewById(R.id.textViewMetricTwoVal)).getText().toString());
        LineChart chart = list.getChildAt(1).findViewById(R.id.lineChart);
        // Without premium the chart is given no data.
        assertEquals(null, chart.getData());

        // the history export is premium too
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuButtonExport));
        assertEquals(PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupHistoryShowsItsCountsInTheDetailDialog() {
        // For the group, the info button leads to the dialog checked below, read as the latest
        // shown dialog.
        openInfoFromPreview(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.textViewMetricOneVal)).getText().toString());
        assertEquals("0", ((TextView) dialog.findViewById(R.id.textViewMetricTwoVal)).getText().toString());
        assertEquals("0", ((TextView) dialog.findViewById(R.id.textViewFreqUsage)).getText().toString());
    }

    @Test
    public void aQuantityRowShowsItsAmountAndATapOpensItsNote() {
        // A quantity record with new amount 10 is stored so the row can hold a managed record
        // looked up by its id.
        realm.executeTransaction(r -> {
            QuantityHistory history = new QuantityHistory();
            history.setId("q-1");
            history.setNewAmount(10);
            history.setChangeDate(new Date());
            r.copyToRealm(history);
        });
        ObjectHistoryActivity activity = Robolectric.buildActivity(ObjectHistoryActivity.class, new Intent()
                .putExtra("ObjectType", AppConstants.ObjectType.ITEM.ordinal()).putExtra("ObjectID", "id-1")).setup().get();
        // HistoryRow is an inner class, so each row is created through an activity instance.
        ObjectHistoryActivity.HistoryRow row = activity.new HistoryRow();
        row.setQuantityChange(true);
        row.setQuantityHistory(realm.where(QuantityHistory.class).equalTo("id", "q-1").findFirst());
        row.setDate(new Date());
        // Binding the row straight into the adapter, with a plain FrameLayout as parent, tests the
        // row without laying out the screen's list.
        ObjectHistoryInnerAdapter adapter = new ObjectHistoryInnerAdapter(activity, new ArrayList<>(Collections.singletonList(row)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        View tapped = holder.itemView.findViewById(R.id.textViewTitle);
        assertTrue(((TextView) tapped).getText().toString().contains("10"));
        // the tap lands on the row's clickable holder
        while (!tapped.isClickable()) tapped = (View) tapped.getParent();
        tapped.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The note dialog is added to the fragment manager under its class name as tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(QuantityAdditionalInfoDialog.class.getName()) != null);
    }

    @Test
    public void anActionRowAmongQuantityRowsLeavesEachChangeMeasuredAgainstTheOlderRecord() {
        ObjectHistoryActivity activity = Robolectric.buildActivity(ObjectHistoryActivity.class, new Intent()
                .putExtra("ObjectType", AppConstants.ObjectType.ITEM.ordinal()).putExtra("ObjectID", "id-1")).setup().get();
        // Rows are listed newest first: the action at 3000 ms, then amount 10 at 2000 ms and
        // amount 5 at 1000 ms.
        ArrayList<ObjectHistoryActivity.HistoryRow> rows = new ArrayList<>();
        ActionHistory action = new ActionHistory();
        action.setOperationDetail("Renamed");
        action.setChangeDate(new Date(3000));
        ObjectHistoryActivity.HistoryRow actionRow = activity.new HistoryRow();
        actionRow.setActionHistory(action);
        actionRow.setDate(action.getChangeDate());
        rows.add(actionRow);
        for (int amount : new int[]{10, 5}) {
            QuantityHistory history = new QuantityHistory();
            history.setNewAmount(amount);
            // amount * 200 gives 2000 ms for 10 and 1000 ms for 5, so the larger amount is the
            // newer record.
            history.setChangeDate(new Date(amount * 200L));
            ObjectHistoryActivity.HistoryRow row = activity.new HistoryRow();
            row.setQuantityChange(true);
            row.setQuantityHistory(history);
            row.setDate(history.getChangeDate());
            rows.add(row);
        }
        ObjectHistoryInnerAdapter adapter = new ObjectHistoryInnerAdapter(activity, rows);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        // Row 1 is measured against row 2, the older quantity record: 10 minus 5 is 5, and 5 is
        // 100% of 5, shown as "5 (100%)".
        adapter.onBindViewHolder(holder, 1);
        assertEquals(activity.getString(R.string.quantity_updated, "10"), ((TextView) holder.itemView.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("5 (100%)", ((TextView) holder.itemView.findViewById(R.id.textViewSubTitle)).getText().toString());
        // the same view reused for the action row drops the trend of the quantity row
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.imageViewQuantity).getVisibility());
        // The last and oldest quantity row has no older record and reads as the amount it was
        // created with.
        adapter.onBindViewHolder(holder, 2);
        assertEquals(activity.getString(R.string.quantity_created_as, "5"), ((TextView) holder.itemView.findViewById(R.id.textViewTitle)).getText().toString());
    }

    @After
    public void clearStore() {
        // Emptying the store keeps this class's group and item out of later tests.
        TestStore.reset();
    }
}
