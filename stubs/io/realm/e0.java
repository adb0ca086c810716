// Stand-in for Realm: io.realm.e0 is a minified name in the project's files, used for the lists
// that RealmList and RealmResults both are.
package io.realm;

import java.util.List;

public interface e0<E> extends List<E> {
}
