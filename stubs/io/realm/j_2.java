// Stand-in for Realm: io.realm.j_2 is the minified name of FieldAttribute in the project's files.
package io.realm;

public enum j_2 {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
