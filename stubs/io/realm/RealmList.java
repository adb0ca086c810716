// Stand-in for Realm (io.realm.RealmList): a list field of a model. Unmanaged it is a plain list;
// in a stored object it is bound to that object, and what is added to it is stored as well.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    /** The stored object whose field holds this list; null while the list is unmanaged. */
    Object owner;

    public RealmList() {
    }

    private E managed(E e) {
        if (owner == null) {
            return e;
        }
        RealmStore.INSTANCE.touch();
        return RealmStore.INSTANCE.upsert(e, true, new IdentityHashMap<>());
    }

    @Override
    public boolean add(E e) {
        return super.add(managed(e));
    }

    @Override
    public void add(int index, E e) {
        super.add(index, managed(e));
    }

    @Override
    public E set(int index, E e) {
        return super.set(index, managed(e));
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        for (E e : new ArrayList<>(c)) {
            add(e);
        }
        return !c.isEmpty();
    }

    @Override
    public boolean remove(Object o) {
        if (owner != null) {
            RealmStore.INSTANCE.touch();
        }
        return super.remove(o);
    }

    @Override
    public void clear() {
        if (owner != null) {
            RealmStore.INSTANCE.touch();
        }
        super.clear();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(() -> new ArrayList<>(this)).sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public Number sum(String fieldName) {
        return RealmResults.sum(this, fieldName);
    }

    /** Deletes every element from the store, then empties the list. */
    public boolean deleteAllFromRealm() {
        for (E e : new ArrayList<>(this)) {
            if (RealmObject.isValid((RealmModel) e)) {
                RealmObject.deleteFromRealm((RealmModel) e);
            }
        }
        super.clear();
        return true;
    }

    // Used by the store: changes that store nothing new
    void setAll(List<E> elements) {
        super.clear();
        super.addAll(elements);
    }

    void setDirect(int index, E e) {
        super.set(index, e);
    }

    void removeIdentical(Object o) {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i) == o) {
                super.remove(i);
            }
        }
    }
}
