// Stand-in for Realm (io.realm.OrderedRealmCollectionChangeListener): called after a commit that
// changed the results it listens to.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
