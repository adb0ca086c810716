package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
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
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            Item item = new Item();
            item.setId("id-1");
            item.setName("Hammer");
            item.setCreateDate(new java.util.Date());
            item.setUpdateDate(new java.util.Date());
            r.copyToRealm(item);
        });

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(3, viewPager.getAdapter().getCount());
        RecyclerView list = viewPager.getChildAt(0).findViewById(R.id.recycleView);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theNextStartGivesObjectsWithoutAUuidOneAndKeepsTheirLinks() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            r.delete(Group.class);
            r.delete(Tag.class);
            Tag tag = new Tag();
            tag.setId("t-1");
            tag.setName("Metal");
            tag.setCreateDate(new java.util.Date());
            tag.setUpdateDate(new java.util.Date());
            Item item = new Item();
            item.setId("id-1");
            item.setName("Hammer");
            item.setCreateDate(new java.util.Date());
            item.setUpdateDate(new java.util.Date());
            item.setTags(new RealmList<>());
            item.getTags().add(tag);
            Group group = new Group();
            group.setId("g-1");
            group.setName("Tools");
            group.setCreateDate(new java.util.Date());
            group.setUpdateDate(new java.util.Date());
            group.setItems(new RealmList<>());
            group.getItems().add(item);
            r.copyToRealm(group);
        });

        RuntimeEnvironment.getApplication().onCreate();

        Group group = realm.where(Group.class).findFirst();
        Item item = group.getItems().get(0);
        assertEquals(1, realm.where(Item.class).count());
        assertEquals("Hammer", item.getName());
        assertEquals("Metal", item.getTags().get(0).getName());
        for (String id : new String[]{group.getId(), item.getId(), item.getTags().get(0).getId()})
            assertFalse(id, InventoryUtils.isInvalidUuid(id));
    }
}
