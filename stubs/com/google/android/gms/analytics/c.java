package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v4's HitBuilders.EventBuilder (play-services-analytics-impl, not
 * served) under its minified name: b = setCategory, a(String) = setAction, c = setLabel,
 * a(long) = setValue, a() = build.
 */
public class c {

    private final Map<String, String> params = new HashMap<>();

    public c() {
        params.put("&t", "event");
    }

    public c b(String category) {
        params.put("&ec", category);
        return this;
    }

    public c a(String action) {
        params.put("&ea", action);
        return this;
    }

    public c c(String label) {
        params.put("&el", label);
        return this;
    }

    public c a(long value) {
        params.put("&ev", Long.toString(value));
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(params);
    }
}
