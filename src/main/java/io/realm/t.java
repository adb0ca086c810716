// Realm's generated accessor interface of the model ObjectAction (ObjectActionRealmProxyInterface, under its minified
// name); the model implements it.
package io.realm;

public interface t {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
    public int realmGet$objectType();
    public void realmSet$objectType(int value);
    public int realmGet$objectAction();
    public void realmSet$objectAction(int value);
}
