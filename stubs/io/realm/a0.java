// Stand-in for Realm: io.realm.a0 is the minified name of Realm in the project's files; it carries
// the Realm members they call on it.
package io.realm;

public abstract class a0 {

    public static Realm r() {
        return Realm.getDefaultInstance();
    }

    public abstract <E extends RealmModel> RealmQuery<E> c(Class<E> clazz);

    public abstract void close();
}
