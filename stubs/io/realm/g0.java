// Stand-in for Realm: io.realm.g0 is the minified name of RealmModel in the project's files; every
// RealmModel is a g0.
package io.realm;

public interface g0 {
}
