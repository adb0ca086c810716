package com.google.firebase.auth;

/**
 * Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication) under its minified name h_2:
 * the result type of a sign-in task. No caller reads it.
 */
public interface h_2 {
}
