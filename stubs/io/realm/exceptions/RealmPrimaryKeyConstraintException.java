// Stand-in for Realm (io.realm.exceptions.RealmPrimaryKeyConstraintException): copyToRealm of an
// object whose primary key is already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
