package com.belnonia.android.smartinventory.util;

import android.app.Activity;

import com.bumptech.glide.Glide;

/**
 * Utility class for Glide.
 */
public final class GlideUtils {

    /**
     * Get GlideRequests from an Activity reference.
     */

    public static GlideRequests getGlideRequests(Activity activity) {
        // Throws ClassCastException unless the returned manager is a GlideRequests.
        return (GlideRequests) Glide.with(activity);
    }
}
