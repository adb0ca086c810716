package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v4's Tracker (play-services-analytics-impl, not served). There is
 * no analytics server here: a sent hit, with the tracker's screen name, goes to the log.
 */
public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        Log.i("GAv4", "hit " + hit);
    }
}
