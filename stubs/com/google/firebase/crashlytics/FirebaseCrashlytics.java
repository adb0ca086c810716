package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): FirebaseCrashlytics
 * with the calls the project makes. There is no crash report server here, so non-fatal reports,
 * the user id and the custom keys go to the log.
 */
public class FirebaseCrashlytics {

    static final String TAG = "Crashlytics";

    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        recordException(throwable);
    }

    public void setUserId(String userId) {
        Log.i(TAG, "user id: " + userId);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public void setCustomKey(String key, int value) {
        Log.i(TAG, key + " = " + value);
    }
}
