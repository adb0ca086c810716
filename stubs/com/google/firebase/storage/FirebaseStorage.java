package com.google.firebase.storage;

import android.app.ActivityThread;

import java.io.File;

/**
 * Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage, not served here): a local
 * working replacement of the bucket. Each object is a file under firebase-storage/ in the app's files
 * directory, at its storage path.
 */
public class FirebaseStorage {

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(new File(ActivityThread.currentApplication().getFilesDir(), "firebase-storage"));
    }

    public StorageReference getReference(String path) {
        return new StorageReference(root, "").child(path);
    }
}
