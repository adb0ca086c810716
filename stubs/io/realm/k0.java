// Stand-in for Realm: io.realm.k0 is the minified name of RealmQuery in the project's files; it
// names the RealmQuery members they call on it.
package io.realm;

public interface k0<E> {

    RealmQuery<E> a(String fieldName, String value);

    RealmResults<E> b();

    E c();
}
