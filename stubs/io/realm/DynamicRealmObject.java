// Stand-in for Realm (io.realm.DynamicRealmObject): an object read by field name during a
// migration, under the minified member names the project calls: a(name) getBoolean, b(name)
// getInt, a(name, value) set.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    private final RealmObjectSchema schema;
    final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
    }

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class || type == long.class || type == short.class || type == byte.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        }
        return null;
    }

    public boolean a(String fieldName) {
        schema.fieldType(fieldName);
        return (Boolean) values.get(fieldName);
    }

    public int b(String fieldName) {
        schema.fieldType(fieldName);
        return ((Number) values.get(fieldName)).intValue();
    }

    /** Sets a field; a number is stored as the field's own number type. */
    public void a(String fieldName, Object value) {
        Object type = schema.fieldType(fieldName);
        if (value instanceof Number && (type == float.class || type == Float.class)) {
            value = ((Number) value).floatValue();
        } else if (value instanceof Number && (type == double.class || type == Double.class)) {
            value = ((Number) value).doubleValue();
        } else if (value instanceof Number && type instanceof Class && ((Class<?>) type).isPrimitive()) {
            value = ((Number) value).longValue();
        }
        values.put(fieldName, value);
    }
}
