package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the Facebook SDK core (com.facebook.android:facebook-core): the one call the
 * project makes, getApplicationContext(). The real SDK takes the
 * context when it initialises itself at start; here it is the running application.
 */
public final class FacebookSdk {

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
