// Realm's generated accessor interface of the model ObjectAction; the model implements it.
package io.realm;

public interface ObjectActionRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
    public int realmGet$objectType();
    public void realmSet$objectType(int value);
    public int realmGet$objectAction();
    public void realmSet$objectAction(int value);
}
