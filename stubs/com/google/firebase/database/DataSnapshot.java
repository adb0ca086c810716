/*
 * Wraps a copied node: child walks keys through nested Maps, and getValue turns TreeMaps into
 * plain Maps or Lists.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): a copy of one node of
 * the local tree.
 */
public class DataSnapshot {

    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    public DataSnapshot child(String path) {
        Object child = node;
        for (String key : FirebaseDatabase.split(path)) {
            child = child instanceof Map ? ((Map<?, ?>) child).get(key) : null;
        }
        return new DataSnapshot(child);
    }

    public boolean exists() {
        return node != null;
    }

    /**
     * As the database gives it: String, Long, Double, Boolean, Map&lt;String, Object&gt; or, for children
     * keyed 0..n-1, List&lt;Object&gt;; null when there is no data.
     */
    public Object getValue() {
        return plain(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) CustomClassMapper.deserialize(plain(node), valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Object child : ((Map<?, ?>) node).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        TreeMap<String, Object> tree = FirebaseDatabase.castTree(node);
        boolean isList = true;
        int index = 0;
        for (String key : tree.keySet()) {
            // Only keys exactly 0..n-1 make a List here; Firebase also makes one when integer keys
            // are more than half filled, with null in the gaps.
            isList &= key.equals(String.valueOf(index++));
        }
        if (isList) {
            List<Object> list = new ArrayList<>();
            for (Object child : tree.values()) {
                list.add(plain(child));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : tree.entrySet()) {
            map.put(entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }
}
