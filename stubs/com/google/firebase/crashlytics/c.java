package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics) under the minified
 * name some project files use for FirebaseCrashlytics: c.a() = getInstance(), a(Throwable) =
 * recordException(Throwable). There is no crash report server here, so reports go to the log.
 */
public class c {

    public static c a() {
        return FirebaseCrashlytics.getInstance();
    }

    public void a(Throwable throwable) {
        Log.w(FirebaseCrashlytics.TAG, "non-fatal exception", throwable);
    }
}
