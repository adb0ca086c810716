package com.firebase.ui.auth;

/**
 * Stand-in for com.firebase.ui.auth.FirebaseUiException (FirebaseUI Auth); getErrorCode() gives the
 * ErrorCodes: 0 unknown error, 1 no network.
 */
public class FirebaseUiException extends Exception {

    private final int errorCode;

    FirebaseUiException(int errorCode) {
        super("Sign-in failed, error code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
