/*
 * Holds one history entry (an id, a change date, an integer operation code, a detail string and a
 * list of CustomArea values) as a Realm model that Firebase's mapper can also read and write.
 * Every public getter and setter goes through the matching realmGet$ or realmSet$ method, so a
 * RealmObjectProxy subclass that overrides those decides where each value is stored, while on a
 * plain instance they touch the fields directly. Firebase fills customAreas through the ArrayList
 * setter, because the RealmList overload is excluded.
 */
package com.belnonia.android.smartinventory.object.db;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.ActionHistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;

@IgnoreExtraProperties
public class ActionHistory implements RealmModel, ActionHistoryRealmProxyInterface {

    private String id;

    private Date changeDate;

    private int operationCode;

    private String operationDetail;

    private RealmList<CustomArea> customAreas;

    /**
     * Only a RealmObjectProxy instance injects its context here; a plain new ActionHistory()
     * leaves every field at its default, with operationCode 0 and customAreas null.
     */
    public ActionHistory() {
        // A Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Date getChangeDate() {
        return realmGet$changeDate();
    }

    public RealmList<CustomArea> getCustomAreas() {
        return realmGet$customAreas();
    }

    public String getId() {
        return realmGet$id();
    }

    public int getOperationCode() {
        return realmGet$operationCode();
    }

    public String getOperationDetail() {
        return realmGet$operationDetail();
    }

    @Override
    public Date realmGet$changeDate() {
        return changeDate;
    }

    @Override
    public RealmList realmGet$customAreas() {
        return customAreas;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$operationCode() {
        return operationCode;
    }

    @Override
    public String realmGet$operationDetail() {
        return operationDetail;
    }

    @Override
    public void realmSet$changeDate(Date changeDate) {
        this.changeDate = changeDate;
    }

    @Override
    public void realmSet$customAreas(RealmList customAreas) {
        this.customAreas = customAreas;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$operationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    @Override
    public void realmSet$operationDetail(String operationDetail) {
        this.operationDetail = operationDetail;
    }

    public void setChangeDate(Date changeDate) {
        realmSet$changeDate(changeDate);
    }

    @Exclude
    public void setCustomAreas(RealmList<CustomArea> customAreas) {
        realmSet$customAreas(customAreas);
    }

    /**
     * Replaces the list with a new RealmList holding the given references in order, so later
     * changes to the passed ArrayList do not reach this object; the argument must be non-null
     * because addAll reads it.
     */
    public void setCustomAreas(ArrayList<CustomArea> customAreas) {
        realmSet$customAreas(new RealmList<>());
        realmGet$customAreas().addAll(customAreas);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setOperationCode(int operationCode) {
        realmSet$operationCode(operationCode);
    }

    public void setOperationDetail(String operationDetail) {
        realmSet$operationDetail(operationDetail);
    }
}
