// Stand-in for Realm: io.realm.f0 is the minified name of RealmMigration in the project's files;
// a(realm, oldVersion, newVersion) is migrate.
package io.realm;

public interface f0 {
    void a(i_2 realm, long oldVersion, long newVersion);
}
