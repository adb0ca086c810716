package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config) under the minified
 * name AppUpdateChecker uses for FirebaseRemoteConfig; FirebaseRemoteConfig extends it. Holds the
 * values read by key: with no config server here, the active values are the in-app defaults.
 * b(String) = getString, a(String) = getBoolean.
 */
public class g_2 {

    final Map<String, String> defaults = new HashMap<>();

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y") || value.equals("on");
    }

    public String b(String key) {
        return getString(key);
    }
}
