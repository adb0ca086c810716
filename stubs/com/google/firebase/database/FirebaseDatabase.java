package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served here):
 * a local working replacement of the server. The whole tree lives in memory and is written after every
 * change to firebase-database.json in the app's files directory, so data written by a backup is there for
 * a later restore.
 */
public class FirebaseDatabase {

    private static final String TAG = "FirebaseDatabase";

    /**
     * Child order of the server: keys that are 32-bit integers first, by value, then the others by text.
     */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a);
        Integer ib = asIndex(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;

    private final Application app;

    private final File file;

    private TreeMap<String, Object> root;

    private FirebaseDatabase(Application app) {
        this.app = app;
        this.file = new File(app.getFilesDir(), "firebase-database.json");
        this.root = load(file);
    }

    /**
     * One database per running application (a new one under each Robolectric test).
     */
    public static synchronized FirebaseDatabase getInstance() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.app != current) {
            instance = new FirebaseDatabase(current);
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    /**
     * A copy of the node at the path (a TreeMap, a String, Long, Double or Boolean), or null.
     */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /**
     * Puts the serialized value at the path (null removes it), drops emptied parents as the server does and
     * saves the tree.
     */
    synchronized void write(List<String> path, Object value) throws IOException {
        if (path.isEmpty()) {
            root = value instanceof TreeMap ? castTree(value) : new TreeMap<>(KEY_ORDER);
        } else {
            List<TreeMap<String, Object>> parents = new ArrayList<>();
            TreeMap<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                parents.add(node);
                Object next = node.get(key);
                if (!(next instanceof TreeMap)) {
                    if (value == null) return;
                    next = new TreeMap<String, Object>(KEY_ORDER);
                    node.put(key, next);
                }
                node = castTree(next);
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                node.remove(last);
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    node = parents.get(i);
                    node.remove(path.get(i));
                }
            } else {
                node.put(last, value);
            }
        }
        save();
    }

    private void save() throws IOException {
        String json = toJson(root).toString();
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("Could not write " + file);
        }
    }

    private static TreeMap<String, Object> load(File file) {
        if (file.exists()) {
            try {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                return fromJson(new JSONObject(json));
            } catch (IOException | JSONException e) {
                Log.w(TAG, "Could not read " + file, e);
            }
        }
        return new TreeMap<>(KEY_ORDER);
    }

    private static JSONObject toJson(Map<String, Object> node) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : node.entrySet()) {
                Object value = entry.getValue();
                json.put(entry.getKey(), value instanceof Map ? toJson(castTree(value)) : value);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static TreeMap<String, Object> fromJson(JSONObject json) throws JSONException {
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                node.put(key, fromJson((JSONObject) value));
            } else if (value instanceof Integer) {
                // org.json reads small whole numbers as Integer; the database gives Long
                node.put(key, ((Integer) value).longValue());
            } else if (value != JSONObject.NULL) {
                node.put(key, value);
            }
        }
        return node;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> entry : castTree(node).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    static TreeMap<String, Object> castTree(Object node) {
        return (TreeMap<String, Object>) node;
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : Arrays.asList(path.split("/"))) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }

    static Integer asIndex(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
