package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics) under the minified
 * name some project files use for FirebaseCrashlytics. There is no crash report server here, so
 * reports go to the log.
 */
public class c {

    public static c getInstance() {
        return FirebaseCrashlytics.getInstance();
    }

    public void recordException(Throwable throwable) {
        Log.w(FirebaseCrashlytics.TAG, "non-fatal exception", throwable);
    }
}
