package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication, not served here): a plain
 * stand-in of the sign-in service. The sign-in screens of the FirebaseUI stand-in sign in one local account
 * whose e-mail is the system property local.account.email ("user@localhost" when unset); the session is kept
 * in the app's shared preferences, as the service keeps it on the device. No mail is sent.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final String TAG = "FirebaseAuth";

    private static FirebaseAuth instance;

    private final Application app;

    private final SharedPreferences prefs;

    private final List<AuthStateListener> listeners = new ArrayList<>();

    private FirebaseUser currentUser;

    private FirebaseAuth(Application app) {
        this.app = app;
        this.prefs = app.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid != null) {
            currentUser = new FirebaseUser(this, uid, prefs.getString("email", null));
        }
    }

    /**
     * One service per running application (a new one under each Robolectric test).
     */
    public static synchronized FirebaseAuth getInstance() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.app != current) {
            instance = new FirebaseAuth(current);
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The listener hears the current state once on the main looper, then every sign-in and sign-out.
     */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        Log.i(TAG, "Password reset requested for " + email + " (no mail is sent here)");
        return Tasks.forResult(null);
    }

    public Task<AuthResult> signInAnonymously() {
        setCurrentUser(new FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").substring(0, 28), null));
        return Tasks.forResult(new AuthResult() { });
    }

    public void signOut() {
        setCurrentUser(null);
    }

    /**
     * Signs in the local account; called by the sign-in screen stand-ins (not an API of the real service).
     * The same e-mail always gets the same uid, so its data is found again after a new sign-in.
     */
    public Task<AuthResult> signInLocalAccount() {
        String email = System.getProperty("local.account.email", "user@localhost");
        String uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
        setCurrentUser(new FirebaseUser(this, uid, email));
        return Tasks.forResult(new AuthResult() { });
    }

    SharedPreferences prefs() {
        return prefs;
    }

    void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        if (user == null) {
            prefs.edit().remove("uid").remove("email").apply();
        } else {
            prefs.edit().putString("uid", user.getUid()).putString("email", user.getEmail()).apply();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            main.post(() -> listener.onAuthStateChanged(this));
        }
    }
}
