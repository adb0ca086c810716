/*
 * Checks that closing an item detail screen shows the interstitial only after the ad hooks are set
 * to fill. setUp resets the billing hooks, clears the rewarded-video date and deletes every User
 * record, leaving one item "ad-item". tearDown turns ad fill off, clears the date again and
 * empties the store, so the next test starts with no ads loaded.
 */
package com.belnonia.android.smartinventory.activity.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingTestHooks;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.object.db.User;
import com.belnonia.android.smartinventory.util.UserPreferences;
import com.google.android.gms.ads.AdsTestHooks;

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
        TestStore.reset(TestStore.item("ad-item", "Saw", 0)).executeTransaction(r -> r.delete(User.class));
    }

    @After
    public void tearDown() {
        AdsTestHooks.fillAds(false);
        settings.setRewardedVideoWatchDate(null);
        TestStore.reset();
    }

    /** Opens the item, leaves it with back, and tells whether the ad was shown on the way out. */
    private static boolean leaveDetailShowsAd() {
        // Clearing the log first means only messages from this visit decide the result.
        ShadowLog.reset();
        Intent intent = new Intent(MainApp.getInstance(), ItemDetailActivity.class).putExtra("ItemID", "ad-item");
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Back must finish the activity whether or not an ad appears, which the assertion below
        // checks.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // A shown ad is detected only by the exact message "The ad was shown." under log tag
        // "TAG".
        return ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("The ad was shown."));
    }

    @Test
    public void leavingADetailShowsTheAdOnlyWhenOneLoaded() {
        // The first visit runs before any fill is turned on and must show nothing. Only after
        // fillAds(true) must the second visit show the ad, so the order of these calls matters.
        assertFalse(leaveDetailShowsAd());
        AdsTestHooks.fillAds(true);
        assertTrue(leaveDetailShowsAd());
    }
}
