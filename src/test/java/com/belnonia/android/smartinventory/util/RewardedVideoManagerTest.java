/*
 * Drives the rewarded-video entry in the main screen's drawer. AdsTestHooks decides whether an ad
 * loads. With no ad, the entry is hidden and tapping it does nothing. With an ad, watching it
 * grants a single unlock that lasts the number of hours set in remote config. Tests move the
 * stored watch date back in time to check expiry and a running countdown instead of waiting.
 * Billing state, the User row and the watch date are cleared before each test, and ads are
 * switched off and the watch date cleared again afterwards.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingTestHooks;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.object.db.User;
import com.google.android.gms.ads.AdsTestHooks;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rewarded video from the drawer: offered only when an ad loaded; a watched ad grants one unlock
 * for the remote-config number of hours.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoManagerTest {

    /**
     * App preferences object; tests write the reward's watch date through it to shift time.
     */
    private UserPreferences settings;

    @Before
    public void setUp() {
        BillingTestHooks.reset();
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(User.class));
        settings = MainApp.getInstance().getSettings();
        // Skips the first-start and what's-new dialogs so the dialogs checked later come from the
        // drawer entry.
        settings.setOpenedBefore(true);
        settings.setShowWhatsNewDialog(false);
        settings.setRewardedVideoWatchDate(null);
    }

    @After
    public void tearDown() {
        AdsTestHooks.fillAds(false);
        settings.setRewardedVideoWatchDate(null);
    }

    private static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static NavigationView drawer(MainActivity activity) {
        return activity.findViewById(R.id.navigationView);
    }

    private static void clickRewardedVideo(MainActivity activity) {
        drawer(activity).getMenu().performIdentifierAction(R.id.menuButtonRewardedVideo, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long hours() {
        // Reward length in hours, read from remote config as a string and parsed; a non-numeric
        // value throws.
        return Long.parseLong(MainApp.getInstance().getRemoteConfig().getString("rewarded_video_reward_duration"));
    }

    @Test
    public void withNoAdTheDrawerOffersNoVideoAndNothingIsGranted() {
        MainActivity activity = startMain();
        assertFalse(drawer(activity).getMenu().findItem(R.id.menuButtonRewardedVideo).isVisible());
        // The latest dialog is kept so the test can show the click opens no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        clickRewardedVideo(activity);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(activity.getRewardedAd());
        assertFalse(RewardedVideoManager.isRewardActive());
    }

    @Test
    public void aWatchedVideoUnlocksOneFeatureForTheConfiguredHours() {
        AdsTestHooks.fillAds(true);
        MainActivity activity = startMain();
        assertTrue(drawer(activity).getMenu().findItem(R.id.menuButtonRewardedVideo).isVisible());
        // Before watching, none of the four preference unlocks is on.
        assertFalse(PremiumBillingManager.isPremiumOrPrefE() || PremiumBillingManager.isPremiumOrPrefF()
                || PremiumBillingManager.isPremiumOrPrefG() || PremiumBillingManager.isPremiumOrPrefH());

        clickRewardedVideo(activity);
        // The positive button of the offer dialog starts the video, and the reward is granted
        // during the idle that follows.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rewarded_video_success_title),
                ((TextView) result.findViewById(R.id.dialog_rewarded_video_title)).getText().toString());
        // While the reward runs, the entry is hidden again.
        assertFalse(drawer(activity).getMenu().findItem(R.id.menuButtonRewardedVideo).isVisible());
        boolean[] unlocked = {PremiumBillingManager.isPremiumOrPrefE(), PremiumBillingManager.isPremiumOrPrefF(),
                PremiumBillingManager.isPremiumOrPrefG(), PremiumBillingManager.isPremiumOrPrefH()};
        int count = 0;
        // Counts the unlocks that are on: exactly one of the four is granted, and full premium is
        // not.
        for (boolean u : unlocked) count += u ? 1 : 0;
        assertEquals(1, count);
        assertFalse(PremiumBillingManager.isPremium());

        // a minute before the end it still holds; a minute after it, every unlock has ended
        long hour = 3600_000L;
        // Watch date set to hours times 3,600,000 ms minus 60,000 ms ago; for example, with 2
        // hours that is 7,140,000 ms ago, one minute before the reward ends.
        settings.setRewardedVideoWatchDate(new Date(System.currentTimeMillis() - hours() * hour + 60_000L));
        assertTrue(PremiumBillingManager.isPremiumOrPrefE() || PremiumBillingManager.isPremiumOrPrefF()
                || PremiumBillingManager.isPremiumOrPrefG() || PremiumBillingManager.isPremiumOrPrefH());
        // One minute past the end; the check itself clears the expired reward, as the next two
        // asserts show.
        settings.setRewardedVideoWatchDate(new Date(System.currentTimeMillis() - hours() * hour - 60_000L));
        assertFalse(PremiumBillingManager.isPremiumOrPrefE() || PremiumBillingManager.isPremiumOrPrefF()
                || PremiumBillingManager.isPremiumOrPrefG() || PremiumBillingManager.isPremiumOrPrefH());
        assertNull(settings.getRewardedVideoWatchDate());
        assertFalse(settings.isRewardedExport() || settings.isRewardedHideAdverts() || settings.isRewardedImport() || settings.isRewardedSummaryInfo());
    }

    @Test
    public void whileARewardRunsTheDrawerCountsDownAndThenOffersANewVideo() {
        AdsTestHooks.fillAds(true);
        // A reward is first earned on one screen so that a watch date and an unlock exist.
        MainActivity watched = startMain();
        clickRewardedVideo(watched);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the reward has three seconds left when the main screen opens again
        settings.setRewardedVideoWatchDate(new Date(System.currentTimeMillis() - hours() * 3600_000L + 3_000L));
        // A new main screen opens while the reward still runs and loads its own ad, kept as
        // firstAd for comparison.
        MainActivity activity = startMain();
        RewardedAd firstAd = activity.getRewardedAd();

        clickRewardedVideo(activity);
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        // Instead of an offer, the drawer entry shows a countdown dialog with the message the
        // manager builds for a running reward.
        assertEquals(RewardedVideoManager.buildAlreadyRewardedMessage(),
                ((TextView) countdown.findViewById(R.id.dialog_rewarded_video_title)).getText().toString());

        // at the end of the countdown the dialog closes and the main screen loads a new ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds covers the three that were left: the dialog has closed itself and a
        // different ad object is now loaded.
        assertFalse(countdown.isShowing());
        assertNotNull(activity.getRewardedAd());
        assertNotSame(firstAd, activity.getRewardedAd());
    }
}
