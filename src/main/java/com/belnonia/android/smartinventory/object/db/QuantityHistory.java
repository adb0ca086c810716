/*
 * Keeps a quantity record's four fields behind Realm's generated accessor interface. Each public
 * getter and setter goes through the matching realmGet$ or realmSet$ method. So a Realm proxy that
 * overrides those methods reads and writes the database, while a plain instance uses the fields
 * below. When Firebase maps data into this class, it skips any stored property the class has no
 * member for.
 */
package com.belnonia.android.smartinventory.object.db;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import io.realm.QuantityHistoryRealmProxyInterface;

import java.util.ArrayList;
import java.util.Date;

/**
 * Realm model for one change of an item's amount: the amount after the change and when it was
 * made. The entry that keeps an item's amount from before its first change has no change date.
 */
@IgnoreExtraProperties
public class QuantityHistory implements RealmModel, QuantityHistoryRealmProxyInterface {

    private String id;

    private float newAmount;

    private Date changeDate;

    private RealmList<CustomArea> customAreas;

    public QuantityHistory() {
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

    public float getNewAmount() {
        return realmGet$newAmount();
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
    public float realmGet$newAmount() {
        return newAmount;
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
    public void realmSet$newAmount(float newAmount) {
        this.newAmount = newAmount;
    }

    public void setChangeDate(Date changeDate) {
        realmSet$changeDate(changeDate);
    }

    @Exclude
    public void setCustomAreas(RealmList<CustomArea> customAreas) {
        realmSet$customAreas(customAreas);
    }

    public void setCustomAreas(ArrayList<CustomArea> customAreas) {
        // A fresh list replaces any earlier one, so this call sets the areas rather than adding to
        // them. The argument must not be null, since its items are copied in with addAll.
        realmSet$customAreas(new RealmList<>());
        realmGet$customAreas().addAll(customAreas);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setNewAmount(float newAmount) {
        realmSet$newAmount(newAmount);
    }
}
