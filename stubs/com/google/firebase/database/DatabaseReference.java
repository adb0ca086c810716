package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path in the
 * local tree of {@link FirebaseDatabase}.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;

    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * The value is mapped at once (models through their getters), so a Realm object may be closed after.
     */
    public Task<Void> setValue(Object value) {
        return write(CustomClassMapper.serialize(value));
    }

    public Task<Void> removeValue() {
        return write(null);
    }

    /**
     * The listener gets the data as it is now, once, on the main looper.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(database.read(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Task<Void> write(Object value) {
        try {
            database.write(path, value);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
