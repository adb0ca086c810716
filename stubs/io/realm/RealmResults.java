// Stand-in for Realm (io.realm.RealmResults): the live result of a query. It is computed again
// whenever the store has changed since it was last read.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Supplier<List<E>> source;
    private List<E> cache;
    private long cacheVersion;

    RealmResults(Supplier<List<E>> source) {
        this.source = source;
    }

    List<E> evaluate() {
        long version = RealmStore.INSTANCE.version();
        if (cache == null || cacheVersion != version) {
            cache = source.get();
            cacheVersion = version;
        }
        return cache;
    }

    @Override
    public E get(int index) {
        return evaluate().get(index);
    }

    @Override
    public int size() {
        return evaluate().size();
    }

    /** Iterates over the objects as they were when iteration began, so deleting inside the loop is safe. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(evaluate()).iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(evaluate()));
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    public Number sum(String fieldName) {
        return sum(this, fieldName);
    }

    /** Sum of a numeric field: a Double for floating point fields, a Long otherwise. */
    static Number sum(List<?> objects, String fieldName) {
        double doubleSum = 0;
        long longSum = 0;
        boolean floating = false;
        for (Object o : new ArrayList<>(objects)) {
            Object value = RealmStore.INSTANCE.fieldValue(o, fieldName);
            if (value instanceof Float || value instanceof Double) {
                floating = true;
                doubleSum += ((Number) value).doubleValue();
            } else if (value instanceof Number) {
                longSum += ((Number) value).longValue();
            } else if (value instanceof Date || value instanceof String || value instanceof Boolean) {
                throw new IllegalArgumentException("Field '" + fieldName + "' is not a number");
            }
        }
        return floating ? (Number) (doubleSum + longSum) : (Number) longSum;
    }

    public E first() {
        List<E> objects = evaluate();
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        RealmStore.INSTANCE.addListener(this, listener);
    }

    public void removeAllChangeListeners() {
        RealmStore.INSTANCE.removeListener(this, null);
    }
}
