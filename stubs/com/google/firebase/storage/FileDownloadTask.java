package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for com.google.firebase.storage.FileDownloadTask (Firebase Storage): the outcome of getFile.
 */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
    }
}
