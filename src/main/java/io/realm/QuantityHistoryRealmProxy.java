/*
 * Maps the QuantityHistory model onto a Realm table with the four columns id, newAmount,
 * changeDate and customAreas, where customAreas holds links to CustomArea rows. Instance accessors
 * read and write the current row through proxyState, using column indices held in columnInfo; a()
 * sets both up from the context that b.k.get() returns. Static methods move whole objects between
 * plain and stored form: b() and the copy a() store objects in a realm, and the four-argument
 * update a() refreshes a stored one. The two Map<g0, Long> overloads write rows by native table
 * pointer, and the depth-limited a() builds plain copies. Each keys a cache map by source object
 * so a CustomArea reached twice is handled once, and each delegates list items to
 * CustomAreaRealmProxy.
 */
package io.realm;

import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class QuantityHistoryRealmProxy extends QuantityHistory
    implements RealmObjectProxy, QuantityHistoryRealmProxyInterface {

    /**
     * Holds the column index of each of the four fields, resolved once from the schema so that
     * accessors address row cells by number rather than by name.
     */
    static final class QuantityHistoryColumnInfo extends io.realm.internal.c {

        long idIndex;
        long newAmountIndex;
        long changeDateIndex;
        long customAreasIndex;

        /**
         * super(4) matches the four fields below. Each name passed to a(...) must be spelled
         * exactly as in createSchemaInfo for its index to refer to that column.
         */
        QuantityHistoryColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("QuantityHistory");
            this.idIndex = a("id", objectSchemaInfo);
            this.newAmountIndex = a("newAmount", objectSchemaInfo);
            this.changeDateIndex = a("changeDate", objectSchemaInfo);
            this.customAreasIndex = a("customAreas", objectSchemaInfo);
        }

        @Override
        protected final void a(io.realm.internal.c src, io.realm.internal.c dst) {
            final QuantityHistoryColumnInfo src1 = (QuantityHistoryColumnInfo) src;
            final QuantityHistoryColumnInfo dst1 = (QuantityHistoryColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.newAmountIndex = src1.newAmountIndex;
            dst1.changeDateIndex = src1.changeDateIndex;
            dst1.customAreasIndex = src1.customAreasIndex;
        }
    }

    /**
     * Built once when the class loads; d() hands this same instance to every caller.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    /**
     * Column indices used by every accessor; set in a() from the context and not changed
     * afterwards.
     */
    private QuantityHistoryColumnInfo columnInfo;
    /**
     * Null until a() runs, and every accessor dereferences it, so a() must have run before any
     * getter or setter is called.
     */
    private y<QuantityHistory> proxyState;
    /**
     * Wrapper over the row's link list, created on first use and returned as is by later calls to
     * realmGet$customAreas; nothing in this class resets it.
     */
    private e0<CustomArea> customAreas;

    static {
        // the field name list is built but not kept
        List<String> fieldNames = new ArrayList<>(4);
        fieldNames.add("id");
        fieldNames.add("newAmount");
        fieldNames.add("changeDate");
        fieldNames.add("customAreas");
        Collections.unmodifiableList(fieldNames);
    }

    QuantityHistoryRealmProxy() {
        proxyState.f();
    }

    @Override
    public void a() {
        // A second call returns at once, so the state set up the first time is never replaced. The
        // column info and the four values come from whatever context b.k.get() holds at that
        // moment, which is why b() fills that context before creating a proxy.
        if (proxyState != null) {
            return;
        }
        final b.e_2 context = b.k.get();
        columnInfo = (QuantityHistoryColumnInfo) context.c();
        proxyState = new y<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        // The proxyState.c().d() call runs before every row read and write in this class.
        proxyState.c().d();
        return (java.lang.String) proxyState.d().l(columnInfo.idIndex);
    }

    public void realmSet$id(String value) {
        // Under proxyState.e() the call returns without writing, because id is the primary key
        // fixed when the row was created. In any other state it always throws, whatever value is
        // passed.
        if (proxyState.e()) {
            // Primary Key
            return;
        }
        proxyState.c().d();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public float realmGet$newAmount() {
        proxyState.c().d();
        return (float) proxyState.d().k(columnInfo.newAmountIndex);
    }

    public void realmSet$newAmount(float value) {
        // Two write paths: while proxyState.e() holds, the value is written only if proxyState.a()
        // is true, through the table from row.e() with the row index row.d(). Otherwise the
        // c().d() call runs and the row is written directly.
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final io.realm.internal.m row = proxyState.d();
            row.e().a(columnInfo.newAmountIndex, row.d(), value, true);
            return;
        }
        proxyState.c().d();
        proxyState.d().a(columnInfo.newAmountIndex, value);
    }

    @SuppressWarnings("cast")
    public Date realmGet$changeDate() {
        proxyState.c().d();
        // The e check on the column comes first, so null is returned without ever calling d on
        // that column.
        if (proxyState.d().e(columnInfo.changeDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.changeDateIndex);
    }

    public void realmSet$changeDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final io.realm.internal.m row = proxyState.d();
            // Null and a real Date use different a overloads on the table, here and in the direct
            // path below, where null goes through h instead.
            if (value == null) {
                row.e().a(columnInfo.changeDateIndex, row.d(), true);
            } else {
                row.e().a(columnInfo.changeDateIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.c().d();
        if (value == null) {
            proxyState.d().h(columnInfo.changeDateIndex);
        } else {
            proxyState.d().a(columnInfo.changeDateIndex, value);
        }
    }

    public e0<CustomArea> realmGet$customAreas() {
        // The c().d() call still runs on every call, even when the cached wrapper is returned
        // without touching the row.
        proxyState.c().d();
        // use the cached value if available
        if (customAreas != null) {
            return customAreas;
        } else {
            final OsList osList = proxyState.d().c(columnInfo.customAreasIndex);
            customAreas = new e0<>(CustomArea.class, osList, proxyState.c());
            return customAreas;
        }
    }

    public void realmSet$customAreas(e0<CustomArea> value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.b().contains("customAreas")) {
                return;
            }
            // Lists whose r() is false are rebuilt item by item: null items and items for which
            // RealmObject.b is true are kept as they are, and every other item is replaced by
            // realm.b(item). The loops below then see the converted items.
            if (value != null && !value.r()) {
                final a0 realm = (a0) proxyState.c();
                final e0<CustomArea> original = value;
                value = new e0<>();
                for (CustomArea item : original) {
                    if (item == null || RealmObject.b(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.b(item));
                    }
                }
            }
        }

        proxyState.c().d();
        OsList osList = proxyState.d().c(columnInfo.customAreasIndex);
        // Equal length means links are overwritten in place by position; otherwise the list is
        // emptied and refilled by appending. Example: 3 new items over 3 stored links gives three
        // position writes; 2 items over 3 links gives one clear and two appends; a null value
        // leaves the list empty.
        if (value != null && value.size() == osList.g()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CustomArea linkedObject = (CustomArea) value.get(i);
                // Each item goes through proxyState.a before its row index is read, and the cast
                // to RealmObjectProxy means every item must be a proxy by this point.
                proxyState.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).b().d().d());
            }
        } else {
            osList.f();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CustomArea linkedObject = (CustomArea) value.get(i);
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).b().d().d());
            }
        }
    }

    private static OsObjectSchemaInfo createSchemaInfo() {
        // Declares the QuantityHistory table with the same four column names that
        // QuantityHistoryColumnInfo looks up; customAreas is a LIST column linking to CustomArea.
        // The 4 given to the builder equals the number of columns added.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("QuantityHistory", 4, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("newAmount", RealmFieldType.FLOAT, false, false, true);
        builder.a("changeDate", RealmFieldType.DATE, false, false, false);
        builder.a("customAreas", RealmFieldType.LIST, "CustomArea");
        return builder.a();
    }

    public static OsObjectSchemaInfo d() {
        return schemaInfo;
    }

    /**
     * Creates new column info on each call, resolving indices from the given schema.
     */
    public static QuantityHistoryColumnInfo a(OsSchemaInfo schemaInfo) {
        return new QuantityHistoryColumnInfo(schemaInfo);
    }

    /**
     * The same name is used for the schema in createSchemaInfo and for the lookup in the column
     * info constructor.
     */
    public static String e() {
        return "QuantityHistory";
    }

    public static QuantityHistory b(a0 realm, QuantityHistory object, boolean update, Map<g0, RealmObjectProxy> cache) {
        // A proxy bound to a realm whose d differs from realm.d throws; one whose realm has the
        // same path is returned unchanged with no copy. Anything else goes on to the cache and
        // then to the copy or update below.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final b realmSource = realmObjectProxy.b().c();
            if (realmSource != null) {
                if (realmSource.d != realm.d) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realmSource.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final b.e_2 objectContext = b.k.get();
        // cache maps source objects to their stored counterparts, so an object reached twice
        // within one call yields a single result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (QuantityHistory) cachedRealmObject;
        } else {
            QuantityHistory realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                final Table table = realm.b(QuantityHistory.class);
                final long pkColumnIndex = ((QuantityHistoryColumnInfo) realm.l().a(QuantityHistory.class)).idIndex;
                long rowIndex;
                // A null id is looked up with b(pk) and a non-null one with a(pk, id); -1 means no
                // row has that key.
                if (object.realmGet$id() == null) {
                    rowIndex = table.b(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex != -1L) {
                    try {
                        // The context is filled before the proxy is constructed so that its a()
                        // can pick up this row and column info; finally resets the context even if
                        // construction throws.
                        objectContext.a(realm, table.g(rowIndex), realm.l().a(QuantityHistory.class), false, Collections.emptyList());
                        realmObject = new QuantityHistoryRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    // No row has this id, so the update falls back to a plain copy.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return a(realm, realmObject, object, cache);
            } else {
                return a(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's id and copies the other fields. The result is cached
     * before the list is copied, so a CustomArea that links back to newObject resolves to this
     * same stored object instead of producing a second one.
     */
    public static QuantityHistory a(a0 realm, QuantityHistory newObject, boolean update, Map<g0, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (QuantityHistory) cachedRealmObject;
        } else {
            final QuantityHistory realmObject = realm.a(QuantityHistory.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            realmObject.realmSet$newAmount(newObject.realmGet$newAmount());
            realmObject.realmSet$changeDate(newObject.realmGet$changeDate());

            final e0<CustomArea> customAreasList = newObject.realmGet$customAreas();
            // A null source list leaves the new object's list untouched. Otherwise the list is
            // cleared and each item is added as its cached counterpart or as the result of
            // CustomAreaRealmProxy.b with the same update flag.
            if (customAreasList != null) {
                final e0<CustomArea> customAreasRealmList = realmObject.realmGet$customAreas();
                customAreasRealmList.clear();
                for (int i = 0; i < customAreasList.size(); i++) {
                    final CustomArea customAreasItem = customAreasList.get(i);
                    final CustomArea cachecustomAreas = (CustomArea) cache.get(customAreasItem);
                    if (cachecustomAreas != null) {
                        customAreasRealmList.add(cachecustomAreas);
                    } else {
                        customAreasRealmList.add(CustomAreaRealmProxy.b(realm, customAreasItem, update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    @Override
    public y<?> b() {
        return proxyState;
    }

    /**
     * Writes object straight into the table and returns its row index. An object already stored
     * under the same realm path returns its own row index with no writes and no cache entry.
     * Otherwise the row with the same id is found or created, so an existing row with that key has
     * its fields overwritten.
     */
    public static long a(a0 realm, QuantityHistory object, Map<g0, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).b().c() != null
                && ((RealmObjectProxy) object).b().c().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).b().d().d();
        }
        final Table table = realm.b(QuantityHistory.class);
        final long tableNativePtr = table.getNativePtr();
        final QuantityHistoryColumnInfo columnInfo = (QuantityHistoryColumnInfo) realm.l().a(QuantityHistory.class);
        final long pkColumnIndex = columnInfo.idIndex;
        final Object primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index is cached before links are written, so CustomArea items that point back here
        // reuse this row instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetFloat(tableNativePtr, columnInfo.newAmountIndex, rowIndex, object.realmGet$newAmount(), false);

        java.util.Date realmGet$changeDate = object.realmGet$changeDate();
        if (realmGet$changeDate != null) {
            // Dates are stored as getTime() milliseconds, and a null date takes nativeSetNull.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.changeDateIndex, rowIndex, realmGet$changeDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.changeDateIndex, rowIndex, false);
        }

        OsList customAreasOsList = new OsList(table.g(rowIndex), columnInfo.customAreasIndex);
        e0<CustomArea> customAreasList = object.realmGet$customAreas();
        // Same in-place-or-rebuild rule as realmSet$customAreas, but item row indices come from
        // the cache or from a recursive CustomAreaRealmProxy.a insert. Example: 2 items over 2
        // stored links are set at positions 0 and 1; 2 items over 0 links are appended.
        if (customAreasList != null && customAreasList.size() == customAreasOsList.g()) {
            int objectCount = customAreasList.size();
            for (int i = 0; i < objectCount; i++) {
                CustomArea customAreasItem = customAreasList.get(i);
                Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                if (cacheItemIndexcustomAreas == null) {
                    cacheItemIndexcustomAreas = CustomAreaRealmProxy.a(realm, customAreasItem, cache);
                }
                customAreasOsList.d(i, cacheItemIndexcustomAreas);
            }
        } else {
            customAreasOsList.f();
            if (customAreasList != null) {
                for (CustomArea customAreasItem : customAreasList) {
                    Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                    if (cacheItemIndexcustomAreas == null) {
                        cacheItemIndexcustomAreas = CustomAreaRealmProxy.a(realm, customAreasItem, cache);
                    }
                    customAreasOsList.b(cacheItemIndexcustomAreas);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of the insert above: the table, native pointer and column info are fetched once
     * for all objects. Objects already in cache are skipped entirely, and objects already stored
     * under this realm's path are only recorded with their own row index.
     */
    public static void a(a0 realm, Iterator<? extends g0> objects, Map<g0, Long> cache) {
        final Table table = realm.b(QuantityHistory.class);
        final long tableNativePtr = table.getNativePtr();
        final QuantityHistoryColumnInfo columnInfo = (QuantityHistoryColumnInfo) realm.l().a(QuantityHistory.class);
        final long pkColumnIndex = columnInfo.idIndex;
        QuantityHistory object;
        while (objects.hasNext()) {
            object = (QuantityHistory) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).b().c() != null
                        && ((RealmObjectProxy) object).b().c().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).b().d().d());
                    continue;
                }
                final Object primaryKeyValue = object.realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetFloat(tableNativePtr, columnInfo.newAmountIndex, rowIndex, object.realmGet$newAmount(), false);

                java.util.Date realmGet$changeDate = object.realmGet$changeDate();
                if (realmGet$changeDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.changeDateIndex, rowIndex, realmGet$changeDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.changeDateIndex, rowIndex, false);
                }

                OsList customAreasOsList = new OsList(table.g(rowIndex), columnInfo.customAreasIndex);
                e0<CustomArea> customAreasList = object.realmGet$customAreas();
                if (customAreasList != null && customAreasList.size() == customAreasOsList.g()) {
                    int objectCount = customAreasList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CustomArea customAreasItem = customAreasList.get(i);
                        Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                        if (cacheItemIndexcustomAreas == null) {
                            cacheItemIndexcustomAreas = CustomAreaRealmProxy.a(realm, customAreasItem, cache);
                        }
                        customAreasOsList.d(i, cacheItemIndexcustomAreas);
                    }
                } else {
                    customAreasOsList.f();
                    if (customAreasList != null) {
                        for (CustomArea customAreasItem : customAreasList) {
                            Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                            if (cacheItemIndexcustomAreas == null) {
                                cacheItemIndexcustomAreas = CustomAreaRealmProxy.a(realm, customAreasItem, cache);
                            }
                            customAreasOsList.b(cacheItemIndexcustomAreas);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a plain QuantityHistory from realmObject, following links down to maxDepth. It
     * returns null past maxDepth or for a null input.
     */
    public static QuantityHistory a(QuantityHistory realmObject, int currentDepth, int maxDepth, Map<g0, RealmObjectProxy.a<g0>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache records the depth at which each copy was made. A copy made at the same or a
        // shallower depth is returned as is; one made deeper is reused but refilled from the
        // current depth so its links can go further. Example: a copy first made at depth 2 with
        // maxDepth 2 has a null list; met again at depth 1 it is refilled with depth-2 copies of
        // its CustomArea links.
        RealmObjectProxy.a<g0> cachedObject = cache.get(realmObject);
        QuantityHistory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new QuantityHistory();
            cache.put(realmObject, new RealmObjectProxy.a<g0>(currentDepth, unmanagedObject));
        } else {
            {
                if (currentDepth >= cachedObject.a) {
                    return (QuantityHistory) cachedObject.b;
                } else {
                    unmanagedObject = (QuantityHistory) cachedObject.b;
                    cachedObject.a = currentDepth;
                }
            }
        }
        QuantityHistory unmanagedCopy = unmanagedObject;
        final QuantityHistory realmSource = realmObject;

        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        unmanagedCopy.realmSet$newAmount(realmSource.realmGet$newAmount());

        unmanagedCopy.realmSet$changeDate(realmSource.realmGet$changeDate());

        // At the depth limit the list is set to null, not to an empty list, so the two cases stay
        // distinguishable in the copy.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$customAreas(null);
        } else {
            final e0<CustomArea> managedcustomAreasList = realmSource.realmGet$customAreas();
            final e0<CustomArea> unmanagedcustomAreasList = new e0<CustomArea>();
            unmanagedCopy.realmSet$customAreas(unmanagedcustomAreasList);
            // Each linked CustomArea is copied one level deeper through CustomAreaRealmProxy.a,
            // sharing the same cache.
            int nextDepth = currentDepth + 1;
            int size = managedcustomAreasList.size();
            for (int i = 0; i < size; i++) {
                CustomArea customAreasItem = CustomAreaRealmProxy.a(managedcustomAreasList.get(i), nextDepth, maxDepth, cache);
                unmanagedcustomAreasList.add(customAreasItem);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites newAmount, changeDate and customAreas of an already stored object from newObject;
     * id is never touched. Unlike the copy method, a null source list here clears the stored list.
     */
    static QuantityHistory a(a0 realm, QuantityHistory realmObject, QuantityHistory newObject, Map<g0, RealmObjectProxy> cache) {
        QuantityHistory realmObjectTarget = realmObject;

        realmObjectTarget.realmSet$newAmount(newObject.realmGet$newAmount());
        realmObjectTarget.realmSet$changeDate(newObject.realmGet$changeDate());
        final e0<CustomArea> customAreasList = newObject.realmGet$customAreas();
        final e0<CustomArea> customAreasRealmList = realmObjectTarget.realmGet$customAreas();
        // Equal sizes overwrite links by position; otherwise the list is cleared and refilled.
        // Items come from the cache or from CustomAreaRealmProxy.b with update always true.
        // Example: 3 source items over 3 stored links gives three set calls; 1 over 3 gives a
        // clear and one add.
        if (customAreasList != null && customAreasList.size() == customAreasRealmList.size()) {
            int objects = customAreasList.size();
            for (int i = 0; i < objects; i++) {
                CustomArea customAreasItem = customAreasList.get(i);
                CustomArea cachecustomAreas = (CustomArea) cache.get(customAreasItem);
                if (cachecustomAreas != null) {
                    customAreasRealmList.set(i, cachecustomAreas);
                } else {
                    customAreasRealmList.set(i, CustomAreaRealmProxy.b(realm, customAreasItem, true, cache));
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
                        customAreasRealmList.add(CustomAreaRealmProxy.b(realm, customAreasItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When RealmObject.c(this) is false no field is read at all. Otherwise the result looks
        // like QuantityHistory =
        // proxy[{id:a1},{newAmount:2.5},{changeDate:null},{customAreas:RealmList<CustomArea>[3]}].
        if (!RealmObject.c(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("QuantityHistory = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newAmount:");
        stringBuilder.append(realmGet$newAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{changeDate:");
        stringBuilder.append(realmGet$changeDate() != null ? realmGet$changeDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customAreas:");
        // Only the size of the list is printed, never its items.
        stringBuilder.append("RealmList<CustomArea>[").append(realmGet$customAreas().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the realm path, table name and row index, the same three values equals
        // compares, so equal proxies get equal hashes.
        String realmName = proxyState.c().getPath();
        String tableName = proxyState.d().e().e();
        long rowIndex = proxyState.d().d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into 32 bits. Example: index 2^32+1 gives (2^32+1) ^ 1 =
        // 2^32, which casts to int 0, the same contribution as row 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another QuantityHistoryRealmProxy can be equal. Two proxies are equal when path,
        // table name and row index all match, with two null paths or two null table names counting
        // as equal.
        if (o == null || getClass() != o.getClass()) return false;

        QuantityHistoryRealmProxy aQuantityHistory = (QuantityHistoryRealmProxy)o;

        String path = proxyState.c().getPath();
        String otherPath = aQuantityHistory.proxyState.c().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().e().e();
        String otherTableName = aQuantityHistory.proxyState.d().e().e();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().d() != aQuantityHistory.proxyState.d().d()) return false;

        return true;
    }

}
