// Stand-in for Realm (io.realm.internal.RealmObjectProxy): the interface of Realm's generated
// proxies. The stand-in makes no proxies, so no model object is one.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
