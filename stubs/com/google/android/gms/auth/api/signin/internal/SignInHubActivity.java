package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for com.google.android.gms.auth.api.signin.internal.SignInHubActivity (Google Sign-In), the
 * screen the sign-in intent opens: it returns RESULT_OK at once for the local account (system property
 * local.account.email, "user@localhost" when unset). The app's manifest declares it, as play-services-auth's
 * own manifest would.
 */
public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("local.account.email", "user@localhost");
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignInAccount.EXTRA_EMAIL, email));
        finish();
    }
}
