package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Sign-In). The stand-in
 * sign-in screen grants the e-mail and every scope, so the options hold nothing it would read.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestScopes(Scope scope) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
