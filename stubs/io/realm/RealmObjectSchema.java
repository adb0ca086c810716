// Stand-in for Realm (io.realm.RealmObjectSchema), with the members the project's migration
// calls.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final String className;
    // field name to its type: a Class, or the RealmObjectSchema of a list's elements
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private String primaryKey;
    final List<DynamicRealmObject> objects = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    private void checkNew(String fieldName) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    private void checkExists(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        fields.put(fieldName, fieldType);
        // INDEXED and REQUIRED are ignored here, and a second PRIMARY_KEY silently replaces the
        // first. Realm throws IllegalStateException when the class already has a primary key.
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            primaryKey = fieldName;
        }
        for (DynamicRealmObject obj : objects) {
            // Boxed and String fields start as null here even when REQUIRED, while Realm gives
            // required fields a non-null default.
            obj.values.put(fieldName, DynamicRealmObject.defaultValue(fieldType));
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        fields.put(fieldName, objectSchema);
        for (DynamicRealmObject obj : objects) {
            obj.values.put(fieldName, new ArrayList<DynamicRealmObject>());
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkExists(fieldName);
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject obj : objects) {
            obj.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkExists(currentFieldName);
        checkNew(newFieldName);
        fields.put(newFieldName, fields.remove(currentFieldName));
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (DynamicRealmObject obj : objects) {
            obj.values.put(newFieldName, obj.values.remove(currentFieldName));
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject obj : objects) {
            function.apply(obj);
        }
        return this;
    }
}
