package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v4's HitBuilders.EventBuilder (play-services-analytics-impl, not
 * served) under its minified name c.
 */
public class c {

    private final Map<String, String> params = new HashMap<>();

    public c() {
        params.put("&t", "event");
    }

    public c setCategory(String category) {
        params.put("&ec", category);
        return this;
    }

    public c setAction(String action) {
        params.put("&ea", action);
        return this;
    }

    public c setLabel(String label) {
        params.put("&el", label);
        return this;
    }

    public c setValue(long value) {
        params.put("&ev", Long.toString(value));
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
