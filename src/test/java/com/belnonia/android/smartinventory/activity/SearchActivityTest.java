package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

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
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            r.delete(Group.class);
            r.delete(Tag.class);
            Tag red = new Tag();
            red.setId("t1");
            red.setName("Red");
            red.setCreateDate(new Date());
            red.setUpdateDate(new Date());
            red = r.copyToRealm(red);
            Group shelf = new Group();
            shelf.setId("g1");
            shelf.setName("Shelf");
            shelf.setCreateDate(new Date());
            shelf.setUpdateDate(new Date());
            shelf = r.copyToRealm(shelf);
            for (String name : new String[]{"Bolt", "Screw"}) {
                Item item = new Item();
                item.setId(name);
                item.setName(name);
                item.setDescription(name.equals("Screw") ? "red head" : "");
                item.setCreateDate(new Date());
                item.setUpdateDate(new Date());
                item = r.copyToRealm(item);
                if (name.equals("Bolt")) {
                    item.getTags().add(red);
                    shelf.getItems().add(item);
                }
            }
        });
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> search(String text) {
        ((TextView) activity.findViewById(R.id.search_src_text)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.textViewTitle)).getText()));
        return names;
    }

    @Test
    public void findsByNameFirstThenThroughLinksAndOpensTheResult() {
        assertEquals(Arrays.asList("Screw", "Red", "Bolt"), search("red"));
        assertEquals(Arrays.asList("Shelf", "Bolt"), search("shel"));

        RecyclerView list = activity.findViewById(R.id.recycleView);
        list.getChildAt(1).findViewById(R.id.linearLayoutItemHolder).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Bolt", next.getStringExtra("ItemID"));
    }
}
