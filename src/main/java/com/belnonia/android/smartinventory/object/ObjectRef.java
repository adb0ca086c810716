/*
 * Points to an object of a given AppConstants.ObjectType, identified either by id with a priority
 * or by name. Which of these is set depends on the constructor used, and setters can change any
 * field later.
 */
package com.belnonia.android.smartinventory.object;

import com.belnonia.android.smartinventory.util.AppConstants;

public class ObjectRef {

    private String objectID, name;
    private AppConstants.ObjectType objectType;

    private int priority;

    /**
     * This is the id-based form; name stays null until setName is called.
     */
    public ObjectRef(int priority, String objectID, AppConstants.ObjectType objectType) {
        this.priority = priority;
        this.objectID = objectID;
        this.objectType = objectType;
    }

    /**
     * This is the name-based form; objectID stays null and priority stays 0 until set.
     */
    public ObjectRef(String name, AppConstants.ObjectType objectType) {
        this.name = name;
        this.objectType = objectType;
    }

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public AppConstants.ObjectType getObjectType() {
        return objectType;
    }

    public int getPriority() {
        return priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setObjectType(AppConstants.ObjectType objectType) {
        this.objectType = objectType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
