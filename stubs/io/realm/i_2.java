// Stand-in for Realm: io.realm.i_2 is the minified name of DynamicRealm in the project's files; it
// holds the schema a migration changes. l() is getSchema.
package io.realm;

public class i_2 {

    private final n0 schema = new n0();

    public n0 l() {
        return schema;
    }
}
