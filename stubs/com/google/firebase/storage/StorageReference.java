/*
 * Unlike Firebase Storage, which transfers over the network in the background, each call here
 * reads or writes files under the local bucket directory on the calling thread before it returns,
 * so the task it gives back is already complete.
 */
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for com.google.firebase.storage.StorageReference (Firebase Storage): a path in the local bucket
 * of {@link FirebaseStorage}. The transfers are done when
 * called; the returned tasks hold the outcome.
 */
public class StorageReference {

    private final File root;

    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder childPath = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.append(childPath.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(root, childPath.toString());
    }

    public UploadTask putFile(Uri uri) {
        try (InputStream in = open(uri)) {
            File file = file();
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            // Failures here complete the task with the plain IOException, whereas Firebase Storage
            // fails its tasks with a StorageException.
            return new UploadTask(Tasks.forException(e));
        }
    }

    public FileDownloadTask getFile(File destination) {
        try (InputStream in = new FileInputStream(file()); OutputStream out = new FileOutputStream(destination)) {
            copy(in, out);
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(e));
        }
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        try (InputStream in = new FileInputStream(file())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            if (out.size() > maxDownloadSizeBytes) {
                throw new IOException("Object " + path + " is larger than " + maxDownloadSizeBytes + " bytes");
            }
            return Tasks.forResult(out.toByteArray());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> delete() {
        if (!file().isFile() || !file().delete()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(null);
    }

    private File file() {
        return new File(root, path);
    }

    private static InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && ((StorageReference) other).file().equals(file());
    }

    @Override
    public int hashCode() {
        return file().hashCode();
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
