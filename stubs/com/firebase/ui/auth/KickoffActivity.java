package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Stand-in for com.firebase.ui.auth.KickoffActivity (FirebaseUI Auth), the screen the sign-in intent opens:
 * it signs in the local account of the FirebaseAuth stand-in and returns RESULT_OK at once, with the
 * response IdpResponse.fromResultIntent(Intent) reads. The app's manifest declares it, as FirebaseUI's own manifest would.
 */
public class KickoffActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth.getInstance().signInLocalAccount();
        setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_EMAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail()));
        finish();
    }
}
