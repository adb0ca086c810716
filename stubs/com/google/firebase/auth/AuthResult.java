package com.google.firebase.auth;

/**
 * Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication): the result type of a sign-in task. No caller reads it.
 */
public interface AuthResult {
}
