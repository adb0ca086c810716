package com.google.firebase.database;

/**
 * Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database). The local tree
 * never refuses a read, so no listener gets one here.
 */
public class DatabaseError {

    private String message;

    public String getMessage() {
        return message;
    }
}
