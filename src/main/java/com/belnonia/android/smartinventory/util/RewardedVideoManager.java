/*
 * Grants and tracks a time-limited reward for watching a rewarded ad. The state is a watch date
 * plus four reward flags in UserPreferences. The reward lasts from that date for the hours in the
 * remote-config value rewarded_video_reward_duration, or 4 hours if that value does not parse.
 * showRewardedVideoOffer either shows the current reward or asks the user to watch an ad, and
 * showRewardActivatedDialog draws and stores a new reward. Each isXRewardActive check pairs one
 * flag with isRewardActive, which wipes all reward state once it finds none active.
 */
package com.belnonia.android.smartinventory.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.view.dialog.RewardedVideoResultDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class RewardedVideoManager {

    /**
     * Expiry minus now: watched at 10:00 with a 4-hour duration and asked at 12:30 gives 5,400,000
     * ms, and the value goes negative after expiry. With no watch date stored, computeRewardExpiry
     * returns null, so callers need a stored date first.
     */
    public static long remainingRewardMillis() {
        Date now = new Date();
        Date expireDate = computeRewardExpiry();
        return expireDate.getTime() - now.getTime();
    }

    /**
     * An active reward shows its result dialog with no reward name. Otherwise the offer appears
     * only if the activity holds a loaded ad, and a null ad makes the tap do nothing.
     */
    static void showRewardedVideoOffer(MainActivity mainActivity) {
        if (isRewardActive()) {
            InventoryUtils.trackEvent(null, "rewarded_video_ads", "control", null);
            RewardedVideoResultDialog dialog = new RewardedVideoResultDialog(mainActivity, null, false);
            dialog.show();
        } else {
            RewardedAd rewardedAd = mainActivity.getRewardedAd();
            if (rewardedAd != null) {
                InventoryUtils.trackEvent(null, "rewarded_video_ads", "watch", null);
                View messageView = mainActivity.getLayoutInflater().inflate(R.layout.dialog_rewarded_video_info, null);
                TextView messageText = messageView.findViewById(R.id.dialog_rewarded_video_info);
                messageText.setText(buildRewardedVideoInfo());
                InventoryUtils.showDialogWithText(mainActivity, R.string.page_rewarded_video_ad,
                        messageView, null,
                        R.string.continue_label, (dialog, which) -> {
                    InventoryUtils.trackEvent(null, "rewarded_video_ads", "watch", "yes");
                    // The ad is shown only after the user confirms, and the activity's callback
                    // handles what follows.
                    rewardedAd.show(mainActivity, mainActivity.getRewardedAdCallback());
                }, true, R.string.cancel, (dialog, which) -> {
                    InventoryUtils.trackEvent(null, "rewarded_video_ads", "watch", "no");
                }, true);
            }
        }
    }

    /**
     * Returns the watch date plus the configured hours, or null when no watch date is stored. Any
     * failure to parse the remote value, such as non-numeric text, is recorded to Crashlytics and
     * the default of 4 hours stays. A value of 6 gives a watch at 09:00 an expiry of 15:00.
     */
    private static Date computeRewardExpiry() {
        UserPreferences settings = MainApp.getInstance().getSettings();
        Date watchDate = settings.getRewardedVideoWatchDate();
        if (watchDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(watchDate);
            int hourCount = 4;
            try {
                hourCount = Integer.parseInt(MainApp.getInstance().getRemoteConfig().getString("rewarded_video_reward_duration"));
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            c.add(Calendar.HOUR, hourCount);
            return c.getTime();
        }
        return null;
    }

    public static void showRewardActivatedDialog(MainActivity mainActivity) {
        String rewardName = activateRandomReward();
        RewardedVideoResultDialog dialog = new RewardedVideoResultDialog(mainActivity, rewardName, true);
        dialog.show();
    }

    /**
     * The duration is inserted as the raw remote-config text, not a parsed number, so it matches
     * what computeRewardExpiry uses only when that text parses.
     */
    private static String buildRewardedVideoInfo() {
        MainApp app = MainApp.getInstance();
        Context ctx = app.getContext();
        return ctx.getString(R.string.rewarded_video_info,
                app.getRemoteConfig().getString("rewarded_video_reward_duration"),
                ctx.getString(R.string.no_ads_title),
                ctx.getString(R.string.importing),
                ctx.getString(R.string.exporting),
                ctx.getString(R.string.summary_info));
    }

    /**
     * Checks advert, then import, then export; summary info is the fallback, returned even when no
     * flag is set. Each check goes through isRewardActive, so calling this after expiry also
     * clears the stored reward.
     */
    public static String buildAlreadyRewardedMessage() {
        Context ctx = MainApp.getInstance().getContext();
        int rewardNameId = R.string.summary_info;
        if (isAdvertRewardActive()) {
            rewardNameId = R.string.no_ads_title;
        } else if (isImportRewardActive()) {
            rewardNameId = R.string.importing;
        } else if (isExportRewardActive()) {
            rewardNameId = R.string.exporting;
        }
        return ctx.getString(R.string.rewarded_video_already_rewarded_title, ctx.getString(rewardNameId));
    }

    static boolean isExportRewardActive() {
        UserPreferences settings = MainApp.getInstance().getSettings();
        return settings.isRewardedExport() && isRewardActive();
    }

    static boolean isAdvertRewardActive() {
        UserPreferences settings = MainApp.getInstance().getSettings();
        return settings.isRewardedHideAdverts() && isRewardActive();
    }

    static boolean isImportRewardActive() {
        UserPreferences settings = MainApp.getInstance().getSettings();
        return settings.isRewardedImport() && isRewardActive();
    }

    static boolean isSummaryRewardActive() {
        UserPreferences settings = MainApp.getInstance().getSettings();
        return settings.isRewardedSummaryInfo() && isRewardActive();
    }

    /**
     * When there is no watch date or the expiry has passed, this also clears every reward flag and
     * the date, so even a read through any isXRewardActive check can change stored preferences.
     * now.before(expiry) is false at the exact expiry instant.
     */
    public static boolean isRewardActive() {
        Date expireDate = computeRewardExpiry();
        boolean flag = false;
        if (expireDate != null) {
            Date now = new Date();
            flag = now.before(expireDate);
        }
        if (!flag) {
            clearRewardState();
        }
        return flag;
    }

    private static void clearRewardState() {
        UserPreferences settings = MainApp.getInstance().getSettings();
        settings.setRewardedVideoWatchDate(null);
        settings.setRewardedHideAdverts(false);
        settings.setRewardedImport(false);
        settings.setRewardedExport(false);
        settings.setRewardedSummaryInfo(false);
    }

    /**
     * Clears old state, stamps the watch date as now, then picks a reward by where r falls among
     * consecutive bands of size advR, impR and expR, with the rest going to summary info. With
     * ratios 30, 20 and 20, r of 1 to 30 hides adverts, 31 to 50 grants import, 51 to 70 export
     * and 71 to 100 summary. A ratio of 0 turns its band off. These parses have no try block, so
     * non-numeric config throws NumberFormatException after the watch date is already stored.
     */
    private static String activateRandomReward() {
        clearRewardState();
        String rewardName;
        MainApp app = MainApp.getInstance();
        UserPreferences settings = app.getSettings();
        Date watchDate = new Date();
        settings.setRewardedVideoWatchDate(watchDate);
        FirebaseRemoteConfig config = app.getRemoteConfig();
        Random rnd = new Random();
        int r = rnd.nextInt(100) + 1; //we need value between 1 and 100
        int advR = Integer.parseInt(config.getString("rewarded_video_advert_ratio"));
        int impR = Integer.parseInt(config.getString("rewarded_video_importing_ratio"));
        int expR = Integer.parseInt(config.getString("rewarded_video_exporting_ratio"));
        if (advR != 0 && r <= advR) {
            settings.setRewardedHideAdverts(true);
            rewardName = app.getString(R.string.rewarded_video_advert_activated,
                    config.getString("rewarded_video_reward_duration"));
            InventoryUtils.trackEvent(null, "rewarded_video_ads", "watch", "rewarded_advert");
        } else if (impR != 0 && r > advR && r <= advR + impR) {
            settings.setRewardedImport(true);
            rewardName = app.getString(R.string.rewarded_video_importing_activated,
                    config.getString("rewarded_video_reward_duration"));
            InventoryUtils.trackEvent(null, "rewarded_video_ads", "watch", "rewarded_import");
        } else if (expR != 0 && r > advR + impR && r <= advR + impR + expR) {
            settings.setRewardedExport(true);
            rewardName = app.getString(R.string.rewarded_video_exporting_activated,
                    config.getString("rewarded_video_reward_duration"));
            InventoryUtils.trackEvent(null, "rewarded_video_ads", "watch", "rewarded_export");
        } else {
            settings.setRewardedSummaryInfo(true);
            rewardName = app.getString(R.string.rewarded_video_summary_page_activated,
                    config.getString("rewarded_video_reward_duration"));
            InventoryUtils.trackEvent(null, "rewarded_video_ads", "watch", "rewarded_summary_page");
        }
        return rewardName;
    }
}
