package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth) under its minified name c, which AuthManager
 * uses; nested d_2 is IdpConfig with its four provider builders, e_2 is SignInIntentBuilder. The sign-in
 * intent opens {@link KickoffActivity}, which signs in the local account of the FirebaseAuth stand-in.
 */
public class c {

    private c() {
    }

    public static c getInstance() {
        return new c();
    }

    public e_2 createSignInIntentBuilder() {
        return new e_2();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static final class d_2 {

        private d_2() {
        }

        public static final class f_2 {
            public d_2 build() {
                return new d_2();
            }
        }

        public static final class d_3 {
            public d_2 build() {
                return new d_2();
            }
        }

        public static final class g_2 {
            public d_2 build() {
                return new d_2();
            }
        }

        public static final class c_2 {
            public d_2 build() {
                return new d_2();
            }
        }
    }

    /**
     * The stand-in screen shows nothing, so providers, links, logo and theme do not change it.
     */
    public final class e_2 {

        private e_2() {
        }

        public e_2 setAvailableProviders(List<d_2> providers) {
            return this;
        }

        public e_2 setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            return this;
        }

        public e_2 setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            return this;
        }

        public e_2 setLogo(int logo) {
            return this;
        }

        public e_2 setTheme(int theme) {
            return this;
        }

        public Intent build() {
            return new Intent(ActivityThread.currentApplication(), KickoffActivity.class);
        }
    }
}
