/*
 * Keeps one inventory item: id, name, dates, description, colour, photo path, open count,
 * favourite flag, a float amount with a warning level and a flag for it, plus RealmLists of tags,
 * custom areas, action histories and quantity histories, stored through Realm and mapped by
 * Firebase. Persisted values pass through realmGet$ and realmSet$, so a RealmObjectProxy subclass
 * that overrides those decides where they are kept, while tagMap is a plain cached field. Firebase
 * never sees the tags list directly because getTagMap derives an id-to-name map from it, and list
 * properties are written back through the ArrayList setters because the RealmList overloads are
 * excluded.
 */
package com.belnonia.android.smartinventory.object.db;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import io.realm.ItemRealmProxyInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class Item implements RealmModel, ItemRealmProxyInterface {

    private String id;

    private String name;

    private Date createDate;

    private Date updateDate;

    private String description;

    private String hexColor;

    private String photoPath;

    private int openCount;

    /**
     * Held as a float, so values lose precision beyond about seven significant digits.
     */
    private float amount;

    /**
     * A threshold kept beside amount; nothing in this class compares the two, and amountWarningSet
     * is stored separately rather than derived.
     */
    private float warningAmountLevel;

    private boolean amountWarningSet;

    private String idRef;

    /**
     * Cache that getTagMap fills from tags or that setTagMap replaces; it bypasses the realm
     * accessors.
     */
    private Map<String, String> tagMap;

    private boolean isFavorite;

    private RealmList<CustomArea> customAreas;

    private RealmList<Tag> tags;

    private RealmList<ActionHistory> actionHistories;

    /**
     * Starts null on a plain instance; addQuantityHistory creates it on first use.
     */
    private RealmList<QuantityHistory> quantityHistories;

    /**
     * Only a RealmObjectProxy instance injects its context; a plain instance starts with amount
     * and warning level 0, both flags false and every list null.
     */
    public Item() {
        // A Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList<ActionHistory> getActionHistories() {
        return realmGet$actionHistories();
    }

    public float getAmount() {
        return realmGet$amount();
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

    public RealmList<QuantityHistory> getQuantityHistories() {
        return realmGet$quantityHistories();
    }

    /**
     * Builds the map once, when no cache exists and tags is non-null; for tags (t1, Red) and (t2,
     * Blue) it returns {t1=Red, t2=Blue}. A repeated tag id keeps the later name, later tag
     * changes are not reflected while a cache exists, and with tags null and no cache the method
     * returns null.
     */
    public Map<String, String> getTagMap() {
        if (tagMap == null && getTags() != null) {
            tagMap = new HashMap<>();
            for (Tag tag : getTags()) {
                tagMap.put(tag.getId(), tag.getName());
            }
        }
        return tagMap;
    }

    /**
     * Excluded so that Firebase carries tags only as the map from getTagMap.
     */
    @Exclude
    public RealmList<Tag> getTags() {
        return realmGet$tags();
    }

    public Date getUpdateDate() {
        return realmGet$updateDate();
    }

    public float getWarningAmountLevel() {
        return realmGet$warningAmountLevel();
    }

    /**
     * Returns the stored flag as it is; the value is not computed from amount or
     * warningAmountLevel.
     */
    public boolean isAmountWarningSet() {
        return realmGet$amountWarningSet();
    }

    public boolean isFavorite() {
        return realmGet$isFavorite();
    }

    @Override
    public RealmList realmGet$actionHistories() {
        return actionHistories;
    }

    @Override
    public float realmGet$amount() {
        return amount;
    }

    @Override
    public boolean realmGet$amountWarningSet() {
        return amountWarningSet;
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
    public RealmList realmGet$quantityHistories() {
        return quantityHistories;
    }

    @Override
    public RealmList realmGet$tags() {
        return tags;
    }

    @Override
    public Date realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public float realmGet$warningAmountLevel() {
        return warningAmountLevel;
    }

    @Override
    public void realmSet$actionHistories(RealmList actionHistories) {
        this.actionHistories = actionHistories;
    }

    @Override
    public void realmSet$amount(float amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$amountWarningSet(boolean amountWarningSet) {
        this.amountWarningSet = amountWarningSet;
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
    public void realmSet$quantityHistories(RealmList quantityHistories) {
        this.quantityHistories = quantityHistories;
    }

    @Override
    public void realmSet$tags(RealmList tags) {
        this.tags = tags;
    }

    @Override
    public void realmSet$updateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public void realmSet$warningAmountLevel(float warningAmountLevel) {
        this.warningAmountLevel = warningAmountLevel;
    }

    /**
     * Excluded so that Firebase sees one setter for actionHistories, the ArrayList overload; this
     * one stores the given list itself.
     */
    @Exclude
    public void setActionHistories(RealmList<ActionHistory> actionHistories) {
        realmSet$actionHistories(actionHistories);
    }

    /**
     * Replaces the list with a new RealmList holding the given references in order; the argument
     * must be non-null because addAll reads it.
     */
    public void setActionHistories(ArrayList<ActionHistory> actionHistories) {
        realmSet$actionHistories(new RealmList<>());
        realmGet$actionHistories().addAll(actionHistories);
    }

    public void setAmount(float amount) {
        realmSet$amount(amount);
    }

    public void setAmountWarningSet(boolean amountWarningSet) {
        realmSet$amountWarningSet(amountWarningSet);
    }

    public void setCreateDate(Date createDate) {
        realmSet$createDate(createDate);
    }

    @Exclude
    public void setCustomAreas(RealmList<CustomArea> customAreas) {
        realmSet$customAreas(customAreas);
    }

    /**
     * Does the same copy into a fresh RealmList as setActionHistories(ArrayList).
     */
    public void setCustomAreas(ArrayList<CustomArea> customAreas) {
        realmSet$customAreas(new RealmList<>());
        realmGet$customAreas().addAll(customAreas);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Sets isFavorite; paired with isFavorite(), this forms one Firebase property named favorite.
     */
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

    /**
     * Excluded for the same reason as the other RealmList setters; it stores the given list
     * itself, not a copy.
     */
    @Exclude
    public void setQuantityHistories(RealmList<QuantityHistory> quantityHistories) {
        realmSet$quantityHistories(quantityHistories);
    }

    /**
     * Copies the given histories into a new RealmList; an empty argument leaves an empty, non-null
     * list.
     */
    public void setQuantityHistories(ArrayList<QuantityHistory> quantityHistories) {
        realmSet$quantityHistories(new RealmList<>());
        realmGet$quantityHistories().addAll(quantityHistories);
    }

    /**
     * Replaces the cache without touching tags; null makes the next getTagMap call rebuild the
     * map.
     */
    public void setTagMap(Map<String, String> tagMap) {
        this.tagMap = tagMap;
    }

    @Exclude
    public void setTags(RealmList<Tag> tags) {
        realmSet$tags(tags);
    }

    public void setUpdateDate(Date updateDate) {
        realmSet$updateDate(updateDate);
    }

    public void setWarningAmountLevel(float warningAmountLevel) {
        realmSet$warningAmountLevel(warningAmountLevel);
    }

    /**
     * Creates the list on first use so that add never runs on null; entries are appended, so the
     * list keeps insertion order.
     */
    @Exclude
    public void addQuantityHistory(QuantityHistory quantityHistory) {
        if (getQuantityHistories() == null) {
            setQuantityHistories(new RealmList<QuantityHistory>());
        }
        getQuantityHistories().add(quantityHistory);
    }

    /**
     * Uses the same lazy creation as addQuantityHistory, but for action histories; the RealmList
     * argument selects the excluded setter overload.
     */
    @Exclude
    public void addActionHistory(ActionHistory actionHistory) {
        if (getActionHistories() == null) {
            setActionHistories(new RealmList<ActionHistory>());
        }
        getActionHistories().add(actionHistory);
    }
}
