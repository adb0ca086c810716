package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): FirebaseRemoteConfig.
 * There is no config server here: a fetch finds no remote values, so the values read are the
 * defaults the app sets.
 */
public class FirebaseRemoteConfig extends g_2 {

    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Completes at once: there are no remote values to fetch. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Completes with false: no fetched values were newer than the active ones. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** fetch() then activate(); both complete at once. */
    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }
}
