/*
 * Realm model for a tag with a name, description, colour, photo path, favourite flag, open
 * counter, creation and update dates, and two lists of owned records. Each public getter and
 * setter goes through a realmGet$ or realmSet$ accessor. On a Realm proxy those accessors are
 * overridden to read and write stored data, while on a plain object they just use the fields. The
 * list setters come in pairs, and the RealmList overloads are marked Exclude for Firebase.
 */
package com.belnonia.android.smartinventory.object.db;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.TagRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;

/**
 * Realm model for a tag that items and groups carry, also mapped to Firebase. Custom areas and
 * action histories map through their ArrayList setters.
 */
@IgnoreExtraProperties
public class Tag implements RealmModel, TagRealmProxyInterface {

    /**
     * SummaryActivity matches this value through the items' and groups' "tags.id" paths to count a
     * tag's links.
     */
    private String id;

    private String idRef;

    private String name;

    private String description;

    private boolean isFavorite;

    /**
     * Sorted highest first to find the most opened tag.
     */
    private int openCount;

    /**
     * createDate and updateDate are sorted newest first to find the last created and last updated
     * tag.
     */
    private Date createDate;

    private Date updateDate;

    private RealmList<CustomArea> customAreas;

    private RealmList<ActionHistory> actionHistories;

    /**
     * Counted, together with the other kinds, in the photo totals on the summary screen.
     */
    private String photoPath;

    /**
     * Holds the colour as a string, not as a parsed int.
     */
    private String hexColor;

    /**
     * Only a proxy instance gets its object context injected; a tag made with new keeps plain
     * fields until it is stored.
     */
    public Tag() {
        // A Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList<ActionHistory> getActionHistories() {
        return realmGet$actionHistories();
    }

    public Date getCreateDate() {
        return realmGet$createDate();
    }

    public RealmList<CustomArea> getCustomAreas() {
        return realmGet$customAreas();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getHexColor() {
        return realmGet$hexColor();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getIdRef() {
        return realmGet$idRef();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getOpenCount() {
        return realmGet$openCount();
    }

    public String getPhotoPath() {
        return realmGet$photoPath();
    }

    public Date getUpdateDate() {
        return realmGet$updateDate();
    }

    /**
     * Pairs with setFavorite; both read or write the isFavorite field.
     */
    public boolean isFavorite() {
        return realmGet$isFavorite();
    }

    /**
     * The accessors use raw RealmList types to match the proxy interface, while the public getters
     * return typed lists.
     */
    @Override
    public RealmList realmGet$actionHistories() {
        return actionHistories;
    }

    @Override
    public Date realmGet$createDate() {
        return createDate;
    }

    @Override
    public RealmList realmGet$customAreas() {
        return customAreas;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$hexColor() {
        return hexColor;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$idRef() {
        return idRef;
    }

    @Override
    public boolean realmGet$isFavorite() {
        return isFavorite;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$openCount() {
        return openCount;
    }

    @Override
    public String realmGet$photoPath() {
        return photoPath;
    }

    @Override
    public Date realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public void realmSet$actionHistories(RealmList actionHistories) {
        this.actionHistories = actionHistories;
    }

    @Override
    public void realmSet$createDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public void realmSet$customAreas(RealmList customAreas) {
        this.customAreas = customAreas;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$hexColor(String hexColor) {
        this.hexColor = hexColor;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$idRef(String idRef) {
        this.idRef = idRef;
    }

    @Override
    public void realmSet$isFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$openCount(int openCount) {
        this.openCount = openCount;
    }

    @Override
    public void realmSet$photoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    @Override
    public void realmSet$updateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Excluded so that Firebase sets this list through the ArrayList overload.
     */
    @Exclude
    public void setActionHistories(RealmList<ActionHistory> actionHistories) {
        // Stores the given list object itself, unlike the ArrayList overload, which copies the
        // entries.
        realmSet$actionHistories(actionHistories);
    }

    /**
     * Replaces the list with a new unmanaged RealmList filled from the argument. Expects a
     * non-null list.
     */
    public void setActionHistories(ArrayList<ActionHistory> actionHistories) {
        // Sets a fresh list rather than clearing the old one, so on an unmanaged tag a list
        // obtained earlier from the getter keeps its old entries.
        realmSet$actionHistories(new RealmList<>());
        realmGet$actionHistories().addAll(actionHistories);
    }

    public void setCreateDate(Date createDate) {
        realmSet$createDate(createDate);
    }

    /**
     * Excluded for the same reason as setActionHistories, so Firebase uses the ArrayList overload
     * below.
     */
    @Exclude
    public void setCustomAreas(RealmList<CustomArea> customAreas) {
        realmSet$customAreas(customAreas);
    }

    /**
     * Builds a new unmanaged RealmList and copies the entries into it; a null argument fails in
     * addAll.
     */
    public void setCustomAreas(ArrayList<CustomArea> customAreas) {
        realmSet$customAreas(new RealmList<>());
        realmGet$customAreas().addAll(customAreas);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setFavorite(boolean favorite) {
        realmSet$isFavorite(favorite);
    }

    public void setHexColor(String hexColor) {
        realmSet$hexColor(hexColor);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setIdRef(String idRef) {
        realmSet$idRef(idRef);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOpenCount(int openCount) {
        realmSet$openCount(openCount);
    }

    public void setPhotoPath(String photoPath) {
        realmSet$photoPath(photoPath);
    }

    public void setUpdateDate(Date updateDate) {
        realmSet$updateDate(updateDate);
    }
}
