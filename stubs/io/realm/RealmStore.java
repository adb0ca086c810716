// Stand-in for Realm (io.realm): the in-memory store behind the Realm stand-in. Realm's native core
// cannot run here, so the stored objects are the model instances themselves, read and written by
// reflection over their fields.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One process-wide store. A table per model class maps the primary key (the String field "id",
 * where the class has one) to the stored instance, in insertion order. "Managed" means the very
 * instance is in a table; every list field of a stored instance holds a RealmList bound to it.
 */
final class RealmStore {

    static final RealmStore INSTANCE = new RealmStore();

    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
    private Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<Class<?>, Meta> metas = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Snapshot snapshot;
    private long version;

    /** Stored fields of a model class: scalars (primitives, boxes, String, Date) and lists. */
    static final class Meta {
        final List<Field> scalars = new ArrayList<>();
        final List<Field> lists = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;
    }

    private static final class Snapshot {
        Map<Class<?>, LinkedHashMap<Object, Object>> tables;
        Set<Object> deleted;
        Map<Object, Object[]> values = new IdentityHashMap<>();
    }

    private static final class Registration {
        RealmResults<?> results;
        OrderedRealmCollectionChangeListener listener;
        Handler handler;
        List<Object> lastObjects;
        List<List<Object>> lastPrints;
        boolean pending;
    }

    synchronized Meta meta(Class<?> clazz) {
        Meta meta = metas.get(clazz);
        if (meta == null) {
            meta = new Meta();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Only static and transient fields are left out, so fields marked @Ignore are
                    // still stored here, while Realm skips them.
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (RealmList.class.isAssignableFrom(t)) {
                        meta.lists.add(f);
                    } else if (t.isPrimitive() || t == String.class || t == Date.class
                            || Number.class.isAssignableFrom(t) || t == Boolean.class) {
                        meta.scalars.add(f);
                    } else {
                        // Fields that hold a single linked object are skipped, so they are not
                        // stored, not copied and cannot be used in a query path. Realm stores such
                        // links and queries through them.
                        continue;
                    }
                    f.setAccessible(true);
                    meta.byName.put(f.getName(), f);
                    // Realm takes the key from the @PrimaryKey annotation, which may also sit on
                    // an integer field; here only a String field named id counts.
                    if (f.getName().equals("id") && t == String.class) {
                        meta.primaryKey = f;
                    }
                }
            }
            metas.put(clazz, meta);
        }
        return meta;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Value of a field of a model object; unknown names fail as Realm's queries do. */
    Object fieldValue(Object o, String name) {
        Field f = meta(o.getClass()).byName.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + o.getClass().getSimpleName());
        }
        return get(f, o);
    }

    /**
     * One version serves every thread, so results on any thread see a commit at once. In Realm, an
     * instance on another thread sees the commit only after it advances, on its looper or by
     * refresh.
     */
    synchronized long version() {
        return version;
    }

    /** A managed list changed: results computed before are out of date. */
    synchronized void touch() {
        version++;
    }

    synchronized boolean isManaged(Object o) {
        if (o == null) {
            return false;
        }
        LinkedHashMap<Object, Object> table = tables.get(o.getClass());
        return (table != null && table.get(key(o)) == o) || deleted.contains(o);
    }

    synchronized boolean isValid(Object o) {
        return o != null && !deleted.contains(o);
    }

    private Object key(Object o) {
        Field pk = meta(o.getClass()).primaryKey;
        return pk == null ? new IdentityKey(o) : get(pk, o);
    }

    /** Key of objects without a primary key: the instance itself, by identity. */
    private static final class IdentityKey {
        final Object o;

        IdentityKey(Object o) {
            this.o = o;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdentityKey && ((IdentityKey) other).o == o;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(o);
        }
    }

    private LinkedHashMap<Object, Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> clazz) {
        LinkedHashMap<Object, Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>((java.util.Collection<E>) table.values());
    }

    // ---------------------------------------------------------------- transactions

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
            snapshot.tables = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : tables.entrySet()) {
                snapshot.tables.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
                for (Object o : e.getValue().values()) {
                    snapshot.values.put(o, read(o));
                }
            }
            snapshot.deleted = Collections.newSetFromMap(new IdentityHashMap<>());
            snapshot.deleted.addAll(deleted);
        }
    }

    void commit() {
        checkInTransaction();
        try {
            synchronized (this) {
                normalize();
                snapshot = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
        notifyListeners();
    }

    void cancel() {
        checkInTransaction();
        try {
            synchronized (this) {
                // Objects created in the transaction become invalid, the rest get their values back
                for (LinkedHashMap<Object, Object> table : tables.values()) {
                    for (Object o : table.values()) {
                        if (!snapshot.values.containsKey(o)) {
                            snapshot.deleted.add(o);
                        }
                    }
                }
                tables.clear();
                tables.putAll(snapshot.tables);
                deleted = snapshot.deleted;
                for (Map.Entry<Object, Object[]> e : snapshot.values.entrySet()) {
                    write(e.getKey(), e.getValue());
                }
                snapshot = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
    }

    /** Field values of a stored object; lists are kept as the list itself plus its elements. */
    private Object[] read(Object o) {
        Meta meta = meta(o.getClass());
        Object[] values = new Object[meta.scalars.size() + 2 * meta.lists.size()];
        int i = 0;
        for (Field f : meta.scalars) {
            values[i++] = get(f, o);
        }
        for (Field f : meta.lists) {
            RealmList<?> list = (RealmList<?>) get(f, o);
            values[i++] = list;
            values[i++] = list == null ? null : new ArrayList<>(list);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private void write(Object o, Object[] values) {
        Meta meta = meta(o.getClass());
        int i = 0;
        for (Field f : meta.scalars) {
            set(f, o, values[i++]);
        }
        for (Field f : meta.lists) {
            RealmList<Object> list = (RealmList<Object>) values[i++];
            List<Object> elements = (List<Object>) values[i++];
            if (list != null) {
                list.setAll(elements);
            }
            set(f, o, list);
        }
    }

    // ---------------------------------------------------------------- writes

    /**
     * Stores obj and returns the stored instance: a managed obj is returned as is; otherwise the
     * stored object with the same primary key is updated (or, with update false, rejected), or a
     * new instance is stored. Lists are copied element by element the same way.
     */
    synchronized <E> E upsert(E obj, boolean update, Map<Object, Object> cache) {
        if (obj == null) {
            return null;
        }
        checkInTransaction();
        if (isManaged(obj) && isValid(obj)) {
            return obj;
        }
        @SuppressWarnings("unchecked")
        E target = (E) cache.get(obj);
        if (target != null) {
            return target;
        }
        Meta meta = meta(obj.getClass());
        LinkedHashMap<Object, Object> table = table(obj.getClass());
        Object pk = meta.primaryKey == null ? null : get(meta.primaryKey, obj);
        @SuppressWarnings("unchecked")
        E existing = meta.primaryKey == null ? null : (E) table.get(pk);
        if (existing != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + pk);
        }
        target = existing != null ? existing : newInstance(obj);
        cache.put(obj, target);
        for (Field f : meta.scalars) {
            set(f, target, get(f, obj));
        }
        if (existing == null) {
            table.put(key(target), target);
        }
        for (Field f : meta.lists) {
            RealmList<?> source = (RealmList<?>) get(f, obj);
            List<Object> elements = new ArrayList<>();
            if (source != null) {
                for (Object e : source) {
                    elements.add(upsert(e, update, cache));
                }
            }
            bound(target, f).setAll(elements);
        }
        version++;
        return target;
    }

    @SuppressWarnings("unchecked")
    private <E> E newInstance(E obj) {
        try {
            return (E) obj.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list of field f of a stored object, bound to it (made when missing). */
    @SuppressWarnings("unchecked")
    private RealmList<Object> bound(Object owner, Field f) {
        RealmList<Object> list = (RealmList<Object>) get(f, owner);
        if (list == null || list.owner != owner) {
            RealmList<Object> fresh = new RealmList<>();
            fresh.owner = owner;
            if (list != null) {
                fresh.setAll(new ArrayList<>(list));
            }
            set(f, owner, fresh);
            list = fresh;
        }
        return list;
    }

    /**
     * Setters may put plain lists or unmanaged elements into stored objects (a Realm proxy would
     * have copied them at once); on commit those are bound and stored.
     */
    private void normalize() {
        List<Object> stored = new ArrayList<>();
        for (LinkedHashMap<Object, Object> table : tables.values()) {
            stored.addAll(table.values());
        }
        for (Object o : stored) {
            for (Field f : meta(o.getClass()).lists) {
                RealmList<Object> list = bound(o, f);
                for (int i = 0; i < list.size(); i++) {
                    Object e = list.get(i);
                    if (e != null && !(isManaged(e) && isValid(e))) {
                        list.setDirect(i, upsert(e, true, new IdentityHashMap<>()));
                    }
                }
            }
        }
    }

    /** Removes a stored object, and every link to it from the lists of stored objects. */
    synchronized void delete(Object o) {
        checkInTransaction();
        if (!isManaged(o) || !isValid(o)) {
            throw new IllegalStateException("Object is no longer managed by Realm. Has it been deleted?");
        }
        table(o.getClass()).remove(key(o));
        deleted.add(o);
        for (LinkedHashMap<Object, Object> table : tables.values()) {
            for (Object owner : table.values()) {
                for (Field f : meta(owner.getClass()).lists) {
                    RealmList<?> list = (RealmList<?>) get(f, owner);
                    if (list != null) {
                        list.removeIdentical(o);
                    }
                }
            }
        }
        version++;
    }

    synchronized void deleteAll(Class<?> clazz) {
        for (Object o : all(clazz)) {
            delete(o);
        }
    }

    /** Deep unmanaged copy, as copyFromRealm makes it. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copy(E obj, Map<Object, Object> cache) {
        if (obj == null) {
            return null;
        }
        if (!isValid(obj)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        E copy = (E) cache.get(obj);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(obj);
        cache.put(obj, copy);
        Meta meta = meta(obj.getClass());
        for (Field f : meta.scalars) {
            set(f, copy, get(f, obj));
        }
        for (Field f : meta.lists) {
            RealmList<Object> source = (RealmList<Object>) get(f, obj);
            RealmList<Object> list = new RealmList<>();
            if (source != null) {
                for (Object e : source) {
                    list.add(copy(e, cache));
                }
            }
            set(f, copy, list);
        }
        return copy;
    }

    // ---------------------------------------------------------------- change listeners

    synchronized void addListener(RealmResults<?> results, OrderedRealmCollectionChangeListener<?> listener) {
        Registration r = new Registration();
        r.results = results;
        r.listener = listener;
        Looper looper = Looper.myLooper();
        // Without a looper, the listener is later called synchronously on the committing thread.
        // Realm throws IllegalStateException when a listener is added on a thread without a
        // looper.
        r.handler = looper == null ? null : new Handler(looper);
        r.lastObjects = new ArrayList<>(results.evaluate());
        r.lastPrints = prints(r.lastObjects);
        registrations.add(r);
    }

    synchronized void removeListener(RealmResults<?> results, OrderedRealmCollectionChangeListener<?> listener) {
        registrations.removeIf(r -> r.results == results && (listener == null || r.listener == listener));
    }

    private void notifyListeners() {
        List<Registration> current;
        synchronized (this) {
            current = new ArrayList<>(registrations);
        }
        for (Registration r : current) {
            if (r.handler == null) {
                deliver(r);
            } else if (!r.pending) {
                // Like Realm, listeners of a looper thread are called on that thread, later
                r.pending = true;
                r.handler.post(() -> {
                    r.pending = false;
                    deliver(r);
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Registration r) {
        ChangeSet changeSet;
        synchronized (this) {
            if (!registrations.contains(r)) {
                return;
            }
            List<Object> objects = new ArrayList<>(r.results.evaluate());
            List<List<Object>> prints = prints(objects);
            Map<Object, Integer> before = new IdentityHashMap<>();
            for (int i = 0; i < r.lastObjects.size(); i++) {
                before.put(r.lastObjects.get(i), i);
            }
            Map<Object, Integer> after = new IdentityHashMap<>();
            List<Integer> insertions = new ArrayList<>();
            List<Integer> changes = new ArrayList<>();
            for (int i = 0; i < objects.size(); i++) {
                after.put(objects.get(i), i);
                Integer old = before.get(objects.get(i));
                if (old == null) {
                    insertions.add(i);
                } else if (!prints.get(i).equals(r.lastPrints.get(old))) {
                    changes.add(i);
                }
            }
            List<Integer> deletions = new ArrayList<>();
            for (int i = 0; i < r.lastObjects.size(); i++) {
                if (!after.containsKey(r.lastObjects.get(i))) {
                    deletions.add(i);
                }
            }
            r.lastObjects = objects;
            r.lastPrints = prints;
            if (insertions.isEmpty() && changes.isEmpty() && deletions.isEmpty()) {
                return;
            }
            // Deletions only decide whether the listener is called; Realm's change set also
            // reports them through getDeletions.
            changeSet = new ChangeSet(ints(insertions), ints(changes));
        }
        r.listener.onChange(r.results, changeSet);
    }

    private static int[] ints(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /** What an object holds: its scalar values and the identities of its list elements. */
    private List<List<Object>> prints(List<Object> objects) {
        // Only list element identities are compared, so a change inside a list element does not
        // count as a change of its owner here. Realm also reports changes of linked objects.
        List<List<Object>> prints = new ArrayList<>();
        for (Object o : objects) {
            List<Object> print = new ArrayList<>();
            Meta meta = meta(o.getClass());
            for (Field f : meta.scalars) {
                Object v = get(f, o);
                print.add(v instanceof Date ? ((Date) v).getTime() : v);
            }
            for (Field f : meta.lists) {
                RealmList<?> list = (RealmList<?>) get(f, o);
                List<Integer> ids = new ArrayList<>();
                if (list != null) {
                    for (Object e : list) {
                        ids.add(System.identityHashCode(e));
                    }
                }
                print.add(ids);
            }
            prints.add(print);
        }
        return prints;
    }

    private static final class ChangeSet implements OrderedCollectionChangeSet {
        private final int[] insertions;
        private final int[] changes;

        ChangeSet(int[] insertions, int[] changes) {
            this.insertions = insertions;
            this.changes = changes;
        }

        @Override
        public int[] getInsertions() {
            return insertions;
        }

        @Override
        public int[] getChanges() {
            return changes;
        }
    }
}
