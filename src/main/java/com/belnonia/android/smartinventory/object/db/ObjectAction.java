/*
 * Records that an object, identified by its id and type, underwent a change, storing both enums as
 * their ordinal ints in a Realm model. The three-argument constructor fills every field and
 * generates a fresh id through InventoryUtils.generateUuid, while the typed getters and setters
 * convert between enum constants and the stored ordinals.
 */
package com.belnonia.android.smartinventory.object.db;

import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import io.realm.ObjectActionRealmProxyInterface;

public class ObjectAction implements RealmModel, ObjectActionRealmProxyInterface {

    private String id;

    private String objectId;

    // Enum values are stored as their ordinals
    private int objectType;

    /**
     * Holds a ChangeType ordinal; for example, a constant declared third is stored as 2.
     * Reordering or inserting ChangeType constants changes what each stored value reads back as.
     */
    private int objectAction;

    public ObjectAction() {
        // A Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the proxy context first, as the no-argument constructor does, then sets all four
     * fields; both enum arguments must be non-null because ordinal() is called on them.
     */
    public ObjectAction(String objectId, AppConstants.ObjectType objectType,
                        AppConstants.ChangeType changeType) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(InventoryUtils.generateUuid());
        realmSet$objectId(objectId);
        realmSet$objectType(objectType.ordinal());
        realmSet$objectAction(changeType.ordinal());
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * Indexes ChangeType.values() with the stored int, so a stored value outside the constant
     * range throws ArrayIndexOutOfBoundsException; a default instance stores 0 and reads back the
     * first constant.
     */
    public AppConstants.ChangeType getObjectAction() {
        return AppConstants.ChangeType.values()[realmGet$objectAction()];
    }

    public String getObjectId() {
        return realmGet$objectId();
    }

    /**
     * Uses the same ordinal lookup as getObjectAction, against ObjectType.values().
     */
    public AppConstants.ObjectType getObjectType() {
        return AppConstants.ObjectType.values()[realmGet$objectType()];
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$objectAction() {
        return objectAction;
    }

    @Override
    public String realmGet$objectId() {
        return objectId;
    }

    @Override
    public int realmGet$objectType() {
        return objectType;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$objectAction(int objectAction) {
        this.objectAction = objectAction;
    }

    @Override
    public void realmSet$objectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public void realmSet$objectType(int objectType) {
        this.objectType = objectType;
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setObjectAction(AppConstants.ChangeType changeType) {
        realmSet$objectAction(changeType.ordinal());
    }

    public void setObjectId(String objectId) {
        realmSet$objectId(objectId);
    }

    public void setObjectType(AppConstants.ObjectType objectType) {
        realmSet$objectType(objectType.ordinal());
    }
}
