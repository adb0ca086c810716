/*
 * Maps the Item model onto a 17-column table and moves its data between plain Java objects and
 * table rows. ItemColumnInfo looks up each column's index in the schema by field name. The static
 * methods insert, copy, copyOrUpdate, updateFields and createDetachedCopy walk an Item and its
 * four linked lists, and hand each linked object to the proxy class for that type. A map passed
 * through every recursive call records the objects already handled, so a shared or cyclic
 * reference is written or copied only once. An instance binds to one row in a(), and its
 * realmGet$/realmSet$ methods read and write that row through proxyState and columnInfo.
 */
package io.realm;

import com.belnonia.android.smartinventory.object.db.ActionHistory;
import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.object.db.Tag;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each instance stands in for one Item row. Every accessor of Item is overridden, so reads and
 * writes go to the columns held in columnInfo instead of to fields of Item. Four RealmList caches
 * keep the list wrappers after their first use.
 */
public class ItemRealmProxy extends Item
    implements RealmObjectProxy, ItemRealmProxyInterface {

    /**
     * Holds one column index per schema field, looked up by name, so the rest of the class never
     * depends on column position. The count 17 passed to super matches the number of lookups here
     * and the number of fields in createExpectedObjectSchemaInfo. Adding a field means changing
     * all three together, plus the copy method below.
     */
    static final class ItemColumnInfo extends ColumnInfo
    {

        /**
         * Index of the string primary key column. insert searches this column and copyOrUpdate
         * passes it to table.a to find an existing row.
         */
        long idIndex;
        long idRefIndex;
        long nameIndex;
        long descriptionIndex;
        long amountIndex;
        long warningAmountLevelIndex;
        long amountWarningSetIndex;
        long isFavoriteIndex;
        long openCountIndex;
        /**
         * This index and the three after it point at list columns. Those columns are read and
         * written through OsList, not through the scalar Table setters.
         */
        long tagsIndex;
        long customAreasIndex;
        long quantityHistoriesIndex;
        long actionHistoriesIndex;
        long createDateIndex;
        long updateDateIndex;
        long photoPathIndex;
        long hexColorIndex;

        /**
         * Fetches the "Item" object schema once and then resolves each index by field name. The
         * strings used here are the same ones registered in createExpectedObjectSchemaInfo and
         * listed in the static block.
         */
        ItemColumnInfo(OsSchemaInfo schemaInfo)
        {
            // The 17 here is the number of index fields filled below.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Item");
            idIndex = a("id", objectSchemaInfo);
            idRefIndex = a("idRef", objectSchemaInfo);
            nameIndex = a("name", objectSchemaInfo);
            descriptionIndex = a("description", objectSchemaInfo);
            amountIndex = a("amount", objectSchemaInfo);
            warningAmountLevelIndex = a("warningAmountLevel", objectSchemaInfo);
            amountWarningSetIndex = a("amountWarningSet", objectSchemaInfo);
            isFavoriteIndex = a("isFavorite", objectSchemaInfo);
            openCountIndex = a("openCount", objectSchemaInfo);
            tagsIndex = a("tags", objectSchemaInfo);
            customAreasIndex = a("customAreas", objectSchemaInfo);
            quantityHistoriesIndex = a("quantityHistories", objectSchemaInfo);
            actionHistoriesIndex = a("actionHistories", objectSchemaInfo);
            createDateIndex = a("createDate", objectSchemaInfo);
            updateDateIndex = a("updateDate", objectSchemaInfo);
            photoPathIndex = a("photoPath", objectSchemaInfo);
            hexColorIndex = a("hexColor", objectSchemaInfo);
        }

        /**
         * Copies every index from one ItemColumnInfo into another. Both arguments are cast to
         * ItemColumnInfo, so any other ColumnInfo subtype throws ClassCastException. A new index
         * field must also be copied here, or the target keeps its old value for that field.
         */
        @Override
        protected final void a(ColumnInfo source, ColumnInfo target)
        {
            ItemColumnInfo sourceInfo = (ItemColumnInfo)source;
            ItemColumnInfo targetInfo = (ItemColumnInfo)target;
            targetInfo.idIndex = sourceInfo.idIndex;
            targetInfo.idRefIndex = sourceInfo.idRefIndex;
            targetInfo.nameIndex = sourceInfo.nameIndex;
            targetInfo.descriptionIndex = sourceInfo.descriptionIndex;
            targetInfo.amountIndex = sourceInfo.amountIndex;
            targetInfo.warningAmountLevelIndex = sourceInfo.warningAmountLevelIndex;
            targetInfo.amountWarningSetIndex = sourceInfo.amountWarningSetIndex;
            targetInfo.isFavoriteIndex = sourceInfo.isFavoriteIndex;
            targetInfo.openCountIndex = sourceInfo.openCountIndex;
            targetInfo.tagsIndex = sourceInfo.tagsIndex;
            targetInfo.customAreasIndex = sourceInfo.customAreasIndex;
            targetInfo.quantityHistoriesIndex = sourceInfo.quantityHistoriesIndex;
            targetInfo.actionHistoriesIndex = sourceInfo.actionHistoriesIndex;
            targetInfo.createDateIndex = sourceInfo.createDateIndex;
            targetInfo.updateDateIndex = sourceInfo.updateDateIndex;
            targetInfo.photoPathIndex = sourceInfo.photoPathIndex;
            targetInfo.hexColorIndex = sourceInfo.hexColorIndex;
        }
    }


    /**
     * Built once, when the class loads. getExpectedObjectSchemaInfo returns this same object on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set in a() from the shared object context. Every instance getter and setter takes its column
     * indices from here.
     */
    private ItemColumnInfo columnInfo;
    /**
     * These list caches start as null. Each is filled by its getter on the first call and returned
     * as-is afterwards. The list setters write straight to a fresh OsList and do not touch these
     * caches.
     */
    private RealmList<ActionHistory> actionHistoriesCache;
    private RealmList<CustomArea> customAreasCache;
    private RealmList<QuantityHistory> quantityHistoriesCache;
    /**
     * Null until a() runs. a() uses this null check so that the state is filled only once per
     * instance.
     */
    private ProxyState<Item> proxyState;
    private RealmList<Tag> tagsCache;

    static
    {
        // Field names of the Item schema, in column order
        List<String> fieldNames = new ArrayList<>(17);
        fieldNames.add("id");
        fieldNames.add("idRef");
        fieldNames.add("name");
        fieldNames.add("description");
        fieldNames.add("amount");
        fieldNames.add("warningAmountLevel");
        fieldNames.add("amountWarningSet");
        fieldNames.add("isFavorite");
        fieldNames.add("openCount");
        fieldNames.add("tags");
        fieldNames.add("customAreas");
        fieldNames.add("quantityHistories");
        fieldNames.add("actionHistories");
        fieldNames.add("createDate");
        fieldNames.add("updateDate");
        fieldNames.add("photoPath");
        fieldNames.add("hexColor");
        Collections.unmodifiableList(fieldNames);
    }

    ItemRealmProxy()
    {
        proxyState.f();
    }

    /**
     * Writes one Item into its table and returns the row index used. A new row is created only
     * when no row already has the same id. An object already bound to a realm with the same path
     * is not written at all; its index comes from its own proxy state. Linked objects are inserted
     * through their own proxy classes, unless map already holds an index for them.
     */
    public static long insert(Realm realm, Item item, Map<RealmModel, Long> map)
    {
        if(item instanceof RealmObjectProxy)
        {
            RealmObjectProxy proxy = (RealmObjectProxy)item;
            // Path comparison, not object identity, decides whether the object already lives in
            // this realm. A proxy whose b().c() is null falls through and is written like a plain
            // object.
            if(proxy.b().c() != null && proxy.b().c().getPath().equals(realm.getPath()))
                return proxy.b().d().d();
        }
        // The table and the ItemColumnInfo for Item are fetched once here. Every write below uses
        // the same table pointer and column indices.
        Table table = realm.b(Item.class);
        long tablePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo)realm.l().a(Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKey = item.realmGet$id();
        // -1 is the not-found value from nativeFindFirstString. A null id skips the search and
        // goes straight to createRowWithPrimaryKey with a null key.
        long rowIndex = -1L;
        if(primaryKey != null)
            rowIndex = Table.nativeFindFirstString(tablePtr, pkColumnIndex, primaryKey);
        if(rowIndex == -1L)
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKey);
        // The index is recorded before any list is walked. A linked object that leads back to this
        // item then finds its index in map instead of inserting the item again.
        map.put(item, rowIndex);
        String idRef = item.realmGet$idRef();
        // A nullable string column gets an explicit null when the getter returns null. An existing
        // row found by id therefore does not keep its earlier text.
        if(idRef != null)
            Table.nativeSetString(tablePtr, columnInfo.idRefIndex, rowIndex, idRef, false);
        else
            Table.nativeSetNull(tablePtr, columnInfo.idRefIndex, rowIndex, false);
        String name = item.realmGet$name();
        if(name != null)
            Table.nativeSetString(tablePtr, columnInfo.nameIndex, rowIndex, name, false);
        else
            Table.nativeSetNull(tablePtr, columnInfo.nameIndex, rowIndex, false);
        String description = item.realmGet$description();
        if(description != null)
            Table.nativeSetString(tablePtr, columnInfo.descriptionIndex, rowIndex, description, false);
        else
            Table.nativeSetNull(tablePtr, columnInfo.descriptionIndex, rowIndex, false);
        // Float, boolean and int fields have no null case and are written as they are. openCount
        // is passed to nativeSetLong.
        Table.nativeSetFloat(tablePtr, columnInfo.amountIndex, rowIndex, item.realmGet$amount(), false);
        Table.nativeSetFloat(tablePtr, columnInfo.warningAmountLevelIndex, rowIndex, item.realmGet$warningAmountLevel(), false);
        Table.nativeSetBoolean(tablePtr, columnInfo.amountWarningSetIndex, rowIndex, item.realmGet$amountWarningSet(), false);
        Table.nativeSetBoolean(tablePtr, columnInfo.isFavoriteIndex, rowIndex, item.realmGet$isFavorite(), false);
        Table.nativeSetLong(tablePtr, columnInfo.openCountIndex, rowIndex, item.realmGet$openCount(), false);
        // Both branches below write the same list column. If the source list has the same size as
        // the stored list (tagsList.g()), position i is overwritten with d(i, index). Otherwise
        // the stored list goes through f(), and each index is then added with b() in source order.
        // A null source list takes the second branch and adds nothing. For example, 2 stored links
        // and 2 source tags take the first branch; 2 stored and 3 source take the second.
        OsList tagsList = new OsList(table.g(rowIndex), columnInfo.tagsIndex);
        RealmList<Tag> tags = item.realmGet$tags();
        if(tags != null && tags.size() == tagsList.g())
        {
            int size = tags.size();
            for(int i = 0; i < size; i++)
            {
                Tag tag = tags.get(i);
                // A tag already handled in this pass reuses its recorded row index; this includes
                // tags handled by an earlier call that shared the same map. Any other tag is
                // inserted first, and its returned index is linked.
                Long tagIndex = map.get(tag);
                if(tagIndex == null)
                    tagIndex = TagRealmProxy.insert(realm, tag, map);
                tagsList.d(i, tagIndex.longValue());
            }
        } else
        {
            tagsList.f();
            if(tags != null)
            {
                for(Tag tag : tags)
                {
                    Long tagIndex = map.get(tag);
                    if(tagIndex == null)
                        tagIndex = TagRealmProxy.insert(realm, tag, map);
                    tagsList.b(tagIndex.longValue());
                }
            }
        }
        // Each list column gets its own OsList on table.g(rowIndex). The four list blocks differ
        // only in element type and in the proxy class used for inserts.
        OsList customAreasList = new OsList(table.g(rowIndex), columnInfo.customAreasIndex);
        RealmList<CustomArea> customAreas = item.realmGet$customAreas();
        if(customAreas != null && customAreas.size() == customAreasList.g())
        {
            int size = customAreas.size();
            for(int i = 0; i < size; i++)
            {
                CustomArea customArea = customAreas.get(i);
                Long customAreaIndex = map.get(customArea);
                if(customAreaIndex == null)
                    customAreaIndex = CustomAreaRealmProxy.insert(realm, customArea, map);
                customAreasList.d(i, customAreaIndex.longValue());
            }
        } else
        {
            customAreasList.f();
            if(customAreas != null)
            {
                for(CustomArea customArea : customAreas)
                {
                    Long customAreaIndex = map.get(customArea);
                    if(customAreaIndex == null)
                        customAreaIndex = CustomAreaRealmProxy.insert(realm, customArea, map);
                    customAreasList.b(customAreaIndex.longValue());
                }
            }
        }
        OsList quantityHistoriesList = new OsList(table.g(rowIndex), columnInfo.quantityHistoriesIndex);
        RealmList<QuantityHistory> quantityHistories = item.realmGet$quantityHistories();
        if(quantityHistories != null && quantityHistories.size() == quantityHistoriesList.g())
        {
            int size = quantityHistories.size();
            for(int i = 0; i < size; i++)
            {
                QuantityHistory quantityHistory = quantityHistories.get(i);
                Long quantityHistoryIndex = map.get(quantityHistory);
                if(quantityHistoryIndex == null)
                    quantityHistoryIndex = QuantityHistoryRealmProxy.insert(realm, quantityHistory, map);
                quantityHistoriesList.d(i, quantityHistoryIndex.longValue());
            }
        } else
        {
            quantityHistoriesList.f();
            if(quantityHistories != null)
            {
                for(QuantityHistory quantityHistory : quantityHistories)
                {
                    Long quantityHistoryIndex = map.get(quantityHistory);
                    if(quantityHistoryIndex == null)
                        quantityHistoryIndex = QuantityHistoryRealmProxy.insert(realm, quantityHistory, map);
                    quantityHistoriesList.b(quantityHistoryIndex.longValue());
                }
            }
        }
        OsList actionHistoriesList = new OsList(table.g(rowIndex), columnInfo.actionHistoriesIndex);
        RealmList<ActionHistory> actionHistories = item.realmGet$actionHistories();
        if(actionHistories != null && actionHistories.size() == actionHistoriesList.g())
        {
            int size = actionHistories.size();
            for(int i = 0; i < size; i++)
            {
                ActionHistory actionHistory = actionHistories.get(i);
                Long actionHistoryIndex = map.get(actionHistory);
                if(actionHistoryIndex == null)
                    actionHistoryIndex = ActionHistoryRealmProxy.insert(realm, actionHistory, map);
                actionHistoriesList.d(i, actionHistoryIndex.longValue());
            }
        } else
        {
            actionHistoriesList.f();
            if(actionHistories != null)
            {
                for(ActionHistory actionHistory : actionHistories)
                {
                    Long actionHistoryIndex = map.get(actionHistory);
                    if(actionHistoryIndex == null)
                        actionHistoryIndex = ActionHistoryRealmProxy.insert(realm, actionHistory, map);
                    actionHistoriesList.b(actionHistoryIndex.longValue());
                }
            }
        }
        // Dates are stored as their getTime() value, in milliseconds since the epoch. For example,
        // a Date 1000 ms after the epoch is written as 1000. A null date is written as null, as
        // with the strings.
        Date createDate = item.realmGet$createDate();
        if(createDate != null)
            Table.nativeSetTimestamp(tablePtr, columnInfo.createDateIndex, rowIndex, createDate.getTime(), false);
        else
            Table.nativeSetNull(tablePtr, columnInfo.createDateIndex, rowIndex, false);
        Date updateDate = item.realmGet$updateDate();
        if(updateDate != null)
            Table.nativeSetTimestamp(tablePtr, columnInfo.updateDateIndex, rowIndex, updateDate.getTime(), false);
        else
            Table.nativeSetNull(tablePtr, columnInfo.updateDateIndex, rowIndex, false);
        String photoPath = item.realmGet$photoPath();
        if(photoPath != null)
            Table.nativeSetString(tablePtr, columnInfo.photoPathIndex, rowIndex, photoPath, false);
        else
            Table.nativeSetNull(tablePtr, columnInfo.photoPathIndex, rowIndex, false);
        String hexColor = item.realmGet$hexColor();
        if(hexColor != null)
            Table.nativeSetString(tablePtr, columnInfo.hexColorIndex, rowIndex, hexColor, false);
        else
            Table.nativeSetNull(tablePtr, columnInfo.hexColorIndex, rowIndex, false);
        // The same value that was put into map at the start of the method.
        return rowIndex;
    }

    /**
     * Builds a plain Item that holds copies of the source's values, following the linked lists
     * down to maxDepth. Depth counts links from the first object. An item copies its lists only
     * while currentDepth is below maxDepth, and passes currentDepth + 1 to each child. For
     * example, with maxDepth 1 the root at depth 0 gets list copies whose children are built at
     * depth 1. map ties each source to a single copy, so objects shared in the source stay shared
     * in the result.
     */
    public static Item createDetachedCopy(Item item, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map)
    {
        // A null return means there is nothing to copy at this depth; the caller receives null for
        // this object.
        if(currentDepth > maxDepth || item == null)
            return null;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = map.get(item);
        Item unmanagedObject;
        // With no cache entry, a new copy is made and recorded with currentDepth. An entry whose
        // field a is not above currentDepth is returned unchanged. An entry reached again at a
        // smaller depth keeps the same copy object, has a lowered to currentDepth, and is filled
        // again so it can reach further. For example, an item first met at depth 2 with maxDepth 2
        // has null lists; met again at depth 1, a drops to 1 and its lists are copied.
        if(cachedObject == null)
        {
            unmanagedObject = new Item();
            map.put(item, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else
        if(currentDepth >= cachedObject.a)
            return (Item)cachedObject.b;
        else
        {
            unmanagedObject = (Item)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The copy is made with new Item(), not with a proxy, so its id can be set here like any
        // other field.
        unmanagedObject.realmSet$id(item.realmGet$id());
        unmanagedObject.realmSet$idRef(item.realmGet$idRef());
        unmanagedObject.realmSet$name(item.realmGet$name());
        unmanagedObject.realmSet$description(item.realmGet$description());
        unmanagedObject.realmSet$amount(item.realmGet$amount());
        unmanagedObject.realmSet$warningAmountLevel(item.realmGet$warningAmountLevel());
        unmanagedObject.realmSet$amountWarningSet(item.realmGet$amountWarningSet());
        unmanagedObject.realmSet$isFavorite(item.realmGet$isFavorite());
        unmanagedObject.realmSet$openCount(item.realmGet$openCount());
        // At the depth limit every list field is set to null, not to an empty list. Below the
        // limit, each list is a new RealmList filled with copies made at currentDepth + 1.
        if(currentDepth == maxDepth)
            unmanagedObject.realmSet$tags(null);
        else
        {
            RealmList<Tag> managedTags = item.realmGet$tags();
            RealmList<Tag> unmanagedTags = new RealmList<>();
            // The new list is attached before it is filled. If a child leads back to this item,
            // the cached copy it gets already holds this list object.
            unmanagedObject.realmSet$tags(unmanagedTags);
            int nextDepth = currentDepth + 1;
            int size = managedTags.size();
            for(int i = 0; i < size; i++)
                unmanagedTags.add(TagRealmProxy.createDetachedCopy(managedTags.get(i), nextDepth, maxDepth, map));
        }
        if(currentDepth == maxDepth)
            unmanagedObject.realmSet$customAreas(null);
        else
        {
            RealmList<CustomArea> managedCustomAreas = item.realmGet$customAreas();
            RealmList<CustomArea> unmanagedCustomAreas = new RealmList<>();
            unmanagedObject.realmSet$customAreas(unmanagedCustomAreas);
            int nextDepth = currentDepth + 1;
            int size = managedCustomAreas.size();
            for(int i = 0; i < size; i++)
                unmanagedCustomAreas.add(CustomAreaRealmProxy.createDetachedCopy(managedCustomAreas.get(i), nextDepth, maxDepth, map));
        }
        if(currentDepth == maxDepth)
            unmanagedObject.realmSet$quantityHistories(null);
        else
        {
            RealmList<QuantityHistory> managedQuantityHistories = item.realmGet$quantityHistories();
            RealmList<QuantityHistory> unmanagedQuantityHistories = new RealmList<>();
            unmanagedObject.realmSet$quantityHistories(unmanagedQuantityHistories);
            int nextDepth = currentDepth + 1;
            int size = managedQuantityHistories.size();
            for(int i = 0; i < size; i++)
                unmanagedQuantityHistories.add(QuantityHistoryRealmProxy.createDetachedCopy(managedQuantityHistories.get(i), nextDepth, maxDepth, map));
        }
        if(currentDepth == maxDepth)
            unmanagedObject.realmSet$actionHistories(null);
        else
        {
            RealmList<ActionHistory> managedActionHistories = item.realmGet$actionHistories();
            RealmList<ActionHistory> unmanagedActionHistories = new RealmList<>();
            unmanagedObject.realmSet$actionHistories(unmanagedActionHistories);
            int nextDepth = currentDepth + 1;
            int size = managedActionHistories.size();
            for(int i = 0; i < size; i++)
                unmanagedActionHistories.add(ActionHistoryRealmProxy.createDetachedCopy(managedActionHistories.get(i), nextDepth, maxDepth, map));
        }
        // Dates and the remaining strings are copied last. They have no depth rule, because they
        // are not links.
        unmanagedObject.realmSet$createDate(item.realmGet$createDate());
        unmanagedObject.realmSet$updateDate(item.realmGet$updateDate());
        unmanagedObject.realmSet$photoPath(item.realmGet$photoPath());
        unmanagedObject.realmSet$hexColor(item.realmGet$hexColor());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of an existing bound Item with the values of newObject, and
     * returns the same realmObject. id is skipped: it selected the row, and realmSet$id refuses
     * changes on a bound proxy. Linked objects go through the other proxies' copyOrUpdate with
     * update set to true, unless map already holds a result for them.
     */
    static Item updateFields(Realm realm, Item realmObject, Item newObject, Map<RealmModel, RealmObjectProxy> map)
    {
        realmObject.realmSet$idRef(newObject.realmGet$idRef());
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$description(newObject.realmGet$description());
        realmObject.realmSet$amount(newObject.realmGet$amount());
        realmObject.realmSet$warningAmountLevel(newObject.realmGet$warningAmountLevel());
        realmObject.realmSet$amountWarningSet(newObject.realmGet$amountWarningSet());
        realmObject.realmSet$isFavorite(newObject.realmGet$isFavorite());
        realmObject.realmSet$openCount(newObject.realmGet$openCount());
        RealmList<Tag> newTags = newObject.realmGet$tags();
        RealmList<Tag> tags = realmObject.realmGet$tags();
        // With equal sizes, each element is replaced in place with set(i, ...). Otherwise the
        // stored list is cleared and refilled with add. A null newTags takes the second branch and
        // leaves the list empty. For example, 3 stored and 3 new tags are set in place; 3 stored
        // and 1 new are cleared to 0 and then given the 1.
        if(newTags != null && newTags.size() == tags.size())
        {
            int size = newTags.size();
            for(int i = 0; i < size; i++)
            {
                Tag tag = newTags.get(i);
                // map values are RealmObjectProxy. The cast to Tag relies on map holding, for a
                // Tag key, the proxy produced for that Tag.
                Tag cachedTag = (Tag)map.get(tag);
                if(cachedTag != null)
                    tags.set(i, cachedTag);
                else
                    tags.set(i, TagRealmProxy.copyOrUpdate(realm, tag, true, map));
            }

        } else
        {
            tags.clear();
            if(newTags != null)
            {
                // newTags.size() is read again on every pass of this loop rather than being kept
                // in a local.
                for(int i = 0; i < newTags.size(); i++)
                {
                    Tag tag = newTags.get(i);
                    Tag cachedTag = (Tag)map.get(tag);
                    if(cachedTag != null)
                        tags.add(cachedTag);
                    else
                        tags.add(TagRealmProxy.copyOrUpdate(realm, tag, true, map));
                }

            }
        }
        RealmList<CustomArea> newCustomAreas = newObject.realmGet$customAreas();
        RealmList<CustomArea> customAreas = realmObject.realmGet$customAreas();
        if(newCustomAreas != null && newCustomAreas.size() == customAreas.size())
        {
            int size = newCustomAreas.size();
            for(int i = 0; i < size; i++)
            {
                CustomArea customArea = newCustomAreas.get(i);
                CustomArea cachedCustomArea = (CustomArea)map.get(customArea);
                if(cachedCustomArea != null)
                    customAreas.set(i, cachedCustomArea);
                else
                    customAreas.set(i, CustomAreaRealmProxy.copyOrUpdate(realm, customArea, true, map));
            }

        } else
        {
            customAreas.clear();
            if(newCustomAreas != null)
            {
                for(int i = 0; i < newCustomAreas.size(); i++)
                {
                    CustomArea customArea = newCustomAreas.get(i);
                    CustomArea cachedCustomArea = (CustomArea)map.get(customArea);
                    if(cachedCustomArea != null)
                        customAreas.add(cachedCustomArea);
                    else
                        customAreas.add(CustomAreaRealmProxy.copyOrUpdate(realm, customArea, true, map));
                }

            }
        }
        // The quantity and action history lists follow the same order: read both lists, choose
        // set-in-place or clear-and-add by size, and resolve each element through map before
        // calling copyOrUpdate.
        RealmList<QuantityHistory> newQuantityHistories = newObject.realmGet$quantityHistories();
        RealmList<QuantityHistory> quantityHistories = realmObject.realmGet$quantityHistories();
        if(newQuantityHistories != null && newQuantityHistories.size() == quantityHistories.size())
        {
            int size = newQuantityHistories.size();
            for(int i = 0; i < size; i++)
            {
                QuantityHistory quantityHistory = newQuantityHistories.get(i);
                QuantityHistory cachedQuantityHistory = (QuantityHistory)map.get(quantityHistory);
                if(cachedQuantityHistory != null)
                    quantityHistories.set(i, cachedQuantityHistory);
                else
                    quantityHistories.set(i, QuantityHistoryRealmProxy.copyOrUpdate(realm, quantityHistory, true, map));
            }

        } else
        {
            quantityHistories.clear();
            if(newQuantityHistories != null)
            {
                for(int i = 0; i < newQuantityHistories.size(); i++)
                {
                    QuantityHistory quantityHistory = newQuantityHistories.get(i);
                    QuantityHistory cachedQuantityHistory = (QuantityHistory)map.get(quantityHistory);
                    if(cachedQuantityHistory != null)
                        quantityHistories.add(cachedQuantityHistory);
                    else
                        quantityHistories.add(QuantityHistoryRealmProxy.copyOrUpdate(realm, quantityHistory, true, map));
                }

            }
        }
        RealmList<ActionHistory> newActionHistories = newObject.realmGet$actionHistories();
        RealmList<ActionHistory> actionHistories = realmObject.realmGet$actionHistories();
        if(newActionHistories != null && newActionHistories.size() == actionHistories.size())
        {
            int size = newActionHistories.size();
            for(int i = 0; i < size; i++)
            {
                ActionHistory actionHistory = newActionHistories.get(i);
                ActionHistory cachedActionHistory = (ActionHistory)map.get(actionHistory);
                if(cachedActionHistory != null)
                    actionHistories.set(i, cachedActionHistory);
                else
                    actionHistories.set(i, ActionHistoryRealmProxy.copyOrUpdate(realm, actionHistory, true, map));
            }

        } else
        {
            actionHistories.clear();
            if(newActionHistories != null)
            {
                for(int i = 0; i < newActionHistories.size(); i++)
                {
                    ActionHistory actionHistory = newActionHistories.get(i);
                    ActionHistory cachedActionHistory = (ActionHistory)map.get(actionHistory);
                    if(cachedActionHistory != null)
                        actionHistories.add(cachedActionHistory);
                    else
                        actionHistories.add(ActionHistoryRealmProxy.copyOrUpdate(realm, actionHistory, true, map));
                }

            }
        }
        // The remaining scalar fields are written last. A null value here goes to the setter's own
        // null branch rather than the value branch.
        realmObject.realmSet$createDate(newObject.realmGet$createDate());
        realmObject.realmSet$updateDate(newObject.realmGet$updateDate());
        realmObject.realmSet$photoPath(newObject.realmGet$photoPath());
        realmObject.realmSet$hexColor(newObject.realmGet$hexColor());
        return realmObject;
    }

    /**
     * Creates a row for newObject through realm.a, passing its id, then copies the remaining
     * fields onto the result. The id is given at creation because realmSet$id on a bound proxy
     * throws instead of writing. The result is recorded in map before any list is copied, so links
     * that lead back to newObject reuse it.
     */
    public static Item copy(Realm realm, Item newObject, boolean update, Map<RealmModel, RealmObjectProxy> map)
    {
        RealmObjectProxy cachedRealmObject = map.get(newObject);
        // A source already copied in this pass returns its earlier result; this is also what ends
        // cycles.
        if(cachedRealmObject != null)
            return (Item)cachedRealmObject;
        Item realmObject = (Item)realm.a(Item.class, newObject.realmGet$id(), false, Collections.emptyList());
        map.put(newObject, (RealmObjectProxy)realmObject);
        realmObject.realmSet$idRef(newObject.realmGet$idRef());
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$description(newObject.realmGet$description());
        realmObject.realmSet$amount(newObject.realmGet$amount());
        realmObject.realmSet$warningAmountLevel(newObject.realmGet$warningAmountLevel());
        realmObject.realmSet$amountWarningSet(newObject.realmGet$amountWarningSet());
        realmObject.realmSet$isFavorite(newObject.realmGet$isFavorite());
        realmObject.realmSet$openCount(newObject.realmGet$openCount());
        // A null source list leaves the new object's list as realm.a produced it. A non-null list
        // replaces it: the stored list is cleared and refilled in source order. The caller's
        // update flag is passed on, so linked objects are updated or only copied as the caller
        // chose.
        RealmList<Tag> newTags = newObject.realmGet$tags();
        if(newTags != null)
        {
            RealmList<Tag> tags = realmObject.realmGet$tags();
            tags.clear();
            for(int i = 0; i < newTags.size(); i++)
            {
                Tag tag = newTags.get(i);
                Tag cachedTag = (Tag)map.get(tag);
                if(cachedTag != null)
                    tags.add(cachedTag);
                else
                    tags.add(TagRealmProxy.copyOrUpdate(realm, tag, update, map));
            }

        }
        RealmList<CustomArea> newCustomAreas = newObject.realmGet$customAreas();
        if(newCustomAreas != null)
        {
            RealmList<CustomArea> customAreas = realmObject.realmGet$customAreas();
            customAreas.clear();
            for(int i = 0; i < newCustomAreas.size(); i++)
            {
                CustomArea customArea = newCustomAreas.get(i);
                CustomArea cachedCustomArea = (CustomArea)map.get(customArea);
                if(cachedCustomArea != null)
                    customAreas.add(cachedCustomArea);
                else
                    customAreas.add(CustomAreaRealmProxy.copyOrUpdate(realm, customArea, update, map));
            }

        }
        RealmList<QuantityHistory> newQuantityHistories = newObject.realmGet$quantityHistories();
        if(newQuantityHistories != null)
        {
            RealmList<QuantityHistory> quantityHistories = realmObject.realmGet$quantityHistories();
            quantityHistories.clear();
            for(int i = 0; i < newQuantityHistories.size(); i++)
            {
                QuantityHistory quantityHistory = newQuantityHistories.get(i);
                QuantityHistory cachedQuantityHistory = (QuantityHistory)map.get(quantityHistory);
                if(cachedQuantityHistory != null)
                    quantityHistories.add(cachedQuantityHistory);
                else
                    quantityHistories.add(QuantityHistoryRealmProxy.copyOrUpdate(realm, quantityHistory, update, map));
            }

        }
        RealmList<ActionHistory> newActionHistories = newObject.realmGet$actionHistories();
        if(newActionHistories != null)
        {
            RealmList<ActionHistory> actionHistories = realmObject.realmGet$actionHistories();
            actionHistories.clear();
            for(int i = 0; i < newActionHistories.size(); i++)
            {
                ActionHistory actionHistory = newActionHistories.get(i);
                ActionHistory cachedActionHistory = (ActionHistory)map.get(actionHistory);
                if(cachedActionHistory != null)
                    actionHistories.add(cachedActionHistory);
                else
                    actionHistories.add(ActionHistoryRealmProxy.copyOrUpdate(realm, actionHistory, update, map));
            }

        }
        realmObject.realmSet$createDate(newObject.realmGet$createDate());
        realmObject.realmSet$updateDate(newObject.realmGet$updateDate());
        realmObject.realmSet$photoPath(newObject.realmGet$photoPath());
        realmObject.realmSet$hexColor(newObject.realmGet$hexColor());
        return realmObject;
    }

    /**
     * Each call builds a new set of indices, looked up by name in the given schema.
     */
    public static ItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo)
    {
        return new ItemColumnInfo(schemaInfo);
    }

    /**
     * Inserts a batch with the same per-object steps as the single-object insert. The table, its
     * native pointer and the column indices are looked up once for the whole batch. Nothing is
     * returned; callers read the assigned row indices from map.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> map)
    {
        Table table = realm.b(Item.class);
        long tablePtr = table.getNativePtr();
        ItemColumnInfo columnInfo = (ItemColumnInfo)realm.l().a(Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        while(objects.hasNext())
        {
            // The cast means the iterator must yield only Item objects; any other RealmModel
            // throws ClassCastException.
            Item object = (Item)objects.next();
            // An object already present as a key in map is skipped. This covers duplicates within
            // the batch and objects written as links of earlier items.
            if(map.containsKey(object))
                continue;
            if(object instanceof RealmObjectProxy)
            {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                // An object already bound to a realm with the same path is only recorded in map,
                // with the index from its own proxy state; its row is not rewritten.
                if(proxy.b().c() != null && proxy.b().c().getPath().equals(realm.getPath()))
                {
                    map.put(object, proxy.b().d().d());
                    continue;
                }
            }
            String primaryKey = object.realmGet$id();
            long rowIndex = -1L;
            if(primaryKey != null)
                rowIndex = Table.nativeFindFirstString(tablePtr, pkColumnIndex, primaryKey);
            if(rowIndex == -1L)
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKey);
            // Recording the index before the lists means a linked object that points back, or a
            // later item in the batch, reuses this row.
            map.put(object, rowIndex);
            String idRef = object.realmGet$idRef();
            if(idRef != null)
                Table.nativeSetString(tablePtr, columnInfo.idRefIndex, rowIndex, idRef, false);
            else
                Table.nativeSetNull(tablePtr, columnInfo.idRefIndex, rowIndex, false);
            String name = object.realmGet$name();
            if(name != null)
                Table.nativeSetString(tablePtr, columnInfo.nameIndex, rowIndex, name, false);
            else
                Table.nativeSetNull(tablePtr, columnInfo.nameIndex, rowIndex, false);
            String description = object.realmGet$description();
            if(description != null)
                Table.nativeSetString(tablePtr, columnInfo.descriptionIndex, rowIndex, description, false);
            else
                Table.nativeSetNull(tablePtr, columnInfo.descriptionIndex, rowIndex, false);
            Table.nativeSetFloat(tablePtr, columnInfo.amountIndex, rowIndex, object.realmGet$amount(), false);
            Table.nativeSetFloat(tablePtr, columnInfo.warningAmountLevelIndex, rowIndex, object.realmGet$warningAmountLevel(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.amountWarningSetIndex, rowIndex, object.realmGet$amountWarningSet(), false);
            Table.nativeSetBoolean(tablePtr, columnInfo.isFavoriteIndex, rowIndex, object.realmGet$isFavorite(), false);
            Table.nativeSetLong(tablePtr, columnInfo.openCountIndex, rowIndex, object.realmGet$openCount(), false);
            // The four list columns are written exactly as in the single-object insert: set by
            // position when sizes match, otherwise f() followed by b() for each element.
            OsList tagsList = new OsList(table.g(rowIndex), columnInfo.tagsIndex);
            RealmList<Tag> tags = object.realmGet$tags();
            if(tags != null && tags.size() == tagsList.g())
            {
                int size = tags.size();
                for(int i = 0; i < size; i++)
                {
                    Tag tag = tags.get(i);
                    Long tagIndex = map.get(tag);
                    if(tagIndex == null)
                        tagIndex = TagRealmProxy.insert(realm, tag, map);
                    tagsList.d(i, tagIndex.longValue());
                }
            } else
            {
                tagsList.f();
                if(tags != null)
                {
                    for(Tag tag : tags)
                    {
                        Long tagIndex = map.get(tag);
                        if(tagIndex == null)
                            tagIndex = TagRealmProxy.insert(realm, tag, map);
                        tagsList.b(tagIndex.longValue());
                    }
                }
            }
            OsList customAreasList = new OsList(table.g(rowIndex), columnInfo.customAreasIndex);
            RealmList<CustomArea> customAreas = object.realmGet$customAreas();
            if(customAreas != null && customAreas.size() == customAreasList.g())
            {
                int size = customAreas.size();
                for(int i = 0; i < size; i++)
                {
                    CustomArea customArea = customAreas.get(i);
                    Long customAreaIndex = map.get(customArea);
                    if(customAreaIndex == null)
                        customAreaIndex = CustomAreaRealmProxy.insert(realm, customArea, map);
                    customAreasList.d(i, customAreaIndex.longValue());
                }
            } else
            {
                customAreasList.f();
                if(customAreas != null)
                {
                    for(CustomArea customArea : customAreas)
                    {
                        Long customAreaIndex = map.get(customArea);
                        if(customAreaIndex == null)
                            customAreaIndex = CustomAreaRealmProxy.insert(realm, customArea, map);
                        customAreasList.b(customAreaIndex.longValue());
                    }
                }
            }
            OsList quantityHistoriesList = new OsList(table.g(rowIndex), columnInfo.quantityHistoriesIndex);
            RealmList<QuantityHistory> quantityHistories = object.realmGet$quantityHistories();
            if(quantityHistories != null && quantityHistories.size() == quantityHistoriesList.g())
            {
                int size = quantityHistories.size();
                for(int i = 0; i < size; i++)
                {
                    QuantityHistory quantityHistory = quantityHistories.get(i);
                    Long quantityHistoryIndex = map.get(quantityHistory);
                    if(quantityHistoryIndex == null)
                        quantityHistoryIndex = QuantityHistoryRealmProxy.insert(realm, quantityHistory, map);
                    quantityHistoriesList.d(i, quantityHistoryIndex.longValue());
                }
            } else
            {
                quantityHistoriesList.f();
                if(quantityHistories != null)
                {
                    for(QuantityHistory quantityHistory : quantityHistories)
                    {
                        Long quantityHistoryIndex = map.get(quantityHistory);
                        if(quantityHistoryIndex == null)
                            quantityHistoryIndex = QuantityHistoryRealmProxy.insert(realm, quantityHistory, map);
                        quantityHistoriesList.b(quantityHistoryIndex.longValue());
                    }
                }
            }
            OsList actionHistoriesList = new OsList(table.g(rowIndex), columnInfo.actionHistoriesIndex);
            RealmList<ActionHistory> actionHistories = object.realmGet$actionHistories();
            if(actionHistories != null && actionHistories.size() == actionHistoriesList.g())
            {
                int size = actionHistories.size();
                for(int i = 0; i < size; i++)
                {
                    ActionHistory actionHistory = actionHistories.get(i);
                    Long actionHistoryIndex = map.get(actionHistory);
                    if(actionHistoryIndex == null)
                        actionHistoryIndex = ActionHistoryRealmProxy.insert(realm, actionHistory, map);
                    actionHistoriesList.d(i, actionHistoryIndex.longValue());
                }
            } else
            {
                actionHistoriesList.f();
                if(actionHistories != null)
                {
                    for(ActionHistory actionHistory : actionHistories)
                    {
                        Long actionHistoryIndex = map.get(actionHistory);
                        if(actionHistoryIndex == null)
                            actionHistoryIndex = ActionHistoryRealmProxy.insert(realm, actionHistory, map);
                        actionHistoriesList.b(actionHistoryIndex.longValue());
                    }
                }
            }
            // Dates and the remaining strings follow the same null rule as the other nullable
            // columns.
            Date createDate = object.realmGet$createDate();
            if(createDate != null)
                Table.nativeSetTimestamp(tablePtr, columnInfo.createDateIndex, rowIndex, createDate.getTime(), false);
            else
                Table.nativeSetNull(tablePtr, columnInfo.createDateIndex, rowIndex, false);
            Date updateDate = object.realmGet$updateDate();
            if(updateDate != null)
                Table.nativeSetTimestamp(tablePtr, columnInfo.updateDateIndex, rowIndex, updateDate.getTime(), false);
            else
                Table.nativeSetNull(tablePtr, columnInfo.updateDateIndex, rowIndex, false);
            String photoPath = object.realmGet$photoPath();
            if(photoPath != null)
                Table.nativeSetString(tablePtr, columnInfo.photoPathIndex, rowIndex, photoPath, false);
            else
                Table.nativeSetNull(tablePtr, columnInfo.photoPathIndex, rowIndex, false);
            String hexColor = object.realmGet$hexColor();
            if(hexColor != null)
                Table.nativeSetString(tablePtr, columnInfo.hexColorIndex, rowIndex, hexColor, false);
            else
                Table.nativeSetNull(tablePtr, columnInfo.hexColorIndex, rowIndex, false);
        }
    }

    /**
     * Returns a bound Item for object. If object already belongs to a realm with the same path, it
     * is returned itself. Otherwise the result comes from updateFields on the existing row with
     * the same id, or from copy into a new row. The update flag only enables the id lookup; if no
     * row has that id, the method copies instead.
     */
    public static Item copyOrUpdate(Realm realm, Item object, boolean update, Map<RealmModel, RealmObjectProxy> map)
    {
        if(object instanceof RealmObjectProxy)
        {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if(proxy.b().c() != null)
            {
                BaseRealm otherRealm = proxy.b().c();
                // An object from a realm whose field d differs from this realm's is refused; the
                // exception text reports this as a thread mismatch. This check runs before the
                // path check, so a same-path object with a different d still fails.
                if(otherRealm.d != realm.d)
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                // A same-path object needs no copying, and the caller gets its own object back.
                if(otherRealm.getPath().equals(realm.getPath()))
                    return object;
            }
        }
        // The context is fetched before the map check, even though it is only used when an
        // existing row is found.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = map.get(object);
        if(cachedRealmObject != null)
            return (Item)cachedRealmObject;
        Item realmObject = null;
        // canUpdate starts as the caller's flag and is turned off when no row with this id exists.
        boolean canUpdate = update;
        if(canUpdate)
        {
            Table table = realm.b(Item.class);
            // table.a returns -1 when no row holds this id.
            long rowIndex = table.a(((ItemColumnInfo)realm.l().a(Item.class)).idIndex, object.realmGet$id());
            if(rowIndex == -1L)
            {
                canUpdate = false;
            } else
            {
                try
                {
                    // The context is filled before the proxy is constructed, because the proxy's
                    // a() reads its column info, realm and row from this same context. The finally
                    // block runs objectContext.a() whether or not construction succeeds.
                    objectContext.a(realm, table.g(rowIndex), realm.l().a(Item.class), false, Collections.emptyList());
                    realmObject = new ItemRealmProxy();
                    // The proxy is recorded before updateFields runs, so links back to object
                    // resolve to this proxy.
                    map.put(object, (RealmObjectProxy)realmObject);
                }
                finally
                {
                    objectContext.a();
                }
            }
        }
        // copy receives the caller's original update flag, so linked objects inside a new Item can
        // still be updated in place.
        if(canUpdate)
            realmObject = updateFields(realm, realmObject, object, map);
        else
            realmObject = copy(realm, object, update, map);
        return realmObject;
    }

    /**
     * Declares the 17 columns in the same order as ItemColumnInfo. Only id has true in the first
     * two flags after the type. The third flag is true for id and for every float, boolean and
     * integer column, and false for exactly the columns that insert can set to null. List columns
     * name their target type instead of taking flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
    {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Item", 17, 0);
        builder.a("id", RealmFieldType.STRING, true, true, true);
        builder.a("idRef", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("amount", RealmFieldType.FLOAT, false, false, true);
        builder.a("warningAmountLevel", RealmFieldType.FLOAT, false, false, true);
        builder.a("amountWarningSet", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isFavorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("openCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("tags", RealmFieldType.LIST, "Tag");
        builder.a("customAreas", RealmFieldType.LIST, "CustomArea");
        builder.a("quantityHistories", RealmFieldType.LIST, "QuantityHistory");
        builder.a("actionHistories", RealmFieldType.LIST, "ActionHistory");
        builder.a("createDate", RealmFieldType.DATE, false, false, false);
        builder.a("updateDate", RealmFieldType.DATE, false, false, false);
        builder.a("photoPath", RealmFieldType.STRING, false, false, false);
        builder.a("hexColor", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
    {
        return expectedObjectSchemaInfo;
    }

    /**
     * This is the same name used for the schema in ItemColumnInfo and in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName()
    {
        return "Item";
    }

    // Binds this proxy to the object context prepared for the current thread
    @Override
    public void a()
    {
        // A second call returns at once, so a bound proxy keeps its state and columnInfo.
        if(proxyState != null)
            return;
        // All values come from one shared context object. copyOrUpdate fills that object just
        // before constructing a proxy, so this method must run while the context still holds those
        // values.
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (ItemColumnInfo)context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Exposes the state that insert, copyOrUpdate and equals reach through RealmObjectProxy.b()
     * and the proxyState field.
     */
    @Override
    public ProxyState<?> b()
    {
        return proxyState;
    }

    /**
     * Two proxies are equal when they have the same realm path, the same table name and the same
     * row index from d().d(). An object of any other class, including a plain Item, is never equal
     * to a proxy. A null path or a null table name equals only another null.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || ItemRealmProxy.class != obj.getClass())
            return false;
        ItemRealmProxy other = (ItemRealmProxy)obj;
        String path = proxyState.c().getPath();
        String otherPath = other.proxyState.c().getPath();
        if(path != null ? !path.equals(otherPath) : otherPath != null)
            return false;
        String tableName = proxyState.d().e().e();
        String otherTableName = other.proxyState.d().e().e();
        if(tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;
        // With path and table name equal, the row index alone decides the result.
        return proxyState.d().d() == other.proxyState.d().d();
    }

    /**
     * Combines the same three values that equals uses, so equal proxies get the same hash. The
     * long row index is folded by XOR of its high and low halves. For example, a null path, a null
     * table name and row index 5 give ((527 * 31) * 31) + 5 = 506452.
     */
    @Override
    public int hashCode()
    {
        String path = proxyState.c().getPath();
        String tableName = proxyState.d().e().e();
        long rowIndex = proxyState.d().d();
        return (((527 + (path == null ? 0 : path.hashCode())) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31 + (int)(rowIndex ^ rowIndex >>> 32));
    }

    /**
     * Every getter calls proxyState.c().d() before reading. The list wrapper is built once and
     * cached, so later calls return the same RealmList object over the same column.
     */
    @Override
    public RealmList<ActionHistory> realmGet$actionHistories()
    {
        proxyState.c().d();
        if(actionHistoriesCache != null)
            return actionHistoriesCache;
        OsList osList = proxyState.d().c(columnInfo.actionHistoriesIndex);
        actionHistoriesCache = new RealmList<>(ActionHistory.class, osList, proxyState.c());
        return actionHistoriesCache;
    }

    @Override
    public float realmGet$amount()
    {
        proxyState.c().d();
        return proxyState.d().k(columnInfo.amountIndex);
    }

    @Override
    public boolean realmGet$amountWarningSet()
    {
        proxyState.c().d();
        return proxyState.d().a(columnInfo.amountWarningSetIndex);
    }

    /**
     * The column is first tested with e(...). When that returns true the getter returns null
     * instead of reading a timestamp, which matches the null that insert writes for a missing
     * date.
     */
    @Override
    public Date realmGet$createDate()
    {
        proxyState.c().d();
        if(proxyState.d().e(columnInfo.createDateIndex))
            return null;
        else
            return proxyState.d().d(columnInfo.createDateIndex);
    }

    @Override
    public RealmList<CustomArea> realmGet$customAreas()
    {
        proxyState.c().d();
        if(customAreasCache != null)
            return customAreasCache;
        OsList osList = proxyState.d().c(columnInfo.customAreasIndex);
        customAreasCache = new RealmList<>(CustomArea.class, osList, proxyState.c());
        return customAreasCache;
    }

    @Override
    public String realmGet$description()
    {
        proxyState.c().d();
        return proxyState.d().l(columnInfo.descriptionIndex);
    }

    @Override
    public String realmGet$hexColor()
    {
        proxyState.c().d();
        return proxyState.d().l(columnInfo.hexColorIndex);
    }

    @Override
    public String realmGet$id()
    {
        proxyState.c().d();
        return proxyState.d().l(columnInfo.idIndex);
    }

    @Override
    public String realmGet$idRef()
    {
        proxyState.c().d();
        return proxyState.d().l(columnInfo.idRefIndex);
    }

    @Override
    public boolean realmGet$isFavorite()
    {
        proxyState.c().d();
        return proxyState.d().a(columnInfo.isFavoriteIndex);
    }

    @Override
    public String realmGet$name()
    {
        proxyState.c().d();
        return proxyState.d().l(columnInfo.nameIndex);
    }

    /**
     * The row value is a long narrowed to int by the cast. A stored value outside int range keeps
     * only its low 32 bits; for example, 4294967301 reads back as 5.
     */
    @Override
    public int realmGet$openCount()
    {
        proxyState.c().d();
        return (int)proxyState.d().b(columnInfo.openCountIndex);
    }

    @Override
    public String realmGet$photoPath()
    {
        proxyState.c().d();
        return proxyState.d().l(columnInfo.photoPathIndex);
    }

    @Override
    public RealmList<QuantityHistory> realmGet$quantityHistories()
    {
        proxyState.c().d();
        if(quantityHistoriesCache != null)
            return quantityHistoriesCache;
        OsList osList = proxyState.d().c(columnInfo.quantityHistoriesIndex);
        quantityHistoriesCache = new RealmList<>(QuantityHistory.class, osList, proxyState.c());
        return quantityHistoriesCache;
    }

    @Override
    public RealmList<Tag> realmGet$tags()
    {
        proxyState.c().d();
        if(tagsCache != null)
            return tagsCache;
        OsList osList = proxyState.d().c(columnInfo.tagsIndex);
        tagsCache = new RealmList<>(Tag.class, osList, proxyState.c());
        return tagsCache;
    }

    @Override
    public Date realmGet$updateDate()
    {
        proxyState.c().d();
        if(proxyState.d().e(columnInfo.updateDateIndex))
            return null;
        else
            return proxyState.d().d(columnInfo.updateDateIndex);
    }

    @Override
    public float realmGet$warningAmountLevel()
    {
        proxyState.c().d();
        return proxyState.d().k(columnInfo.warningAmountLevelIndex);
    }

    /**
     * Takes two steps. First, when proxyState.e() is true, the call has no effect unless
     * proxyState.a() is true, and it also returns when "actionHistories" is listed in
     * proxyState.b(); an unmanaged list is then replaced by one whose elements belong to this
     * realm. Second, element row indices are written into the OsList: by position when the sizes
     * match, otherwise with f() followed by b() for each element.
     */
    @Override
    public void realmSet$actionHistories(RealmList<ActionHistory> value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a() || proxyState.b().contains("actionHistories"))
                return;
            // value.r() is checked on the list itself, and a list for which it returns true is
            // used unchanged. Null elements, and elements for which RealmObject.b returns true,
            // are kept as they are; every other element is replaced by realm.b(element).
            if(value != null && !value.r())
            {
                // Unmanaged elements are copied into the Realm before they are linked
                Realm realm = (Realm)proxyState.c();
                RealmList managedList = new RealmList();
                for(ActionHistory actionHistory : value)
                {
                    if(actionHistory == null || RealmObject.b(actionHistory))
                        managedList.add(actionHistory);
                    else
                        managedList.add(realm.b(actionHistory));
                }
                // The converted elements keep the caller's order, so positions still match the
                // original list.
                value = managedList;
            }
        }
        proxyState.c().d();
        OsList osList = proxyState.d().c(columnInfo.actionHistoriesIndex);
        // Each element must be a RealmObjectProxy, since its row index is read through that cast.
        // proxyState.a(element) runs on each element first. A null value takes the else branch and
        // returns right after f().
        if(value != null && value.size() == osList.g())
        {
            int size = value.size();
            for(int i = 0; i < size; i++)
            {
                ActionHistory actionHistory = value.get(i);
                proxyState.a(actionHistory);
                osList.d(i, ((RealmObjectProxy)actionHistory).b().d().d());
            }

        } else
        {
            osList.f();
            if(value == null)
                return;
            int size = value.size();
            for(int i = 0; i < size; i++)
            {
                ActionHistory actionHistory = value.get(i);
                proxyState.a(actionHistory);
                osList.b(((RealmObjectProxy)actionHistory).b().d().d());
            }

        }
    }

    /**
     * The scalar setters share one shape. When proxyState.e() is true, they return silently unless
     * proxyState.a() is true, and then write through the row's table, passing row.d() and true.
     * Otherwise they call proxyState.c().d() and write on the row directly.
     */
    @Override
    public void realmSet$amount(float value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            row.e().a(columnInfo.amountIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            proxyState.d().a(columnInfo.amountIndex, value);
        }
    }

    @Override
    public void realmSet$amountWarningSet(boolean value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            row.e().a(columnInfo.amountWarningSetIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            proxyState.d().a(columnInfo.amountWarningSetIndex, value);
        }
    }

    /**
     * A null date takes separate calls, a(index, row, true) or h(index), instead of the overload
     * that takes a Date.
     */
    @Override
    public void realmSet$createDate(Date value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            if(value == null)
                row.e().a(columnInfo.createDateIndex, row.d(), true);
            else
                row.e().a(columnInfo.createDateIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            if(value == null)
                proxyState.d().h(columnInfo.createDateIndex);
            else
                proxyState.d().a(columnInfo.createDateIndex, value);
        }
    }

    /**
     * Follows the same two steps as realmSet$actionHistories; the skip check looks for
     * "customAreas" in proxyState.b().
     */
    @Override
    public void realmSet$customAreas(RealmList<CustomArea> value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a() || proxyState.b().contains("customAreas"))
                return;
            if(value != null && !value.r())
            {
                // Unmanaged elements are copied into the Realm before they are linked
                Realm realm = (Realm)proxyState.c();
                RealmList managedList = new RealmList();
                for(CustomArea customArea : value)
                {
                    if(customArea == null || RealmObject.b(customArea))
                        managedList.add(customArea);
                    else
                        managedList.add(realm.b(customArea));
                }
                value = managedList;
            }
        }
        proxyState.c().d();
        OsList osList = proxyState.d().c(columnInfo.customAreasIndex);
        if(value != null && value.size() == osList.g())
        {
            int size = value.size();
            for(int i = 0; i < size; i++)
            {
                CustomArea customArea = value.get(i);
                proxyState.a(customArea);
                osList.d(i, ((RealmObjectProxy)customArea).b().d().d());
            }

        } else
        {
            osList.f();
            if(value == null)
                return;
            int size = value.size();
            for(int i = 0; i < size; i++)
            {
                CustomArea customArea = value.get(i);
                proxyState.a(customArea);
                osList.b(((RealmObjectProxy)customArea).b().d().d());
            }

        }
    }

    /**
     * The nullable string setters choose a separate null call in both branches, matching the null
     * handling in insert.
     */
    @Override
    public void realmSet$description(String value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            if(value == null)
                row.e().a(columnInfo.descriptionIndex, row.d(), true);
            else
                row.e().a(columnInfo.descriptionIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            if(value == null)
                proxyState.d().h(columnInfo.descriptionIndex);
            else
                proxyState.d().a(columnInfo.descriptionIndex, value);
        }
    }

    @Override
    public void realmSet$hexColor(String value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            if(value == null)
                row.e().a(columnInfo.hexColorIndex, row.d(), true);
            else
                row.e().a(columnInfo.hexColorIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            if(value == null)
                proxyState.d().h(columnInfo.hexColorIndex);
            else
                proxyState.d().a(columnInfo.hexColorIndex, value);
        }
    }

    /**
     * The primary key is fixed once a row exists. When proxyState.e() is false, the call runs
     * proxyState.c().d() and then throws RealmException. When e() is true, the value is ignored
     * and nothing is written. This is why copy passes id to realm.a and updateFields skips it.
     */
    @Override
    public void realmSet$id(String value)
    {
        if(!proxyState.e())
        {
            proxyState.c().d();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$idRef(String value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            if(value == null)
                row.e().a(columnInfo.idRefIndex, row.d(), true);
            else
                row.e().a(columnInfo.idRefIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            if(value == null)
                proxyState.d().h(columnInfo.idRefIndex);
            else
                proxyState.d().a(columnInfo.idRefIndex, value);
        }
    }

    @Override
    public void realmSet$isFavorite(boolean value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            row.e().a(columnInfo.isFavoriteIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            proxyState.d().a(columnInfo.isFavoriteIndex, value);
        }
    }

    @Override
    public void realmSet$name(String value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            if(value == null)
                row.e().a(columnInfo.nameIndex, row.d(), true);
            else
                row.e().a(columnInfo.nameIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            if(value == null)
                proxyState.d().h(columnInfo.nameIndex);
            else
                proxyState.d().a(columnInfo.nameIndex, value);
        }
    }

    @Override
    public void realmSet$openCount(int value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            row.e().a(columnInfo.openCountIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            proxyState.d().a(columnInfo.openCountIndex, value);
        }
    }

    @Override
    public void realmSet$photoPath(String value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            if(value == null)
                row.e().a(columnInfo.photoPathIndex, row.d(), true);
            else
                row.e().a(columnInfo.photoPathIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            if(value == null)
                proxyState.d().h(columnInfo.photoPathIndex);
            else
                proxyState.d().a(columnInfo.photoPathIndex, value);
        }
    }

    /**
     * Same two steps as the other list setters; the skip name checked here is "quantityHistories".
     */
    @Override
    public void realmSet$quantityHistories(RealmList<QuantityHistory> value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a() || proxyState.b().contains("quantityHistories"))
                return;
            if(value != null && !value.r())
            {
                // Unmanaged elements are copied into the Realm before they are linked
                Realm realm = (Realm)proxyState.c();
                RealmList managedList = new RealmList();
                for(QuantityHistory quantityHistory : value)
                {
                    if(quantityHistory == null || RealmObject.b(quantityHistory))
                        managedList.add(quantityHistory);
                    else
                        managedList.add(realm.b(quantityHistory));
                }
                value = managedList;
            }
        }
        proxyState.c().d();
        OsList osList = proxyState.d().c(columnInfo.quantityHistoriesIndex);
        if(value != null && value.size() == osList.g())
        {
            int size = value.size();
            for(int i = 0; i < size; i++)
            {
                QuantityHistory quantityHistory = value.get(i);
                proxyState.a(quantityHistory);
                osList.d(i, ((RealmObjectProxy)quantityHistory).b().d().d());
            }

        } else
        {
            osList.f();
            if(value == null)
                return;
            int size = value.size();
            for(int i = 0; i < size; i++)
            {
                QuantityHistory quantityHistory = value.get(i);
                proxyState.a(quantityHistory);
                osList.b(((RealmObjectProxy)quantityHistory).b().d().d());
            }

        }
    }

    /**
     * Same two steps as the other list setters; the skip name checked here is "tags".
     */
    @Override
    public void realmSet$tags(RealmList<Tag> value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a() || proxyState.b().contains("tags"))
                return;
            if(value != null && !value.r())
            {
                // Unmanaged elements are copied into the Realm before they are linked
                Realm realm = (Realm)proxyState.c();
                RealmList managedList = new RealmList();
                for(Tag tag : value)
                {
                    if(tag == null || RealmObject.b(tag))
                        managedList.add(tag);
                    else
                        managedList.add(realm.b(tag));
                }
                value = managedList;
            }
        }
        proxyState.c().d();
        OsList osList = proxyState.d().c(columnInfo.tagsIndex);
        // Position-by-position writes need the stored list to already have as many entries as
        // value. Any other size goes through f() and then b() for each element.
        if(value != null && value.size() == osList.g())
        {
            int size = value.size();
            for(int i = 0; i < size; i++)
            {
                Tag tag = value.get(i);
                proxyState.a(tag);
                osList.d(i, ((RealmObjectProxy)tag).b().d().d());
            }

        } else
        {
            osList.f();
            if(value == null)
                return;
            int size = value.size();
            for(int i = 0; i < size; i++)
            {
                Tag tag = value.get(i);
                proxyState.a(tag);
                osList.b(((RealmObjectProxy)tag).b().d().d());
            }

        }
    }

    @Override
    public void realmSet$updateDate(Date value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            if(value == null)
                row.e().a(columnInfo.updateDateIndex, row.d(), true);
            else
                row.e().a(columnInfo.updateDateIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            if(value == null)
                proxyState.d().h(columnInfo.updateDateIndex);
            else
                proxyState.d().a(columnInfo.updateDateIndex, value);
        }
    }

    @Override
    public void realmSet$warningAmountLevel(float value)
    {
        if(proxyState.e())
        {
            if(!proxyState.a())
                return;
            Row row = proxyState.d();
            row.e().a(columnInfo.warningAmountLevelIndex, row.d(), value, true);
        } else
        {
            proxyState.c().d();
            proxyState.d().a(columnInfo.warningAmountLevelIndex, value);
        }
    }

    /**
     * Returns "Invalid object" when RealmObject.c(this) is false. Otherwise each field is printed
     * as {name:value} in column order, with "null" for null strings and dates and only the size
     * for each list. For example, an item with id a and two tags yields text beginning Item =
     * proxy[{id:a}, and containing {tags:RealmList<Tag>[2]}.
     */
    @Override
    public String toString()
    {
        if(!RealmObject.c(this))
            return "Invalid object";
        StringBuilder builder = new StringBuilder("Item = proxy[");
        builder.append("{id:");
        // id is appended without a null test; StringBuilder.append prints a null String as "null",
        // so the output looks the same as for the other fields.
        builder.append(realmGet$id());
        builder.append("}");
        builder.append(",");
        builder.append("{idRef:");
        String value;
        // Each nullable getter runs twice, once for the test and once for the value. Each call
        // repeats the proxyState.c().d() check and the row read.
        if(realmGet$idRef() != null)
            value = realmGet$idRef();
        else
            value = "null";
        builder.append(value);
        builder.append("}");
        builder.append(",");
        builder.append("{name:");
        if(realmGet$name() != null)
            value = realmGet$name();
        else
            value = "null";
        builder.append(value);
        builder.append("}");
        builder.append(",");
        builder.append("{description:");
        if(realmGet$description() != null)
            value = realmGet$description();
        else
            value = "null";
        builder.append(value);
        builder.append("}");
        builder.append(",");
        builder.append("{amount:");
        builder.append(realmGet$amount());
        builder.append("}");
        builder.append(",");
        builder.append("{warningAmountLevel:");
        builder.append(realmGet$warningAmountLevel());
        builder.append("}");
        builder.append(",");
        builder.append("{amountWarningSet:");
        builder.append(realmGet$amountWarningSet());
        builder.append("}");
        builder.append(",");
        builder.append("{isFavorite:");
        builder.append(realmGet$isFavorite());
        builder.append("}");
        builder.append(",");
        builder.append("{openCount:");
        builder.append(realmGet$openCount());
        builder.append("}");
        builder.append(",");
        builder.append("{tags:");
        builder.append("RealmList<Tag>[");
        // Calling the list getter here also fills its cache if it was still null.
        builder.append(realmGet$tags().size());
        builder.append("]");
        builder.append("}");
        builder.append(",");
        builder.append("{customAreas:");
        builder.append("RealmList<CustomArea>[");
        builder.append(realmGet$customAreas().size());
        builder.append("]");
        builder.append("}");
        builder.append(",");
        builder.append("{quantityHistories:");
        builder.append("RealmList<QuantityHistory>[");
        builder.append(realmGet$quantityHistories().size());
        builder.append("]");
        builder.append("}");
        builder.append(",");
        builder.append("{actionHistories:");
        builder.append("RealmList<ActionHistory>[");
        builder.append(realmGet$actionHistories().size());
        builder.append("]");
        builder.append("}");
        builder.append(",");
        builder.append("{createDate:");
        // dateValue is an Object so it can hold either the Date or the text "null". append(Object)
        // then prints the Date through its toString.
        Object dateValue;
        if(realmGet$createDate() != null)
            dateValue = realmGet$createDate();
        else
            dateValue = "null";
        builder.append(dateValue);
        builder.append("}");
        builder.append(",");
        builder.append("{updateDate:");
        if(realmGet$updateDate() != null)
            dateValue = realmGet$updateDate();
        else
            dateValue = "null";
        builder.append(dateValue);
        builder.append("}");
        builder.append(",");
        builder.append("{photoPath:");
        if(realmGet$photoPath() != null)
            value = realmGet$photoPath();
        else
            value = "null";
        builder.append(value);
        builder.append("}");
        builder.append(",");
        builder.append("{hexColor:");
        if(realmGet$hexColor() != null)
            value = realmGet$hexColor();
        else
            value = "null";
        builder.append(value);
        builder.append("}");
        // Closes the bracket opened by "Item = proxy[" at the start of the method.
        builder.append("]");
        return builder.toString();
    }

}
