package com.belnonia.android.smartinventory;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.belnonia.android.smartinventory.util.DatabaseMigration;
import com.belnonia.android.smartinventory.util.FirebaseSyncHelper;
import com.belnonia.android.smartinventory.util.LanguageHelper;
import com.belnonia.android.smartinventory.util.ObjectReferenceHelper;
import com.belnonia.android.smartinventory.util.UserPreferences;
import com.belnonia.android.smartinventory.util.drive.DriveFileService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import net.orange_box.storebox.StoreBox;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * The application. It is created before any activity, so getInstance() is set before AppConstants
 * reads the package name from it.
 */
public class MainApp extends Application {
    /**
     * DatabaseMigration runs its steps up to version 11 and the version 11 step does not count on,
     * so the stored schema is version 12.
     */
    private static final long SCHEMA_VERSION = 12;

    private static MainApp instance;

    private UserPreferences settings;
    private FirebaseSyncHelper appHelper;
    private FirebaseRemoteConfig remoteConfig;
    private FirebaseAnalytics analytics;
    private Tracker tracker;
    private DriveFileService driveFileService;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        settings = StoreBox.create(this, UserPreferences.class);

        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new DatabaseMigration())
                .build());
        ObjectReferenceHelper.regenerateInvalidIds();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(remoteConfigDefaults());
        analytics = FirebaseAnalytics.getInstance(this);
        tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        appHelper = new FirebaseSyncHelper();

        AppCompatDelegate.setDefaultNightMode(settings.getNightMode());
        LanguageHelper.setLanguage(this, LanguageHelper.getLanguageIndex(this));
    }

    /**
     * Values used until a fetch brings others. Numbers are strings because the code parses them
     * from getString. Web pages are served from this machine.
     */
    private static Map<String, Object> remoteConfigDefaults() {
        String web = "http://localhost:8080/";
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("latest_release_version_code_android", "79");
        defaults.put("min_sdk_version_for_update_android", "21");
        defaults.put("show_new_version_update_dialog", false);
        defaults.put("force_update_enabled_android", false);
        defaults.put("show_new_version_update_dialog_wait_count", "3");
        defaults.put("show_rating_dialog_session_wait_count", "5");
        defaults.put("enable_interstitial_ad", true);
        defaults.put("limited_features_available", false);
        defaults.put("subscription_free_trial_day", "7");
        defaults.put("rewarded_video_reward_duration", "6");
        defaults.put("rewarded_video_advert_ratio", "25");
        defaults.put("rewarded_video_importing_ratio", "25");
        defaults.put("rewarded_video_exporting_ratio", "25");
        defaults.put("excel_app_package_name", "com.microsoft.office.excel");
        defaults.put("feedback_email_address", "feedback@example.com");
        defaults.put("bug_email_address", "bugs@example.com");
        defaults.put("smartinventory_web_page_address", web);
        defaults.put("help_web_page_address", web + "help");
        defaults.put("privacy_web_page_address", web + "privacy");
        defaults.put("terms_web_page_address", web + "terms");
        defaults.put("thanks_web_page_address", web + "thanks");
        defaults.put("subscription_detail_web_page_address", web + "subscription");
        return defaults;
    }

    public UserPreferences getSettings() {
        return settings;
    }

    public UserPreferences getUserPreferences() {
        return settings;
    }

    public FirebaseSyncHelper getAppHelper() {
        return appHelper;
    }

    public FirebaseSyncHelper getSyncManager() {
        return appHelper;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public FirebaseRemoteConfig getRemoteConfigManager() {
        return remoteConfig;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public Tracker getTracker() {
        return tracker;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * The Drive service registered once the user signs in to Google Drive on the import/export
     * screen; null before that.
     */
    public DriveFileService getCallback() {
        return driveFileService;
    }

    public void setCallback(DriveFileService driveFileService) {
        this.driveFileService = driveFileService;
    }
}
