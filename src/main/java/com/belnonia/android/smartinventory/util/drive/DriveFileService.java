/*
 * Wraps a Drive client so that creating a file and updating a file each run as a Play Services
 * Task on one shared single-thread executor, off the caller's thread and in submission order.
 * createFile makes an empty plain-text file in the root folder and resolves to its id. updateFile
 * takes such an id, renames the file and replaces its body with the given text. Callers chain on
 * the returned Task to get the result or the failure.
 */
package com.belnonia.android.smartinventory.util.drive;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs Google Drive file operations on a single background thread.
 */
public class DriveFileService {

    /**
     * One thread for every task, so a create queued before an update runs to completion first.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Drive drive;

    public DriveFileService(Drive driveService) {
        this.drive = driveService;
    }

    public Task<String> createFile() {
        return Tasks.call(executor, () -> {
            File metadata = new File()
                    .setParents(Collections.singletonList("root"))
                    .setMimeType("text/plain")
                    .setName("Untitled file");

            // execute() blocks on the network; any exception thrown inside the callable, including
            // the IOException below, fails the returned Task.
            File googleFile = drive.files().create(metadata).execute();
            if (googleFile == null) {
                throw new IOException("Null result when requesting file creation.");
            }

            return googleFile.getId();
        });
    }

    public Task<Void> updateFile(String fileId, String name, String content) {

        return Tasks.call(executor, () -> {
            File metadata = new File().setName(name);
            ByteArrayContent contentStream = ByteArrayContent.fromString("text/csv", content);
            drive.files().update(fileId, metadata, contentStream).execute();
            // A Task<Void> carries no value, so completing without an exception is the only
            // success signal.
            return null;
        });

    }
}
