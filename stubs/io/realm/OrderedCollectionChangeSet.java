// Stand-in for Realm (io.realm.OrderedCollectionChangeSet): the positions of inserted and of
// changed objects, both in the results as they are now.
package io.realm;

public interface OrderedCollectionChangeSet {

    int[] getInsertions();

    int[] getChanges();
}
