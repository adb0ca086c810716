/*
 * Maps the Tag model onto rows of the Realm table named "Tag". TagColumnInfo holds the column
 * index of each of the twelve fields, and each proxy reads and writes its own row through those
 * indices and its ProxyState. Static helpers move data both ways. copyOrUpdate, copy and update
 * produce managed proxies from plain objects, while insertOrUpdate and insertOrUpdateList write
 * plain objects straight into rows without building proxies, and createDetachedCopy turns managed
 * objects back into plain ones. The two link lists, customAreas and actionHistories, are handed
 * off item by item to the CustomArea and ActionHistory proxies, all sharing one cache map, so an
 * object reached twice maps to one row or one copy. While a proxy is still under construction its
 * setters follow separate rules: writes count as defaults, and unmanaged list items are first
 * copied into the Realm.
 */
package io.realm;

import com.belnonia.android.smartinventory.object.db.ActionHistory;
import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.Tag;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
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
 * Managed view of a Tag. Every field getter and setter overridden here works on the database row
 * held in proxyState rather than on Tag's own implementation.
 */
public class TagRealmProxy extends Tag
    implements RealmObjectProxy, TagRealmProxyInterface {

    /**
     * Caches the column index of each Tag field, looked up by field name, so the rest of this
     * class never depends on column positions in the table.
     */
    static final class TagColumnInfo extends ColumnInfo {

        /**
         * One index per persisted field. The constructor fills them, and every accessor and static
         * writer in this class reads them.
         */
        long idColumn;
        long idRefColumn;
        long nameColumn;
        long descriptionColumn;
        long isFavoriteColumn;
        long openCountColumn;
        long createDateColumn;
        long updateDateColumn;
        long customAreasColumn;
        long actionHistoriesColumn;
        long photoPathColumn;
        long hexColorColumn;

        /**
         * Sizes the parent for twelve columns, one per addColumnDetails call below. Each index is
         * resolved by name from the "Tag" object schema of the opened Realm.
         */
        TagColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo info = schemaInfo.getObjectSchemaInfo("Tag");
            this.idColumn = addColumnDetails("id", info);
            this.idRefColumn = addColumnDetails("idRef", info);
            this.nameColumn = addColumnDetails("name", info);
            this.descriptionColumn = addColumnDetails("description", info);
            this.isFavoriteColumn = addColumnDetails("isFavorite", info);
            this.openCountColumn = addColumnDetails("openCount", info);
            this.createDateColumn = addColumnDetails("createDate", info);
            this.updateDateColumn = addColumnDetails("updateDate", info);
            this.customAreasColumn = addColumnDetails("customAreas", info);
            this.actionHistoriesColumn = addColumnDetails("actionHistories", info);
            this.photoPathColumn = addColumnDetails("photoPath", info);
            this.hexColorColumn = addColumnDetails("hexColor", info);
        }

        /**
         * Copies every column index from src into dst. Both must be TagColumnInfo instances, or
         * the casts throw ClassCastException. A new field needs a line here as well as in the
         * constructor, or dst keeps an old index for it.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final TagColumnInfo srcInfo = (TagColumnInfo) src;
            final TagColumnInfo dstInfo = (TagColumnInfo) dst;
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.idRefColumn = srcInfo.idRefColumn;
            dstInfo.nameColumn = srcInfo.nameColumn;
            dstInfo.descriptionColumn = srcInfo.descriptionColumn;
            dstInfo.isFavoriteColumn = srcInfo.isFavoriteColumn;
            dstInfo.openCountColumn = srcInfo.openCountColumn;
            dstInfo.createDateColumn = srcInfo.createDateColumn;
            dstInfo.updateDateColumn = srcInfo.updateDateColumn;
            dstInfo.customAreasColumn = srcInfo.customAreasColumn;
            dstInfo.actionHistoriesColumn = srcInfo.actionHistoriesColumn;
            dstInfo.photoPathColumn = srcInfo.photoPathColumn;
            dstInfo.hexColorColumn = srcInfo.hexColorColumn;
        }
    }

    /**
     * Set once by realm$injectObjectContext; every field accessor reads its column index through
     * it.
     */
    private TagColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy is bound to, along with the construction flags that the
     * setters consult.
     */
    private ProxyState<Tag> proxyState;
    /**
     * Created lazily by realmGet$customAreas and returned unchanged afterwards, so all callers of
     * one proxy share the same RealmList instance.
     */
    private RealmList<CustomArea> customAreasCache;
    /**
     * Same lazy, shared wrapper as customAreasCache, for the actionHistories link list.
     */
    private RealmList<ActionHistory> actionHistoriesCache;
    /**
     * Built once when the class loads; getSchemaInfo hands out this same instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    static {
        List<String> fieldNames = new ArrayList<String>(12);
        fieldNames.add("id");
        fieldNames.add("idRef");
        fieldNames.add("name");
        fieldNames.add("description");
        fieldNames.add("isFavorite");
        fieldNames.add("openCount");
        fieldNames.add("createDate");
        fieldNames.add("updateDate");
        fieldNames.add("customAreas");
        fieldNames.add("actionHistories");
        fieldNames.add("photoPath");
        fieldNames.add("hexColor");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the construction phase. From here on, realmSet$id throws and the other setters take the
     * normal checked write path instead of the default-value path. proxyState must already be set
     * when this body runs, or the call throws NullPointerException.
     */
    TagRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Writes a plain or foreign Tag directly into the table without creating a proxy, and returns
     * the index of the row it landed in. The row is found by id, or created when no row has that
     * id or the id is null. Every other column is then overwritten, so an existing row ends up
     * matching the object field for field. Linked objects are looked up in cache first and
     * inserted recursively only when absent, so the same cache must be passed through the whole
     * operation.
     */
    public static long insertOrUpdate(Realm realm, Tag object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm keeps its existing row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table pointer and column info are fetched once and reused by every native setter
        // below.
        Table table = realm.getTable(Tag.class);
        long tableNativePtr = table.getNativePtr();
        TagColumnInfo columnInfo = (TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class);
        long primaryKeyColumnIndex = columnInfo.idColumn;
        String primaryKeyValue = object.realmGet$id();
        // When id is null, NO_MATCH stays in place with no search, so a null id always takes the
        // create branch.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row gets its primary key at creation; all other columns are written below
            // whether the row is new or old.
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Registered before the link lists are walked, so a linked object that leads back to this
        // Tag finds this row in the cache instead of inserting the Tag again.
        cache.put(object, rowIndex);
        String realmGet$idRef = object.realmGet$idRef();
        // A null field clears its column with setNull, so a value from an earlier version of the
        // row never survives. The trailing false marks the write as an ordinary value, not a
        // default.
        if (realmGet$idRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idRefColumn, rowIndex, realmGet$idRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idRefColumn, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumn, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColumn, rowIndex, false);
        }
        // Primitive fields have no null case and are written directly; openCount goes into a long
        // column.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteColumn, rowIndex, object.realmGet$isFavorite(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.openCountColumn, rowIndex, object.realmGet$openCount(), false);
        Date realmGet$createDate = object.realmGet$createDate();
        if (realmGet$createDate != null) {
            // Dates are stored as the millisecond count from Date.getTime(); for example, new
            // Date(0) is stored as 0.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateColumn, rowIndex, realmGet$createDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createDateColumn, rowIndex, false);
        }
        Date realmGet$updateDate = object.realmGet$updateDate();
        if (realmGet$updateDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDateColumn, rowIndex, realmGet$updateDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateDateColumn, rowIndex, false);
        }

        // Opens this row's customAreas link list so it can be reconciled with the object's list.
        OsList customAreasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customAreasColumn);
        RealmList<CustomArea> customAreasList = (RealmList<CustomArea>) object.realmGet$customAreas();
        // If the sizes differ, or the object has no list, all stored links are dropped and rebuilt
        // in list order, and a null list leaves the link list empty. Example: 3 stored links and
        // an object list of 2 means all 3 are removed and then 2 are added.
        if (customAreasList == null || customAreasList.size() != customAreasOsList.size()) {
            customAreasOsList.removeAll();
            if (customAreasList != null) {
                for (CustomArea customAreasItem : customAreasList) {
                    Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                    if (cacheItemIndexcustomAreas == null) {
                        cacheItemIndexcustomAreas = CustomAreaRealmProxy.insertOrUpdate(realm, customAreasItem, cache);
                    }
                    customAreasOsList.addRow(cacheItemIndexcustomAreas);
                }
            }
        } else {
            // With equal sizes, each position is overwritten in place, so stored index i ends up
            // pointing at the row of list item i.
            int objectCount = customAreasList.size();
            for (int i = 0; i < objectCount; i++) {
                CustomArea customAreasItem = customAreasList.get(i);
                Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                // An item not yet seen is inserted through the CustomArea proxy with the same
                // cache, so it is written at most once per operation.
                if (cacheItemIndexcustomAreas == null) {
                    cacheItemIndexcustomAreas = CustomAreaRealmProxy.insertOrUpdate(realm, customAreasItem, cache);
                }
                customAreasOsList.setRow(i, cacheItemIndexcustomAreas);
            }
        }

        // Same reconciliation as customAreas, applied to the actionHistories link list and the
        // ActionHistory proxy.
        OsList actionHistoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionHistoriesColumn);
        RealmList<ActionHistory> actionHistoriesList = (RealmList<ActionHistory>) object.realmGet$actionHistories();
        if (actionHistoriesList == null || actionHistoriesList.size() != actionHistoriesOsList.size()) {
            actionHistoriesOsList.removeAll();
            if (actionHistoriesList != null) {
                for (ActionHistory actionHistoriesItem : actionHistoriesList) {
                    Long cacheItemIndexactionHistories = cache.get(actionHistoriesItem);
                    if (cacheItemIndexactionHistories == null) {
                        cacheItemIndexactionHistories = ActionHistoryRealmProxy.insertOrUpdate(realm, actionHistoriesItem, cache);
                    }
                    actionHistoriesOsList.addRow(cacheItemIndexactionHistories);
                }
            }
        } else {
            int objectCount = actionHistoriesList.size();
            for (int i = 0; i < objectCount; i++) {
                ActionHistory actionHistoriesItem = actionHistoriesList.get(i);
                Long cacheItemIndexactionHistories = cache.get(actionHistoriesItem);
                if (cacheItemIndexactionHistories == null) {
                    cacheItemIndexactionHistories = ActionHistoryRealmProxy.insertOrUpdate(realm, actionHistoriesItem, cache);
                }
                actionHistoriesOsList.setRow(i, cacheItemIndexactionHistories);
            }
        }

        String realmGet$photoPath = object.realmGet$photoPath();
        if (realmGet$photoPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoPathColumn, rowIndex, realmGet$photoPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoPathColumn, rowIndex, false);
        }
        String realmGet$hexColor = object.realmGet$hexColor();
        if (realmGet$hexColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hexColorColumn, rowIndex, realmGet$hexColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hexColorColumn, rowIndex, false);
        }
        // This is also the value stored in cache for the object, so later links to it reuse this
        // row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, pointer and column info are fetched once for all
     * objects, and each object then goes through the same steps as insertOrUpdate. Every element
     * is cast to TagRealmProxyInterface, so the iterator must yield only Tags. Nothing is
     * returned; each object's row index is left in cache.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Tag.class);
        long tableNativePtr = table.getNativePtr();
        TagColumnInfo columnInfo = (TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class);
        long primaryKeyColumnIndex = columnInfo.idColumn;
        TagRealmProxyInterface object = null;
        while (objects.hasNext()) {
            object = (TagRealmProxyInterface) objects.next();
            // An object already handled in this operation, directly or as a link target, is
            // skipped, so an object that appears twice in the iterator is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this same Realm are not rewritten; only their row index
            // is recorded. The raw Map cast lets the put accept an object typed as the interface
            // rather than as RealmModel.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                ((Map) cache).put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Row lookup by id, creation on a miss and the column writes below match
            // insertOrUpdate step for step, including the null-id case.
            String primaryKeyValue = object.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
            }
            ((Map) cache).put(object, rowIndex);
            String realmGet$idRef = object.realmGet$idRef();
            if (realmGet$idRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idRefColumn, rowIndex, realmGet$idRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idRefColumn, rowIndex, false);
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
            }
            String realmGet$description = object.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumn, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColumn, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteColumn, rowIndex, object.realmGet$isFavorite(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.openCountColumn, rowIndex, object.realmGet$openCount(), false);
            Date realmGet$createDate = object.realmGet$createDate();
            if (realmGet$createDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateColumn, rowIndex, realmGet$createDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createDateColumn, rowIndex, false);
            }
            Date realmGet$updateDate = object.realmGet$updateDate();
            if (realmGet$updateDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDateColumn, rowIndex, realmGet$updateDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updateDateColumn, rowIndex, false);
            }

            // Link lists are reconciled as in insertOrUpdate: equal sizes overwrite in place, and
            // anything else clears the list and re-adds in order.
            OsList customAreasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customAreasColumn);
            RealmList<CustomArea> customAreasList = (RealmList<CustomArea>) object.realmGet$customAreas();
            if (customAreasList == null || customAreasList.size() != customAreasOsList.size()) {
                customAreasOsList.removeAll();
                if (customAreasList != null) {
                    for (CustomArea customAreasItem : customAreasList) {
                        Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                        if (cacheItemIndexcustomAreas == null) {
                            cacheItemIndexcustomAreas = CustomAreaRealmProxy.insertOrUpdate(realm, customAreasItem, cache);
                        }
                        customAreasOsList.addRow(cacheItemIndexcustomAreas);
                    }
                }
            } else {
                int objectCount = customAreasList.size();
                for (int i = 0; i < objectCount; i++) {
                    CustomArea customAreasItem = customAreasList.get(i);
                    Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                    if (cacheItemIndexcustomAreas == null) {
                        cacheItemIndexcustomAreas = CustomAreaRealmProxy.insertOrUpdate(realm, customAreasItem, cache);
                    }
                    customAreasOsList.setRow(i, cacheItemIndexcustomAreas);
                }
            }

            // Same rules for actionHistories; unseen items go through
            // ActionHistoryRealmProxy.insertOrUpdate with the shared cache.
            OsList actionHistoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionHistoriesColumn);
            RealmList<ActionHistory> actionHistoriesList = (RealmList<ActionHistory>) object.realmGet$actionHistories();
            if (actionHistoriesList == null || actionHistoriesList.size() != actionHistoriesOsList.size()) {
                actionHistoriesOsList.removeAll();
                if (actionHistoriesList != null) {
                    for (ActionHistory actionHistoriesItem : actionHistoriesList) {
                        Long cacheItemIndexactionHistories = cache.get(actionHistoriesItem);
                        if (cacheItemIndexactionHistories == null) {
                            cacheItemIndexactionHistories = ActionHistoryRealmProxy.insertOrUpdate(realm, actionHistoriesItem, cache);
                        }
                        actionHistoriesOsList.addRow(cacheItemIndexactionHistories);
                    }
                }
            } else {
                int objectCount = actionHistoriesList.size();
                for (int i = 0; i < objectCount; i++) {
                    ActionHistory actionHistoriesItem = actionHistoriesList.get(i);
                    Long cacheItemIndexactionHistories = cache.get(actionHistoriesItem);
                    if (cacheItemIndexactionHistories == null) {
                        cacheItemIndexactionHistories = ActionHistoryRealmProxy.insertOrUpdate(realm, actionHistoriesItem, cache);
                    }
                    actionHistoriesOsList.setRow(i, cacheItemIndexactionHistories);
                }
            }

            String realmGet$photoPath = object.realmGet$photoPath();
            if (realmGet$photoPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoPathColumn, rowIndex, realmGet$photoPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.photoPathColumn, rowIndex, false);
            }
            String realmGet$hexColor = object.realmGet$hexColor();
            if (realmGet$hexColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.hexColorColumn, rowIndex, realmGet$hexColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hexColorColumn, rowIndex, false);
            }
        }
    }

    /**
     * Builds a plain, unmanaged Tag from a managed one, following links down to maxDepth. It
     * returns null for null input or when currentDepth is already past maxDepth. The cache maps
     * each source object to its copy and to the shallowest depth it was copied at, so an object
     * reached several times yields one shared copy.
     */
    @SuppressWarnings("cast")
    public static Tag createDetachedCopy(Tag realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cached copy made at the same or a shallower depth already holds at least as many
        // levels of links, so it is returned unchanged. If this visit is shallower, the existing
        // copy is filled again and its minDepth lowered. Example: with maxDepth 2, an object first
        // copied at depth 2 had null lists. Reached again at depth 1, it is refilled with its
        // lists one level deep.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Tag unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Tag();
            // Cached before any field is copied, so a link cycle back to this object returns this
            // copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (Tag) cachedObject.object;
            } else {
                unmanagedObject = (Tag) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // The id is copied like any other field, because an unmanaged Tag has no primary-key
        // restriction.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$idRef(realmObject.realmGet$idRef());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$isFavorite(realmObject.realmGet$isFavorite());
        unmanagedObject.realmSet$openCount(realmObject.realmGet$openCount());
        unmanagedObject.realmSet$createDate(realmObject.realmGet$createDate());
        unmanagedObject.realmSet$updateDate(realmObject.realmGet$updateDate());
        // At the depth limit the list fields are set to null rather than to empty lists; with
        // maxDepth 0, the top-level copy has both lists null.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$customAreas(null);
        } else {
            RealmList<CustomArea> managedcustomAreasList = realmObject.realmGet$customAreas();
            // The new list is attached before it is filled. nextDepth never exceeds maxDepth here,
            // because this branch runs only when currentDepth is below it.
            RealmList<CustomArea> unmanagedcustomAreasList = new RealmList<CustomArea>();
            unmanagedObject.realmSet$customAreas(unmanagedcustomAreasList);
            int nextDepth = currentDepth + 1;
            int size = managedcustomAreasList.size();
            for (int i = 0; i < size; i++) {
                CustomArea item = CustomAreaRealmProxy.createDetachedCopy(managedcustomAreasList.get(i), nextDepth, maxDepth, cache);
                unmanagedcustomAreasList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$actionHistories(null);
        } else {
            RealmList<ActionHistory> managedactionHistoriesList = realmObject.realmGet$actionHistories();
            // Same depth handling as customAreas; each element is copied through
            // ActionHistoryRealmProxy with the shared cache.
            RealmList<ActionHistory> unmanagedactionHistoriesList = new RealmList<ActionHistory>();
            unmanagedObject.realmSet$actionHistories(unmanagedactionHistoriesList);
            int nextDepth = currentDepth + 1;
            int size = managedactionHistoriesList.size();
            for (int i = 0; i < size; i++) {
                ActionHistory item = ActionHistoryRealmProxy.createDetachedCopy(managedactionHistoriesList.get(i), nextDepth, maxDepth, cache);
                unmanagedactionHistoriesList.add(item);
            }
        }
        unmanagedObject.realmSet$photoPath(realmObject.realmGet$photoPath());
        unmanagedObject.realmSet$hexColor(realmObject.realmGet$hexColor());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on an existing managed Tag with newObject's values and
     * returns that same managed object; id is left alone because it is what located the row. A
     * linked item already in cache is reused; any other item goes through the child proxy's
     * copyOrUpdate with update forced to true.
     */
    static Tag update(Realm realm, Tag realmObject, Tag newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$idRef(newObject.realmGet$idRef());
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$description(newObject.realmGet$description());
        realmObject.realmSet$isFavorite(newObject.realmGet$isFavorite());
        realmObject.realmSet$openCount(newObject.realmGet$openCount());
        realmObject.realmSet$createDate(newObject.realmGet$createDate());
        realmObject.realmSet$updateDate(newObject.realmGet$updateDate());
        RealmList<CustomArea> customAreasList = newObject.realmGet$customAreas();
        RealmList<CustomArea> customAreasRealmList = realmObject.realmGet$customAreas();
        // With equal, non-null sizes, positions are replaced one by one. Otherwise the managed
        // list is cleared and refilled in order, and a null new list leaves it empty.
        if (customAreasList != null && customAreasList.size() == customAreasRealmList.size()) {
            int objectCount = customAreasList.size();
            for (int i = 0; i < objectCount; i++) {
                CustomArea customAreasItem = customAreasList.get(i);
                CustomArea cachecustomAreas = (CustomArea) cache.get(customAreasItem);
                if (cachecustomAreas != null) {
                    customAreasRealmList.set(i, cachecustomAreas);
                } else {
                    customAreasRealmList.set(i, CustomAreaRealmProxy.copyOrUpdate(realm, customAreasItem, true, cache));
                }
            }
        } else {
            customAreasRealmList.clear();
            if (customAreasList != null) {
                for (int i = 0; i < customAreasList.size(); i++) {
                    CustomArea customAreasItem = customAreasList.get(i);
                    CustomArea cachecustomAreas = (CustomArea) cache.get(customAreasItem);
                    if (cachecustomAreas != null) {
                        customAreasRealmList.add(cachecustomAreas);
                    } else {
                        customAreasRealmList.add(CustomAreaRealmProxy.copyOrUpdate(realm, customAreasItem, true, cache));
                    }
                }
            }
        }

        RealmList<ActionHistory> actionHistoriesList = newObject.realmGet$actionHistories();
        RealmList<ActionHistory> actionHistoriesRealmList = realmObject.realmGet$actionHistories();
        // Same size rule for actionHistories, with items resolved through
        // ActionHistoryRealmProxy.copyOrUpdate.
        if (actionHistoriesList != null && actionHistoriesList.size() == actionHistoriesRealmList.size()) {
            int objectCount = actionHistoriesList.size();
            for (int i = 0; i < objectCount; i++) {
                ActionHistory actionHistoriesItem = actionHistoriesList.get(i);
                ActionHistory cacheactionHistories = (ActionHistory) cache.get(actionHistoriesItem);
                if (cacheactionHistories != null) {
                    actionHistoriesRealmList.set(i, cacheactionHistories);
                } else {
                    actionHistoriesRealmList.set(i, ActionHistoryRealmProxy.copyOrUpdate(realm, actionHistoriesItem, true, cache));
                }
            }
        } else {
            actionHistoriesRealmList.clear();
            if (actionHistoriesList != null) {
                for (int i = 0; i < actionHistoriesList.size(); i++) {
                    ActionHistory actionHistoriesItem = actionHistoriesList.get(i);
                    ActionHistory cacheactionHistories = (ActionHistory) cache.get(actionHistoriesItem);
                    if (cacheactionHistories != null) {
                        actionHistoriesRealmList.add(cacheactionHistories);
                    } else {
                        actionHistoriesRealmList.add(ActionHistoryRealmProxy.copyOrUpdate(realm, actionHistoriesItem, true, cache));
                    }
                }
            }
        }
        realmObject.realmSet$photoPath(newObject.realmGet$photoPath());
        realmObject.realmSet$hexColor(newObject.realmGet$hexColor());
        return realmObject;
    }

    /**
     * Returns a managed Tag in this Realm for object. A Tag already managed by this Realm comes
     * back as is. One managed by a Realm on another thread is rejected with
     * IllegalArgumentException. With update true and an existing row of the same id, update
     * overwrites that row; in every other case copy creates a new row.
     */
    public static Tag copyOrUpdate(Realm realm, Tag object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread check runs before the path check, so an object from the same file opened
            // on another thread is still rejected.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // Fetched before the search, so the proxy built below can be bound to the found row
        // through it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied in this operation maps straight to its proxy, which keeps
        // cycles and shared links to a single copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Tag) cachedRealmObject;
        }
        Tag realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Tag.class);
            long pkColumnIndex = ((TagColumnInfo) realm.getSchema().getColumnInfo(Tag.class)).idColumn;
            String value = object.realmGet$id();
            // A miss turns the call into a plain copy, so update true still inserts when no row
            // has this id.
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Stages the row, column info and flags in the shared object context that
                    // realm$injectObjectContext reads. false means setters called during
                    // construction are dropped, and the empty list excludes no fields.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Tag.class), false, Collections.<String> emptyList());
                    realmObject = new TagRealmProxy();
                    // Cached before update runs, so links that point back to this Tag resolve to
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally, so a failure while building the proxy leaves no staged
                    // row behind for the next proxy built from this context.
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's id and fills every other field. The update flag
     * affects only linked objects, which pass it to their own copyOrUpdate. Linked rows with
     * matching ids may therefore be updated, while this Tag always gets a new row.
     */
    public static Tag copy(Realm realm, Tag newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Tag) cachedRealmObject;
        }
        // The id is written as part of creating the row; default values are not accepted and no
        // field is excluded.
        Tag realmObject = realm.createObjectInternal(Tag.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // Cached before the fields are filled, so a link cycle back to newObject reuses this
        // object instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.realmSet$idRef(newObject.realmGet$idRef());
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$description(newObject.realmGet$description());
        realmObject.realmSet$isFavorite(newObject.realmGet$isFavorite());
        realmObject.realmSet$openCount(newObject.realmGet$openCount());
        realmObject.realmSet$createDate(newObject.realmGet$createDate());
        realmObject.realmSet$updateDate(newObject.realmGet$updateDate());

        RealmList<CustomArea> customAreasList = newObject.realmGet$customAreas();
        // A null source list leaves the new object's list untouched. A non-null one replaces its
        // contents in order, each item taken from cache or copied through the child proxy.
        if (customAreasList != null) {
            RealmList<CustomArea> customAreasRealmList = realmObject.realmGet$customAreas();
            customAreasRealmList.clear();
            for (int i = 0; i < customAreasList.size(); i++) {
                CustomArea customAreasItem = customAreasList.get(i);
                CustomArea cachecustomAreas = (CustomArea) cache.get(customAreasItem);
                if (cachecustomAreas != null) {
                    customAreasRealmList.add(cachecustomAreas);
                } else {
                    customAreasRealmList.add(CustomAreaRealmProxy.copyOrUpdate(realm, customAreasItem, update, cache));
                }
            }
        }

        RealmList<ActionHistory> actionHistoriesList = newObject.realmGet$actionHistories();
        // Same handling for actionHistories, through ActionHistoryRealmProxy.copyOrUpdate.
        if (actionHistoriesList != null) {
            RealmList<ActionHistory> actionHistoriesRealmList = realmObject.realmGet$actionHistories();
            actionHistoriesRealmList.clear();
            for (int i = 0; i < actionHistoriesList.size(); i++) {
                ActionHistory actionHistoriesItem = actionHistoriesList.get(i);
                ActionHistory cacheactionHistories = (ActionHistory) cache.get(actionHistoriesItem);
                if (cacheactionHistories != null) {
                    actionHistoriesRealmList.add(cacheactionHistories);
                } else {
                    actionHistoriesRealmList.add(ActionHistoryRealmProxy.copyOrUpdate(realm, actionHistoriesItem, update, cache));
                }
            }
        }
        realmObject.realmSet$photoPath(newObject.realmGet$photoPath());
        realmObject.realmSet$hexColor(newObject.realmGet$hexColor());
        return realmObject;
    }

    /**
     * The indices come from the schema passed in, which belongs to an opened Realm, not from the
     * static schemaInfo.
     */
    public static TagColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TagColumnInfo(schemaInfo);
    }

    /**
     * Declares the table layout: twelve persisted properties and no computed ones. The three
     * booleans make id the primary key, indexed and required. isFavorite and openCount are
     * required because they hold primitives, and the other strings and dates may hold null. The
     * two list properties link to the CustomArea and ActionHistory tables by name.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Tag", 12, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("idRef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFavorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("openCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("createDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("updateDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("customAreas", RealmFieldType.LIST, "CustomArea");
        builder.addPersistedLinkProperty("actionHistories", RealmFieldType.LIST, "ActionHistory");
        builder.addPersistedProperty("photoPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hexColor", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Matches the name used in TagColumnInfo and createSchemaInfo; the three must stay equal.
     */
    public static String getTableName() {
        return "Tag";
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Binds this proxy to the Realm, row, column info and construction flags staged in the shared
     * object context. Once proxyState is set, any later call returns at once, so a proxy already
     * bound cannot be rebound to another row.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        columnInfo = (TagColumnInfo) objectContext.getColumnInfo();
        proxyState = new ProxyState<Tag>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they share Realm file path, table name and row index, whatever
     * their field values. Any object whose class is not exactly TagRealmProxy is unequal,
     * including a plain Tag with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TagRealmProxy.class != o.getClass()) return false;
        TagRealmProxy aTag = (TagRealmProxy)o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTag.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and a null path against a non-null
        // one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTag.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.getRow$realm().getIndex() != aTag.proxyState.getRow$realm().getIndex()) return false;
        return true;
    }

    /**
     * Combines the same three parts as equals, so equal proxies hash alike. The 64-bit row index
     * is folded into an int by xoring its high half into its low half. For row 2^32 + 3 that gives
     * 3 ^ 1 = 2 after the cast; small indices keep their own value.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Each field getter first calls checkIfValid on the owning Realm, then reads its column by the
     * index cached in columnInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColumn);
    }

    /**
     * During construction the call is ignored, because the id was already written when the row was
     * created. After construction it passes the validity check and then always throws
     * RealmException, so a managed Tag's key never changes.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$idRef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idRefColumn);
    }

    /**
     * Has two write paths. During construction, the value is written straight to the table and
     * flagged as a default, or dropped entirely when the proxy does not accept default values.
     * After construction it goes through the row after a validity check. In both paths, null
     * clears the column.
     */
    @Override
    public void realmSet$idRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // This construction path skips checkIfValid and writes through the row's table using
            // the row index.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idRefColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idRefColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idRefColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idRefColumn, value);
        }
    }

    /**
     * Reads the nullable name column; a null column comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColumn);
    }

    /**
     * Same two-path write as realmSet$idRef, applied to the name column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColumn, value);
        }
    }

    /**
     * Reads the nullable description column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionColumn);
    }

    /**
     * Same two-path write as realmSet$idRef, applied to the description column.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionColumn, value);
        }
    }

    /**
     * The column is required, so there is no null check; the cast changes nothing.
     */
    @Override
    public boolean realmGet$isFavorite() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFavoriteColumn);
    }

    /**
     * A primitive has no null case. Otherwise the construction rules match the string setters.
     */
    @Override
    public void realmSet$isFavorite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFavoriteColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFavoriteColumn, value);
    }

    /**
     * The column holds a long and the cast narrows it to int; the writers in this class store
     * values taken from an int.
     */
    @Override
    public int realmGet$openCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.openCountColumn);
    }

    /**
     * Same construction rules as realmSet$isFavorite; the int is widened to long when stored.
     */
    @Override
    public void realmSet$openCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.openCountColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.openCountColumn, value);
    }

    /**
     * Checks the column for null first and returns null instead of reading a timestamp.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$createDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createDateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createDateColumn);
    }

    /**
     * Same two-path write as the string setters; null clears the date column.
     */
    @Override
    public void realmSet$createDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.createDateColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createDateColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createDateColumn, value);
        }
    }

    /**
     * Same null-first read as realmGet$createDate, on the updateDate column.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$updateDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updateDateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updateDateColumn);
    }

    /**
     * Same two-path write as realmSet$createDate, on the updateDate column.
     */
    @Override
    public void realmSet$updateDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updateDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.updateDateColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updateDateColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.updateDateColumn, value);
        }
    }

    /**
     * After the first call, every call returns the same RealmList. It is backed by the row's link
     * list, so changes made through it act on the stored links.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<CustomArea> realmGet$customAreas() {
        proxyState.getRealm$realm().checkIfValid();
        if (customAreasCache != null) {
            return customAreasCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customAreasColumn);
            customAreasCache = new RealmList<CustomArea>(CustomArea.class, osList, proxyState.getRealm$realm());
            return customAreasCache;
        }
    }

    /**
     * During construction, the call is dropped unless default values are accepted and customAreas
     * is not an excluded field. After that, the stored links are reconciled as in insertOrUpdate:
     * equal sizes overwrite in place, other sizes clear and re-add in order, and null clears.
     */
    @Override
    public void realmSet$customAreas(RealmList<CustomArea> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("customAreas")) {
                return;
            }
            // Unmanaged items are copied into the Realm before linking.
            if (value != null && !value.isManaged()) {
                // A fresh list replaces the one passed in, which stays unchanged. Null and managed
                // items are kept as they are, and every other item is copied with copyToRealm
                // first.
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<CustomArea> original = value;
                value = new RealmList<CustomArea>();
                for (CustomArea item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // Both paths meet here, so writes made during construction also pass the validity check.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customAreasColumn);
        // Each item is checked by checkValidObject and then cast to RealmObjectProxy; its row
        // index is what gets stored.
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                CustomArea linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Example: 4 stored links and a 2-item value means all 4 are removed, then the 2 rows
            // are appended in list order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                CustomArea linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy, shared wrapper as realmGet$customAreas, over the actionHistories link list.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ActionHistory> realmGet$actionHistories() {
        proxyState.getRealm$realm().checkIfValid();
        if (actionHistoriesCache != null) {
            return actionHistoriesCache;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionHistoriesColumn);
            actionHistoriesCache = new RealmList<ActionHistory>(ActionHistory.class, osList, proxyState.getRealm$realm());
            return actionHistoriesCache;
        }
    }

    /**
     * Same rules as realmSet$customAreas: dropped during construction unless defaults are accepted
     * and the field is not excluded; unmanaged items are copied in first; then links are
     * overwritten in place on equal size or cleared and re-added otherwise.
     */
    @Override
    public void realmSet$actionHistories(RealmList<ActionHistory> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("actionHistories")) {
                return;
            }
            // Unmanaged items are copied into the Realm before linking.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<ActionHistory> original = value;
                value = new RealmList<ActionHistory>();
                for (ActionHistory item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionHistoriesColumn);
        if (value != null && value.size() == osList.size()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                ActionHistory linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clears first, so a null value leaves the list empty, and a different size rebuilds
            // it in order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                ActionHistory linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads the nullable photoPath column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$photoPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photoPathColumn);
    }

    /**
     * Same two-path write as realmSet$idRef, applied to the photoPath column.
     */
    @Override
    public void realmSet$photoPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photoPathColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.photoPathColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photoPathColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.photoPathColumn, value);
        }
    }

    /**
     * Reads the nullable hexColor column after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$hexColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hexColorColumn);
    }

    /**
     * Same two-path write as realmSet$idRef, applied to the hexColor column.
     */
    @Override
    public void realmSet$hexColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hexColorColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.hexColorColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hexColorColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hexColorColumn, value);
        }
    }

    /**
     * Prints every field as {name:value} inside "Tag = proxy[...]", with lists shown only by size,
     * for example {customAreas:RealmList<CustomArea>[3]}. An object that is no longer valid prints
     * "Invalid object", and no getter is called.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilderresult = new StringBuilder("Tag = proxy[");
        // Each nullable field is read twice, once for the null test and once for its value; a null
        // field prints the text null.
        stringBuilderresult.append("{")
            .append("id")
            .append(":")
            .append(realmGet$id())
            .append("}")
            .append(",")
            .append("{")
            .append("idRef")
            .append(":")
            .append(realmGet$idRef() != null ? realmGet$idRef() : "null")
            .append("}")
            .append(",")
            .append("{")
            .append("name")
            .append(":")
            .append(realmGet$name() != null ? realmGet$name() : "null")
            .append("}")
            .append(",")
            .append("{")
            .append("description")
            .append(":")
            .append(realmGet$description() != null ? realmGet$description() : "null")
            .append("}")
            .append(",")
            .append("{")
            .append("isFavorite")
            .append(":")
            .append(realmGet$isFavorite())
            .append("}")
            .append(",")
            .append("{")
            .append("openCount")
            .append(":")
            .append(realmGet$openCount())
            .append("}")
            .append(",")
            .append("{")
            .append("createDate")
            .append(":")
            .append(realmGet$createDate() != null ? realmGet$createDate() : "null")
            .append("}")
            .append(",")
            .append("{")
            .append("updateDate")
            .append(":")
            .append(realmGet$updateDate() != null ? realmGet$updateDate() : "null")
            .append("}")
            .append(",")
            .append("{")
            .append("customAreas")
            .append(":")
            .append("RealmList<CustomArea>[")
            .append(realmGet$customAreas().size())
            .append("]")
            .append("}")
            .append(",")
            .append("{")
            .append("actionHistories")
            .append(":")
            .append("RealmList<ActionHistory>[")
            .append(realmGet$actionHistories().size())
            .append("]")
            .append("}")
            .append(",")
            .append("{")
            .append("photoPath")
            .append(":")
            .append(realmGet$photoPath() != null ? realmGet$photoPath() : "null")
            .append("}")
            .append(",")
            .append("{")
            .append("hexColor")
            .append(":")
            .append(realmGet$hexColor() != null ? realmGet$hexColor() : "null")
            .append("}");
        stringBuilderresult.append("]");
        return stringBuilderresult.toString();
    }

}
