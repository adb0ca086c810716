package com.google.api.services.drive;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.model.File;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Stand-in for com.google.api.services.drive.Drive (Google Drive API v3 client): a local working replacement
 * of the signed-in account's Drive. A file with id X and name N is kept as google-drive/&lt;account&gt;/X/N in
 * the app's files directory; files().create and files().update act when executed, as the client's requests do.
 */
public class Drive {

    private final GoogleAccountCredential credential;

    private Drive(GoogleAccountCredential credential) {
        this.credential = credential;
    }

    public Files files() {
        return new Files();
    }

    private java.io.File folder(String fileId) {
        java.io.File drive = new java.io.File(credential.getContext().getFilesDir(), "google-drive");
        return new java.io.File(new java.io.File(drive, credential.getSelectedAccountName()), fileId);
    }

    public class Files {

        public Create create(File content) {
            return new Create(content);
        }

        public Update update(String fileId, File content, AbstractInputStreamContent mediaContent) {
            return new Update(fileId, content, mediaContent);
        }

        public class Create {

            private final File content;

            Create(File content) {
                this.content = content;
            }

            /**
             * Only the name is used: mimeType and parents are dropped, the file starts empty, and
             * the id is a dashless random UUID rather than one issued by Drive.
             */
            public File execute() throws IOException {
                String id = UUID.randomUUID().toString().replace("-", "");
                java.io.File folder = folder(id);
                if (!folder.mkdirs() || !new java.io.File(folder, content.getName()).createNewFile()) {
                    throw new IOException("Could not create " + folder);
                }
                return content.setId(id);
            }
        }

        public class Update {

            private final String fileId;

            private final File content;

            private final AbstractInputStreamContent mediaContent;

            Update(String fileId, File content, AbstractInputStreamContent mediaContent) {
                this.fileId = fileId;
                this.content = content;
                this.mediaContent = mediaContent;
            }

            /**
             * A new name renames the file; new media replaces its bytes.
             */
            public File execute() throws IOException {
                java.io.File[] stored = folder(fileId).listFiles();
                if (stored == null || stored.length != 1) {
                    throw new FileNotFoundException("File not found: " + fileId);
                }
                java.io.File file = stored[0];
                if (content.getName() != null && !content.getName().equals(file.getName())) {
                    java.io.File renamed = new java.io.File(file.getParentFile(), content.getName());
                    if (!file.renameTo(renamed)) {
                        throw new IOException("Could not rename " + file);
                    }
                    file = renamed;
                }
                if (mediaContent != null) {
                    try (InputStream in = mediaContent.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                // Hands back the caller's own File with id and stored name set, rather than
                // metadata read back from the service.
                return content.setId(fileId).setName(file.getName());
            }
        }
    }

    public static final class Builder {

        private final HttpRequestInitializer credential;

        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer credential) {
            this.credential = credential;
        }

        public Builder setApplicationName(String applicationName) {
            return this;
        }

        public Drive build() {
            // The real Builder accepts any HttpRequestInitializer; here anything but a
            // GoogleAccountCredential fails this cast.
            return new Drive((GoogleAccountCredential) credential);
        }
    }
}
