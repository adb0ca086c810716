/*
 * Robolectric test that unlocks the summary through the rewarded-video entry of MainActivity's
 * drawer, then checks the figures SummaryActivity shows for a seeded store. setUp stores the group
 * Tools holding the favourite Hammer (amount 4, opened 5 times, dated 1000 ms) and the loose item
 * Saw (amount 10, opened once, dated 2000 ms). tearDown turns ad filling off and empties the store
 * for the next test.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.google.android.gms.ads.AdsTestHooks;
import com.google.android.material.navigation.NavigationView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import io.realm.RealmList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {

    @Before
    public void setUp() {
        Item hammer = item("id-1", "Hammer", 4, 5, new Date(1000));
        hammer.setFavorite(true);
        Group group = TestStore.group("g-1", "Tools");
        group.setItems(new RealmList<>());
        group.getItems().add(hammer);
        TestStore.reset(group, item("id-2", "Saw", 10, 1, new Date(2000)));
    }

    @After
    public void tearDown() {
        AdsTestHooks.fillAds(false);
        TestStore.reset();
    }

    /**
     * Builds an unmanaged Item with the same date for creation and update; setUp hands it to
     * TestStore.reset directly or through the group.
     */
    private static Item item(String id, String name, float amount, int openCount, Date date) {
        Item item = new Item();
        item.setId(id);
        item.setName(name);
        item.setAmount(amount);
        item.setOpenCount(openCount);
        item.setCreateDate(date);
        item.setUpdateDate(date);
        return item;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SummaryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSummaryRewardOpensTheFiguresOfTheData() {
        // Ads are made to fill so the reward entry can appear, as asserted below.
        AdsTestHooks.fillAds(true);
        // the remote config gives every watch to the summary reward
        Map<String, Object> ratios = new HashMap<>();
        // The values are strings set as remote-config defaults through setDefaultsAsync.
        ratios.put("rewarded_video_advert_ratio", "0");
        ratios.put("rewarded_video_importing_ratio", "0");
        ratios.put("rewarded_video_exporting_ratio", "0");
        MainApp.getInstance().getRemoteConfig().setDefaultsAsync(ratios);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        NavigationView drawer = main.findViewById(R.id.navigationView);
        assertTrue(drawer.getMenu().findItem(R.id.menuButtonRewardedVideo).isVisible());
        // Starts the reward, confirms its dialog with the positive button, then idles so the
        // reward is handled before the summary entry is used.
        drawer.getMenu().performIdentifierAction(R.id.menuButtonRewardedVideo, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        drawer.getMenu().performIdentifierAction(R.id.menuButtonSummaryInformation, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the drawer started is passed in, so any extras the drawer added reach
        // SummaryActivity.
        SummaryActivity activity = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
        idle();

        // Expected: 3 objects (2 items and 1 group), quantity 14 (4 + 10), last created Saw (2000
        // > 1000), most used Hammer (5 opens to 1), most quantity Saw (10 to 4), one favourite,
        // one item in a group, one group with items, no tags.
        assertEquals("3", text(activity, R.id.textViewTotalObjectCount));
        assertEquals("2", text(activity, R.id.textViewTotalItemCount));
        assertEquals("14", text(activity, R.id.textViewTotalItemQuantity));
        assertEquals("Saw", text(activity, R.id.textViewLastCreatedItem));
        assertEquals("Hammer", text(activity, R.id.textViewMostUsedItem));
        assertEquals("Saw", text(activity, R.id.textViewMostQuantityItem));
        assertEquals("1", text(activity, R.id.textViewItemCountThatIsFavorite));
        assertEquals("1", text(activity, R.id.textViewItemCountRelatedWithGroup));
        assertEquals("1", text(activity, R.id.textViewGroupCountRelatedWithItem));
        assertEquals("0", text(activity, R.id.textViewItemCountRelatedWithTag));
    }
}
