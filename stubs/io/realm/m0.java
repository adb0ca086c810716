// Stand-in for Realm: io.realm.m0 is the minified name of RealmResults in the project's files,
// which only read it as a list.
package io.realm;

import java.util.List;

public interface m0<E> extends List<E> {
}
