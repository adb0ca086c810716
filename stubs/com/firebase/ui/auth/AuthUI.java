package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth), which AuthManager uses, with IdpConfig and
 * its four provider builders (under their minified names) and SignInIntentBuilder. The sign-in
 * intent opens {@link KickoffActivity}, which signs in the local account of the FirebaseAuth stand-in.
 */
public class AuthUI {

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return new AuthUI();
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static final class IdpConfig {

        private IdpConfig() {
        }

        public static final class f_2 {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }

        public static final class d_3 {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }

        public static final class g_2 {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }

        public static final class c_2 {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    /**
     * The stand-in screen shows nothing, so providers, links, logo and theme do not change it.
     */
    public final class SignInIntentBuilder {

        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            return this;
        }

        public Intent build() {
            return new Intent(ActivityThread.currentApplication(), KickoffActivity.class);
        }
    }
}
