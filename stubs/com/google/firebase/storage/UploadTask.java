package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for com.google.firebase.storage.UploadTask (Firebase Storage): the outcome of putFile.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
    }
}
