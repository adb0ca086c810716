// Stand-in for Realm (io.realm.RealmModel): the marker of the model classes.
package io.realm;

public interface RealmModel {
}
