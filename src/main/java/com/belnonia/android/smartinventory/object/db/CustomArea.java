/*
 * Holds one custom key/value entry with an integer type and an id, as a Realm model that Firebase
 * can map. ActionHistory, Group and Item keep lists of these, and CustomArea$$Parcelable copies
 * its four fields into a Parcel. Each public accessor goes through its realmGet$ or realmSet$
 * counterpart, so a RealmObjectProxy subclass that overrides those decides where the values live.
 */
package com.belnonia.android.smartinventory.object.db;

import com.google.firebase.database.IgnoreExtraProperties;

import io.realm.RealmModel;
import io.realm.CustomAreaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@IgnoreExtraProperties
public class CustomArea implements RealmModel, CustomAreaRealmProxyInterface {

    private int customAreaType;

    private String id;

    private String key;

    private String value;

    /**
     * Firebase's mapper needs this no-argument constructor; a plain instance starts with type 0
     * and every string null.
     */
    public CustomArea() {
        // A Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCustomAreaType() {
        return realmGet$customAreaType();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getValue() {
        return realmGet$value();
    }

    @Override
    public int realmGet$customAreaType() {
        return customAreaType;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$customAreaType(int customAreaType) {
        this.customAreaType = customAreaType;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    public void setCustomAreaType(int customAreaType) {
        realmSet$customAreaType(customAreaType);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }
}
