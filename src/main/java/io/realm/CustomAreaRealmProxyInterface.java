// Realm's generated accessor interface of the model CustomArea; the model implements it.
package io.realm;

public interface CustomAreaRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public int realmGet$customAreaType();
    public void realmSet$customAreaType(int value);
}
