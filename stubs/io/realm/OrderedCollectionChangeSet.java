// Stand-in for Realm (io.realm.OrderedCollectionChangeSet), under the minified member names the
// project's files call: d() the positions of inserted objects, e() those of changed objects, both
// in the results as they are now.
package io.realm;

public interface OrderedCollectionChangeSet {

    int[] d();

    int[] e();
}
