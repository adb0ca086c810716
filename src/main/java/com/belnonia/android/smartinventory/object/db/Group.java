/*
 * Keeps one group record: items, tags, custom areas and action histories as RealmLists, plus
 * names, dates, colour, photo path, open count and a favourite flag, stored through Realm and
 * mapped by Firebase. Every persisted property passes through a realmGet$ or realmSet$ method, so
 * a RealmObjectProxy subclass that overrides those controls storage, while tagMap and itemMap are
 * plain fields outside that path. Firebase does not see the items and tags lists, whose getters
 * and setters are excluded. Instead it reads getItemMap and getTagMap, which lazily turn those
 * lists into id-to-name maps, and it writes back through setItemMap and setTagMap.
 */
package com.belnonia.android.smartinventory.object.db;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import io.realm.GroupRealmProxyInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class Group implements RealmModel, GroupRealmProxyInterface {

    private String id;

    private String name;

    private String description;

    private String photoPath;

    private Date createDate;

    private Date updateDate;

    private String idRef;

    private int openCount;

    private String hexColor;

    /**
     * The field is named isFavorite, but its public accessors are isFavorite() and setFavorite, so
     * bean-style mapping such as Firebase's treats the property as favorite.
     */
    private boolean isFavorite;

    /**
     * Cached id-to-name map, built from tags on the first getTagMap call or set directly through
     * setTagMap; it never goes through the realm accessors.
     */
    private Map<String, String> tagMap;

    /**
     * Follows the same caching rule as tagMap, but getItemMap builds it from items.
     */
    private Map<String, String> itemMap;

    private RealmList<Item> items;

    private RealmList<Tag> tags;

    private RealmList<CustomArea> customAreas;

    private RealmList<ActionHistory> actionHistories;

    /**
     * A plain instance starts with every list null, so addActionHistory creates its list on
     * demand.
     */
    public Group() {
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

    /**
     * Builds the map only when none is cached and items exist, then keeps it, so later changes to
     * items are not reflected until setItemMap replaces the cache. For items (a, Salt) and (b,
     * Sugar) the result is {a=Salt, b=Sugar}; two items sharing an id keep the name of the later
     * one. With items null and nothing cached it returns null.
     */
    public Map<String, String> getItemMap() {
        if (itemMap == null && getItems() != null) {
            itemMap = new HashMap<>();
            for (Item item : getItems()) {
                itemMap.put(item.getId(), item.getName());
            }
        }
        return itemMap;
    }

    /**
     * Excluded so that Firebase serializes items only as the id-to-name map from getItemMap.
     */
    @Exclude
    public RealmList<Item> getItems() {
        return realmGet$items();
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

    /**
     * Uses the same lazy, cached build as getItemMap, keyed by tag id with tag names as values.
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
     * Excluded for the same reason as getItems; tags reach Firebase only through getTagMap.
     */
    @Exclude
    public RealmList<Tag> getTags() {
        return realmGet$tags();
    }

    public Date getUpdateDate() {
        return realmGet$updateDate();
    }

    public boolean isFavorite() {
        return realmGet$isFavorite();
    }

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
    public RealmList realmGet$items() {
        return items;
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
    public RealmList realmGet$tags() {
        return tags;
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
    public void realmSet$items(RealmList items) {
        this.items = items;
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
    public void realmSet$tags(RealmList tags) {
        this.tags = tags;
    }

    @Override
    public void realmSet$updateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Excluded so that Firebase has one setter for actionHistories, the ArrayList overload; this
     * one stores the given list itself.
     */
    @Exclude
    public void setActionHistories(RealmList<ActionHistory> actionHistories) {
        realmSet$actionHistories(actionHistories);
    }

    /**
     * Builds a fresh RealmList that copies the given references in order; the argument must be
     * non-null because addAll reads it.
     */
    public void setActionHistories(ArrayList<ActionHistory> actionHistories) {
        realmSet$actionHistories(new RealmList<>());
        realmGet$actionHistories().addAll(actionHistories);
    }

    public void setCreateDate(Date createDate) {
        realmSet$createDate(createDate);
    }

    @Exclude
    public void setCustomAreas(RealmList<CustomArea> customAreas) {
        realmSet$customAreas(customAreas);
    }

    /**
     * Does the same copy into a new RealmList as setActionHistories(ArrayList), but for custom
     * areas.
     */
    public void setCustomAreas(ArrayList<CustomArea> customAreas) {
        realmSet$customAreas(new RealmList<>());
        realmGet$customAreas().addAll(customAreas);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Writes the isFavorite field; this setter name without the is prefix pairs with the
     * isFavorite() getter as one Firebase property.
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

    /**
     * Replaces the cached map without touching items; passing null makes the next getItemMap call
     * rebuild the map from items.
     */
    public void setItemMap(Map<String, String> itemMap) {
        this.itemMap = itemMap;
    }

    @Exclude
    public void setItems(RealmList<Item> items) {
        realmSet$items(items);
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
     * Follows the same rule as setItemMap: null clears the cache, so getTagMap rebuilds the map
     * from tags.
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

    /**
     * Creates an empty list first when none exists, so the add never runs on null. The RealmList
     * argument selects the excluded setter overload, which stores that very list.
     */
    @Exclude
    public void addActionHistory(ActionHistory actionHistory) {
        if(getActionHistories() == null) {
            setActionHistories(new RealmList<ActionHistory>());
        }
        getActionHistories().add(actionHistory);
    }

}
