/*
 * Wraps FirebaseAuth and FirebaseUI sign-in for a single activity. The static helpers read the
 * current user straight from FirebaseAuth. An instance holds the activity that launches sign-in
 * and receives its result. startSignIn starts the FirebaseUI screen, and the activity must pass
 * its result to onSignInResult, which starts a sync or push and, in a BaseBackupActivity, a cloud
 * download. An auth-state listener, registered with addAuthListener and removed with
 * removeAuthListener, refreshes the NavigationDrawerManager header on each auth change.
 */
package com.belnonia.android.smartinventory.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.BaseBackupActivity;

import java.util.Arrays;
import java.util.List;

public class AuthManager {

    /**
     * Set later through setCallback. Until it is set, the auth listener ignores changes.
     */
    private NavigationDrawerManager callback;

    private final AppCompatActivity activity;

    private FirebaseAuth auth;

    /**
     * Built once in the constructor, so the same instance is passed to both add and remove, which
     * FirebaseAuth needs in order to match them.
     */
    private FirebaseAuth.AuthStateListener authListener;

    public static FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    public static String getUserId() {
        return isSignedIn() ? getCurrentUser().getEmail() : "";
    }

    public static String getUserEmail() {
        return isSignedIn() ? getCurrentUser().getUid() : "";
    }

    public static boolean isSignedIn() {
        return getCurrentUser() != null;
    }

    public AuthManager(AppCompatActivity activity) {
        this.activity = activity;
        initAuth();
    }

    private void initAuth() {
        auth = FirebaseAuth.getInstance();
        initAuthListener();
    }

    private void initAuthListener() {
        authListener = firebaseAuth -> {
            if (callback==null) return;
            callback.updateAccountHeader();
        };
    }

    /**
     * Pair each call with removeAuthListener. Until it is removed, FirebaseAuth holds the listener
     * and, through it, the drawer callback.
     */
    public void addAuthListener() {
        auth.addAuthStateListener(authListener);
    }

    public void setCallback(NavigationDrawerManager callback) {
        this.callback = callback;
    }

    public void onSignInResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9999) {
            // The response is null when no result intent comes back, for example when the user
            // backs out. In that case neither error toast below is shown.
            com.firebase.ui.auth.IdpResponse response = com.firebase.ui.auth.IdpResponse.fromResultIntent(data);

            if (resultCode == Activity.RESULT_OK) {
                // With auto backup on, a full sync runs; otherwise only the user data is pushed.
                if(MainApp.getInstance().getSettings().isAutoBackupOn()) {
                    MainApp.getInstance().getAppHelper().startSync();
                } else {
                    MainApp.getInstance().getAppHelper().pushUserData();
                }

                if(activity instanceof BaseBackupActivity) {
                    // The cloud download waits for checkCloudData to complete. The start and error
                    // callbacks do nothing.
                    MainApp.getInstance().getAppHelper().checkCloudData(new FirebaseSyncHelper.SyncListener() {
                        @Override
                        public void onStart() {}

                        @Override
                        public void onError() { }

                        @Override
                        public void onComplete() {
                            ((BaseBackupActivity) activity).downloadFromCloud(true);
                        }
                    });
                }
            } else {
                // error code 1: no network
                if (response != null && response.getError().getErrorCode() == 1) {
                    InventoryUtils.showToastResource(R.string.no_internet_connection, true);
                    return;
                }

                // error code 0: unknown error
                if (response != null && response.getError().getErrorCode() == 0) {
                    InventoryUtils.showToastResource(R.string.unknown_error, true);
                }
            }
        }
    }

    public void signOutAuthUi(OnCompleteListener onCompleteListener) {

        if(activity == null) return;

        AuthUI.getInstance().signOut(activity).addOnCompleteListener(onCompleteListener);
    }

    /**
     * Precondition: a user is signed in, because getCurrentUser() is used directly. The url
     * becomes the continue URL of the verification link.
     */
    public void sendVerificationEmail(String url, OnCompleteListener listener) {
        ActionCodeSettings.Builder builder = new ActionCodeSettings.Builder();
        builder.setUrl(url);

        ActionCodeSettings actionCodeSettings = builder.build();

        getCurrentUser().sendEmailVerification(actionCodeSettings).addOnCompleteListener(listener);
    }

    public void removeAuthListener() {
        if (authListener!=null) {
            auth.removeAuthStateListener(authListener);
        }
    }

    public void resetPassword(OnCompleteListener listener) {
        // With no user, or a user without an email, an error toast is shown and the listener is
        // never called.
        if (getCurrentUser()==null || getCurrentUser().getEmail() == null) {
            InventoryUtils.showToastResource(R.string.reset_password_error, true);
            return;
        }

        auth.sendPasswordResetEmail(getCurrentUser().getEmail())
                .addOnCompleteListener(listener);
    }

    /**
     * Like updateDisplayName, this requires a signed-in user.
     */
    public void deleteAccount(OnCompleteListener<Void> listener) {
        getCurrentUser().delete().addOnCompleteListener(listener);
    }

    public void updateDisplayName(String displayName, OnCompleteListener<Void> listener) {
        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                .setDisplayName(displayName)
                .build();

        getCurrentUser().updateProfile(profileUpdates).addOnCompleteListener(listener);
    }

    public void startSignIn() {

        if(activity == null) return;

        // Both URLs come from Remote Config. Below, they are passed terms first and privacy policy
        // second, the order setTosAndPrivacyPolicyUrls takes.
        String privacyPolicyUrl = MainApp.getInstance().getRemoteConfig().getString("privacy_web_page_address");
        String termsOfServiceUrl = MainApp.getInstance().getRemoteConfig().getString("terms_web_page_address");

        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.f_2().build(),
                new AuthUI.IdpConfig.d_3().build(),
                new AuthUI.IdpConfig.g_2().build(),
                new AuthUI.IdpConfig.c_2().build()
        );

        // The built intent is launched with request code 9999, which onSignInResult checks, so the
        // two values must change together.
        AuthUI.SignInIntentBuilder builder = AuthUI.getInstance().createSignInIntentBuilder();
        builder.setAvailableProviders(providers);
        builder.setIsSmartLockEnabled(true, true);
        builder.setTosAndPrivacyPolicyUrls(termsOfServiceUrl, privacyPolicyUrl);
        builder.setLogo(R.drawable.ic_launcher_round);
        builder.setTheme(R.style.LoginTheme);

        // Create and launch sign-in intent
        activity.startActivityForResult(
                builder.build(), 9999);
    }

    public void signInAnonymously() {
        if(activity == null) return;

        // The listener is scoped to the activity, so it is dropped once the activity stops. The
        // outcome is only logged, and a successful sign-in reaches the UI through the auth-state
        // listener.
        auth.signInAnonymously()
            .addOnCompleteListener(activity, (OnCompleteListener<AuthResult>) task -> {
                Log.d("asd", "signInAnonymously:onComplete:" + task.isSuccessful());

                if (!task.isSuccessful()) {
                    Log.w("asd", "signInAnonymously", task.getException());
                }
        });
    }

    public void signOutFromFirebase() {
        // Signs out of FirebaseAuth alone, whereas signOutAuthUi goes through AuthUI and reports
        // completion to its listener.
        auth.signOut();
    }
}
