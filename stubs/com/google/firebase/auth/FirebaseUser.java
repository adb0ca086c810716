package com.google.firebase.auth;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication): the signed-in account of the
 * {@link FirebaseAuth} stand-in. The display name is kept per uid in the same preferences, so it stays
 * after a sign-out; it starts as the part of the e-mail before '@'. There is no profile photo.
 */
public class FirebaseUser {

    private static final String TAG = "FirebaseUser";

    private final FirebaseAuth auth;

    private final String uid;

    private final String email;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        String defaultName = email == null ? null : email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
        return auth.prefs().getString("displayName/" + uid, defaultName);
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getProviderId() {
        return "firebase";
    }

    public Task<Void> sendEmailVerification(ActionCodeSettings actionCodeSettings) {
        Log.i(TAG, "Verification requested for " + email + ", continue URL " + actionCodeSettings.url + " (no mail is sent here)");
        return Tasks.forResult(null);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayNameSet) {
            auth.prefs().edit().putString("displayName/" + uid, request.displayName).apply();
        }
        return Tasks.forResult(null);
    }

    /**
     * Deletes the account: its profile is dropped and, if it is the current user, it is signed out.
     */
    public Task<Void> delete() {
        auth.prefs().edit().remove("displayName/" + uid).apply();
        if (auth.getCurrentUser() == this) {
            auth.setCurrentUser(null);
        }
        return Tasks.forResult(null);
    }
}
