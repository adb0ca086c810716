package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Sign-In). Minified names:
 * s is DEFAULT_SIGN_IN; on the Builder, b() is requestEmail() and a(Scope) requestScopes(Scope). The stand-in
 * sign-in screen grants the e-mail and every scope, so the options hold nothing it would read.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions s = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder b() {
            return this;
        }

        public Builder a(Scope scope) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
