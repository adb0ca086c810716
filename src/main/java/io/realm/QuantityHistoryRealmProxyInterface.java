// Realm's generated accessor interface of the model QuantityHistory; the model implements it.
package io.realm;

import com.belnonia.android.smartinventory.object.db.CustomArea;

import java.util.Date;

public interface QuantityHistoryRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public float realmGet$newAmount();
    public void realmSet$newAmount(float value);
    public Date realmGet$changeDate();
    public void realmSet$changeDate(Date value);
    public RealmList<CustomArea> realmGet$customAreas();
    public void realmSet$customAreas(RealmList<CustomArea> value);
}
