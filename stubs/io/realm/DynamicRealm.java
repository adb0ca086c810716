// Stand-in for Realm (io.realm.DynamicRealm): it holds the schema a migration changes.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
