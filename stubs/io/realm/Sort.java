// Stand-in for Realm (io.realm.Sort). The order of the constants matters: settings store ordinals.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
