package com.belnonia.android.smartinventory.activity.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingTestHooks;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.User;
import com.belnonia.android.smartinventory.util.UserPreferences;
import com.google.android.gms.ads.AdsTestHooks;

import io.realm.Realm;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The full-screen ad shown when a detail screen closes: only for users without premium and
 * without the no-ads reward, and only when an ad loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    private UserPreferences settings;

    @Before
    public void setUp() {
        BillingTestHooks.reset();
        settings = MainApp.getInstance().getSettings();
        settings.setRewardedVideoWatchDate(null);
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.delete(User.class);
            r.delete(Item.class);
            Item item = new Item();
            item.setId("ad-item");
            item.setName("Saw");
            item.setCreateDate(new Date());
            item.setUpdateDate(new Date());
            r.copyToRealm(item);
        });
    }

    @After
    public void tearDown() {
        AdsTestHooks.fillAds(false);
        settings.setRewardedVideoWatchDate(null);
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(Item.class));
    }

    /** Opens the item, leaves it with back, and tells whether the ad was shown on the way out. */
    private static boolean leaveDetailShowsAd() {
        ShadowLog.reset();
        Intent intent = new Intent(MainApp.getInstance(), ItemDetailActivity.class).putExtra("ItemID", "ad-item");
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("The ad was shown."));
    }

    @Test
    public void leavingADetailShowsTheAdOnlyWhenOneLoaded() {
        assertFalse(leaveDetailShowsAd());
        AdsTestHooks.fillAds(true);
        assertTrue(leaveDetailShowsAd());
    }
}
