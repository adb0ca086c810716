package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.Item;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
