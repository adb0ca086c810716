/*
 * Covers two start-up behaviours over a reset store. First, the main screen shows three pages, and
 * the first page's list holds the stored items. Second, running the application's onCreate again
 * leaves every id passing the UUID check. After that pass the group must still contain the item,
 * and the item must still carry its tag.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheStoredItemsInTheFirstList() {
        // The store is reset to hold only this item, so the first list must show exactly one row.
        TestStore.reset(TestStore.item("id-1", "Hammer", 0));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(3, viewPager.getAdapter().getCount());
        RecyclerView list = viewPager.getChildAt(0).findViewById(R.id.recycleView);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theNextStartGivesObjectsWithoutAUuidOneAndKeepsTheirLinks() {
        Item hammer = TestStore.item("id-1", "Hammer", 0);
        hammer.setTags(new RealmList<>());
        hammer.getTags().add(TestStore.tag("t-1", "Metal"));
        Group tools = TestStore.group("g-1", "Tools");
        tools.setItems(new RealmList<>());
        tools.getItems().add(hammer);
        // reset returns the store it filled, which the test keeps for the queries after the
        // start-up pass.
        Realm realm = TestStore.reset(tools);

        // Calling onCreate again runs the application's start-up work on the filled store, as the
        // next launch would.
        RuntimeEnvironment.getApplication().onCreate();

        Group group = realm.where(Group.class).findFirst();
        Item item = group.getItems().get(0);
        // A count of one shows the item was given its new id without a second copy being left
        // behind.
        assertEquals(1, realm.where(Item.class).count());
        assertEquals("Hammer", item.getName());
        assertEquals("Metal", item.getTags().get(0).getName());
        // Each of the three ids, the group's, the item's and the tag's, must pass the UUID check;
        // the id itself serves as the failure message.
        for (String id : new String[]{group.getId(), item.getId(), item.getTags().get(0).getId()})
            assertFalse(id, InventoryUtils.isInvalidUuid(id));
    }
}
