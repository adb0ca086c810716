// Stand-in for Realm: io.realm.n0 is the minified name of RealmSchema in the project's files:
// a(name) creates a class, b(name) gets one (null when there is none).
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class n0 {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmObjectSchema a(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public RealmObjectSchema b(String className) {
        return classes.get(className);
    }
}
