package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/**
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In).
 */
public class GoogleSignInAccount {

    /** The result intent's extra holding the signed-in e-mail. */
    public static final String EXTRA_EMAIL = "googleSignInAccountEmail";

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }
}
