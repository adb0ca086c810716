package com.belnonia.android.smartinventory.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class DelayHelper {

    /**
     * Runs the action on the main thread after delayMillis, unless the activity is finishing by
     * then. A null action only waits.
     */
    public static void run(int delayMillis, Runnable action, Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (action != null && !activity.isFinishing()) {
                action.run();
            }
        }, delayMillis);
    }
}
