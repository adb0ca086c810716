package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Stand-in for com.firebase.ui.auth.IdpResponse (FirebaseUI Auth). The response travels in the
 * result intent as an e-mail extra, or, for a failed sign-in, as an error code extra.
 */
public class IdpResponse {

    static final String EXTRA_EMAIL = "extra_idp_response_email";

    static final String EXTRA_ERROR_CODE = "extra_idp_response_error_code";

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    /**
     * Null when the intent carries no response, as after a cancelled sign-in.
     */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null) return null;
        if (resultIntent.hasExtra(EXTRA_ERROR_CODE)) {
            return new IdpResponse(new FirebaseUiException(resultIntent.getIntExtra(EXTRA_ERROR_CODE, 0)));
        }
        return resultIntent.hasExtra(EXTRA_EMAIL) ? new IdpResponse(null) : null;
    }

    public FirebaseUiException getError() {
        return error;
    }
}
