package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v4's HitBuilders.ScreenViewBuilder (play-services-analytics-impl,
 * not served) under its minified name e_2.
 */
public class e_2 {

    public Map<String, String> build() {
        Map<String, String> params = new HashMap<>();
        params.put("&t", "screenview");
        return params;
    }
}
