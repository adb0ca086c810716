// Realm's generated accessor interface of the model ActionHistory; the model implements it.
package io.realm;

import com.belnonia.android.smartinventory.object.db.CustomArea;

import java.util.Date;

/**
 * One realmGet$/realmSet$ pair per stored field; the Realm proxy of ActionHistory overrides them
 * to read and write the stored object.
 */
public interface ActionHistoryRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$operationCode();
    public void realmSet$operationCode(int value);
    public String realmGet$operationDetail();
    public void realmSet$operationDetail(String value);
    public Date realmGet$changeDate();
    public void realmSet$changeDate(Date value);
    /**
     * Links to CustomArea objects, held by reference rather than copied.
     */
    public RealmList<CustomArea> realmGet$customAreas();
    public void realmSet$customAreas(RealmList<CustomArea> value);
}
