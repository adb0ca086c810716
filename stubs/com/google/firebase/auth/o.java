package com.google.firebase.auth;

/**
 * Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication) under its minified name o,
 * which AuthManager uses; it is the user object the {@link FirebaseAuth} stand-in hands out.
 */
public class o extends FirebaseUser {

    o(FirebaseAuth auth, String uid, String email) {
        super(auth, uid, email);
    }
}
