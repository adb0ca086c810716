// Stand-in for Realm (io.realm.RealmObject): its static helpers for model objects.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Deletes a stored object; lists of other stored objects lose their links to it. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!isManaged(object)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        RealmStore.INSTANCE.delete(object);
    }

    /** True for a stored object, and for one that was stored and then deleted. */
    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.INSTANCE.isManaged(object);
    }

    /** False only for a deleted object; unmanaged objects are valid. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return RealmStore.INSTANCE.isValid(object);
    }
}
