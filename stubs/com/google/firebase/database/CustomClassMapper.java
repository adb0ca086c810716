/*
 * Converts between Java values and the local database tree. serialize recurses into TreeMaps
 * ordered by FirebaseDatabase.KEY_ORDER and drops null children, so an object with no set
 * properties becomes null. deserialize takes the plain Map and List form from DataSnapshot back to
 * a target Type, reading element and value types from a ParameterizedType. Beans are built by
 * deserializeBean, which tries findSetter before findField.
 */
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the class mapping of Firebase Realtime Database (its CustomClassMapper): objects go into the
 * tree through their public getters (getX / isX) and public fields, and come back through a no-argument
 * constructor and setters (setX) or public fields; anything marked {@link Exclude} is left out. Property
 * names drop the prefix and lower-case the leading capitals (isFavorite and setFavorite are "favorite").
 * Lists are stored as children keyed 0..n-1. Dates are stored as their epoch milliseconds.
 */
class CustomClassMapper {

    private static final String TAG = "ClassMapper";

    private CustomClassMapper() {
    }

    /**
     * To the tree's form: a TreeMap of children, a String, Long, Double or Boolean; null for no data.
     */
    static Object serialize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            // Firebase's mapper rejects a Character; here it is stored as a one-letter String.
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Number) {
            if (value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                // whole numbers come back from the server as Long
                return d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15 ? (Object) (long) d : (Object) d;
            }
            // Other Number types such as Short or BigDecimal are cut to long here (2.7 becomes 2);
            // Firebase's mapper rejects them.
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        TreeMap<String, Object> node = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(node, String.valueOf(entry.getKey()), serialize(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object element : (Collection<?>) value) {
                put(node, String.valueOf(index++), serialize(element));
            }
        } else {
            // An array has no getters or public fields, so it maps to null here, whereas
            // Firebase's mapper throws for arrays.
            for (Method method : value.getClass().getMethods()) {
                String name = getterProperty(method);
                if (name != null) {
                    put(node, name, serialize(invoke(method, value)));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Exclude.class)) {
                    try {
                        put(node, field.getName(), serialize(field.get(value)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return node.isEmpty() ? null : node;
    }

    /**
     * From the form DataSnapshot.e() gives (Map, List, String, Long, Double, Boolean) to the given type.
     */
    static Object deserialize(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null || raw == Object.class) {
            return value;
        }
        if (raw == String.class || raw == Boolean.class || raw == boolean.class) {
            return expect(value, raw == String.class ? String.class : Boolean.class, raw);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            Number number = (Number) expect(value, Number.class, raw);
            if (raw == int.class || raw == Integer.class) return number.intValue();
            if (raw == long.class || raw == Long.class) return number.longValue();
            if (raw == float.class || raw == Float.class) return number.floatValue();
            if (raw == double.class || raw == Double.class) return number.doubleValue();
            if (raw == short.class || raw == Short.class) return number.shortValue();
            if (raw == byte.class || raw == Byte.class) return number.byteValue();
            throw new IllegalArgumentException("Deserializing to " + raw.getName() + " is not supported");
        }
        if (raw == Date.class) {
            return new Date(((Number) expect(value, Number.class, raw)).longValue());
        }
        if (raw.isEnum()) {
            return enumValue(raw, (String) expect(value, String.class, raw));
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Type elementType = typeArgument(type, 0);
            Collection<?> source = value instanceof Map ? ((Map<?, ?>) value).values() : (Collection<?>) expect(value, List.class, raw);
            List<Object> list = new ArrayList<>();
            for (Object element : source) {
                list.add(deserialize(element, elementType));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = typeArgument(type, 1);
            Map<String, Object> map = new HashMap<>();
            if (value instanceof List) {
                // children keyed 0..n-1 were read as a list
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) {
                    map.put(String.valueOf(i), deserialize(list.get(i), valueType));
                }
                return map;
            }
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) expect(value, Map.class, raw)).entrySet()) {
                map.put(String.valueOf(entry.getKey()), deserialize(entry.getValue(), valueType));
            }
            return map;
        }
        return deserializeBean((Map<?, ?>) expect(value, Map.class, raw), raw);
    }

    private static Object deserializeBean(Map<?, ?> values, Class<?> clazz) {
        Object bean;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + clazz.getName() + " does not define a no-argument constructor", e);
        }
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String name = String.valueOf(entry.getKey());
            Method setter = findSetter(clazz, name);
            Field field = setter == null ? findField(clazz, name) : null;
            try {
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(bean, deserialize(entry.getValue(), setter.getGenericParameterTypes()[0]));
                } else if (field != null) {
                    field.set(bean, deserialize(entry.getValue(), field.getGenericType()));
                } else if (!clazz.isAnnotationPresent(IgnoreExtraProperties.class)) {
                    Log.w(TAG, "No setter/field for " + name + " found on class " + clazz.getName());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return bean;
    }

    private static String getterProperty(Method method) {
        String name = method.getName();
        String prefix = name.startsWith("get") ? "get" : name.startsWith("is") ? "is" : null;
        if (prefix == null || name.equals("getClass") || name.length() == prefix.length()
                || method.getParameterTypes().length != 0 || method.getReturnType() == void.class
                || Modifier.isStatic(method.getModifiers()) || method.isAnnotationPresent(Exclude.class)) {
            return null;
        }
        return propertyName(name.substring(prefix.length()));
    }

    /**
     * The first setX(one argument) not marked {@link Exclude}, from the class up through its superclasses.
     */
    private static Method findSetter(Class<?> clazz, String property) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterTypes().length == 1
                        && method.getReturnType() == void.class && !Modifier.isStatic(method.getModifiers())
                        && !method.isAnnotationPresent(Exclude.class) && propertyName(name.substring(3)).equals(property)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static Field findField(Class<?> clazz, String property) {
        for (Field field : clazz.getFields()) {
            if (field.getName().equals(property) && !Modifier.isStatic(field.getModifiers())
                    && !field.isAnnotationPresent(Exclude.class)) {
                return field;
            }
        }
        return null;
    }

    private static String propertyName(String stripped) {
        char[] chars = stripped.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static void put(TreeMap<String, Object> node, String key, Object value) {
        if (value != null) {
            node.put(key, value);
        }
    }

    private static Object invoke(Method method, Object target) {
        try {
            method.setAccessible(true);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read " + method, e);
        }
    }

    private static Object expect(Object value, Class<?> expected, Class<?> target) {
        if (!expected.isInstance(value)) {
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + target.getName());
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> enumClass, String name) {
        return Enum.valueOf((Class<? extends Enum>) enumClass, name);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) return arguments[index];
        }
        return Object.class;
    }
}
