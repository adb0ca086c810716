/*
 * Robolectric test that drives the search screen through its text field and reads back the titles
 * of the rows its result list lays out. setUp seeds the store with a tagged item, an item whose
 * description contains "red", and a group that holds one item, then starts the activity. search
 * types a query, lets delayed main-looper work run, and lays the list out by hand so its rows
 * exist as child views. The test checks the order of results for two queries and that tapping a
 * result opens that item's detail screen.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    @Before
    public void setUp() {
        // Bolt is linked to the tag "Red" but has an empty description, while Screw carries "red
        // head" in its description, so the query "red" can reach the two items by different
        // routes.
        Item bolt = TestStore.item("Bolt", "Bolt", 0);
        bolt.setDescription("");
        bolt.setTags(new RealmList<>());
        bolt.getTags().add(TestStore.tag("t1", "Red"));
        Item screw = TestStore.item("Screw", "Screw", 0);
        screw.setDescription("red head");
        Group shelf = TestStore.group("g1", "Shelf");
        shelf.setItems(new RealmList<>());
        shelf.getItems().add(bolt);
        // Bolt is not passed to reset on its own; it is reached only through the group's item
        // list.
        TestStore.reset(shelf, screw);
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Drains the main-looper tasks posted while the activity was set up, before any query is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> search(String text) {
        ((TextView) activity.findViewById(R.id.search_src_text)).setText(text);
        // Lets 300 ms of simulated time pass, so work posted with a delay after the text change
        // runs before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Without a measure and layout pass the RecyclerView has no child rows to read; the 1000
        // by 5000 box leaves room for every expected row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> names = new ArrayList<>();
        // Children are read in layout order, so the returned names reflect the result ranking on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.textViewTitle)).getText()));
        return names;
    }

    @Test
    public void findsByNameFirstThenThroughLinksAndOpensTheResult() {
        // Expected ranking for "red": Screw, then the tag Red, then Bolt through that tag; for
        // "shel": the group Shelf, then its member Bolt.
        assertEquals(Arrays.asList("Screw", "Red", "Bolt"), search("red"));
        assertEquals(Arrays.asList("Shelf", "Bolt"), search("shel"));

        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Child 1 is the second row of the last search, "Bolt", so the started intent must carry
        // Bolt's id under "ItemID".
        list.getChildAt(1).findViewById(R.id.linearLayoutItemHolder).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Bolt", next.getStringExtra("ItemID"));
    }
}
