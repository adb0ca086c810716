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
 * uses: i() getInstance(), a() createSignInIntentBuilder(), a(Context) signOut(Context); nested d_2 is
 * IdpConfig with its four provider builders (each a() is build()), e_2 is SignInIntentBuilder. The sign-in
 * intent opens {@link KickoffActivity}, which signs in the local account of the FirebaseAuth stand-in.
 */
public class c {

    private c() {
    }

    public static c i() {
        return new c();
    }

    public e_2 a() {
        return new e_2();
    }

    public Task<Void> a(Context context) {
        FirebaseAuth.getInstance().g();
        return Tasks.forResult(null);
    }

    public static final class d_2 {

        private d_2() {
        }

        public static final class f_2 {
            public d_2 a() {
                return new d_2();
            }
        }

        public static final class d_3 {
            public d_2 a() {
                return new d_2();
            }
        }

        public static final class g_2 {
            public d_2 a() {
                return new d_2();
            }
        }

        public static final class c_2 {
            public d_2 a() {
                return new d_2();
            }
        }
    }

    /**
     * Minified names: a(List) setAvailableProviders, a(boolean, boolean) setIsSmartLockEnabled,
     * a(String, String) setTosAndPrivacyPolicyUrls, a(int) setLogo, b(int) setTheme, a() build(). The
     * stand-in screen shows nothing, so providers, links, logo and theme do not change it.
     */
    public final class e_2 {

        private e_2() {
        }

        public e_2 a(List<d_2> providers) {
            return this;
        }

        public e_2 a(boolean enableCredentials, boolean enableHints) {
            return this;
        }

        public e_2 a(String tosUrl, String privacyPolicyUrl) {
            return this;
        }

        public e_2 a(int logo) {
            return this;
        }

        public e_2 b(int theme) {
            return this;
        }

        public Intent a() {
            return new Intent(ActivityThread.currentApplication(), KickoffActivity.class);
        }
    }
}
