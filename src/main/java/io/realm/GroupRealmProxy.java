/*
 * Maps a Group model object to a row of the "Group" table and back. GroupColumnInfo holds one
 * column index per persisted field, resolved by field name, and each proxy instance reads and
 * writes its row through proxyState, wrapping the four link lists lazily and caching them. On the
 * way in, copyOrUpdate chooses between copy (a new row keyed by id) and update (an existing row
 * found by id), and insertOrUpdate and insertOrUpdateAll write directly to the native table by row
 * index; both routes recurse into linked Item, Tag, CustomArea and ActionHistory objects through
 * their own proxies. On the way out, createDetachedCopy builds plain Group objects down to a depth
 * limit. Every recursive helper shares a cache map keyed by source object and fills it before
 * visiting children, so a repeated or cyclic reference resolves to one row or one copy.
 */
package io.realm;

import com.belnonia.android.smartinventory.object.db.ActionHistory;
import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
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
 * Managed proxy for {@link Group}, backed by a row of the "Group" table.
 */
@SuppressWarnings({"all"})
public class GroupRealmProxy extends Group implements RealmObjectProxy, GroupRealmProxyInterface {

    // Each field holds the index of one persisted column of "Group". Every accessor and static
    // writer in this class takes its index from here rather than using a fixed number, so the
    // names resolved below must match the property names declared in
    // createExpectedObjectSchemaInfo.
    static final class GroupColumnInfo extends ColumnInfo {
        /**
         * copyOrUpdate, insertOrUpdate and insertOrUpdateAll use this column as the primary key
         * for row lookups and row creation.
         */
        long idIndex;
        long idRefIndex;
        long nameIndex;
        long descriptionIndex;
        long isFavoriteIndex;
        long openCountIndex;
        /**
         * This and the next three indices point to link list columns, which are only opened
         * through OsList and never read with the scalar row calls.
         */
        long itemsIndex;
        long tagsIndex;
        long customAreasIndex;
        long actionHistoriesIndex;
        long createDateIndex;
        long updateDateIndex;
        long photoPathIndex;
        long hexColorIndex;

        /**
         * Reads the "Group" entry from schemaInfo once and resolves all fourteen indices from it.
         * Each literal passed to a(...) must be spelled exactly as in the builder calls of
         * createExpectedObjectSchemaInfo.
         */
        GroupColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed here equals the number of index fields. Adding a persisted field
            // means changing this count, adding the field, adding its lookup below and adding its
            // copy in a(src, dst) together.
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Group");
            this.idIndex = a("id", objectSchemaInfo);
            this.idRefIndex = a("idRef", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.descriptionIndex = a("description", objectSchemaInfo);
            this.isFavoriteIndex = a("isFavorite", objectSchemaInfo);
            this.openCountIndex = a("openCount", objectSchemaInfo);
            this.itemsIndex = a("items", objectSchemaInfo);
            this.tagsIndex = a("tags", objectSchemaInfo);
            this.customAreasIndex = a("customAreas", objectSchemaInfo);
            this.actionHistoriesIndex = a("actionHistories", objectSchemaInfo);
            this.createDateIndex = a("createDate", objectSchemaInfo);
            this.updateDateIndex = a("updateDate", objectSchemaInfo);
            this.photoPathIndex = a("photoPath", objectSchemaInfo);
            this.hexColorIndex = a("hexColor", objectSchemaInfo);
        }

        /**
         * Copies all fourteen indices from src into dst, field by field. Both arguments are cast
         * to GroupColumnInfo first, so column info of any other class throws ClassCastException
         * before anything is copied.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final GroupRealmProxy.GroupColumnInfo src1 = (GroupRealmProxy.GroupColumnInfo) src;
            final GroupRealmProxy.GroupColumnInfo dst1 = (GroupRealmProxy.GroupColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.idRefIndex = src1.idRefIndex;
            dst1.nameIndex = src1.nameIndex;
            dst1.descriptionIndex = src1.descriptionIndex;
            dst1.isFavoriteIndex = src1.isFavoriteIndex;
            dst1.openCountIndex = src1.openCountIndex;
            dst1.itemsIndex = src1.itemsIndex;
            dst1.tagsIndex = src1.tagsIndex;
            dst1.customAreasIndex = src1.customAreasIndex;
            dst1.actionHistoriesIndex = src1.actionHistoriesIndex;
            dst1.createDateIndex = src1.createDateIndex;
            dst1.updateDateIndex = src1.updateDateIndex;
            dst1.photoPathIndex = src1.photoPathIndex;
            dst1.hexColorIndex = src1.hexColorIndex;
        }
    }

    // Built once during class initialization. getExpectedObjectSchemaInfo returns this same
    // instance on every call.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    // Assigned only in a(), from the context object. Every getter and setter dereferences it, so
    // a() must have run before any accessor is used.
    private GroupRealmProxy.GroupColumnInfo columnInfo;
    // Stays null until a() runs. a() treats null as its not-yet-set marker, and b() returns
    // whatever this holds at the moment of the call.
    private ProxyState<Group> proxyState;
    // The four list fields are filled lazily by their getters on first call, and the same instance
    // is returned afterwards. No setter in this class resets them.
    private RealmList<Item> items;
    private RealmList<Tag> tags;
    private RealmList<CustomArea> customAreas;
    private RealmList<ActionHistory> actionHistories;

    static {
        // Persisted field names; the resulting list is not kept
        List<String> fieldNames = new ArrayList<String>(14);
        // These are the same fourteen names, in the same order, as the index fields of
        // GroupColumnInfo and the properties added in createExpectedObjectSchemaInfo.
        fieldNames.add("id");
        fieldNames.add("idRef");
        fieldNames.add("name");
        fieldNames.add("description");
        fieldNames.add("isFavorite");
        fieldNames.add("openCount");
        fieldNames.add("items");
        fieldNames.add("tags");
        fieldNames.add("customAreas");
        fieldNames.add("actionHistories");
        fieldNames.add("createDate");
        fieldNames.add("updateDate");
        fieldNames.add("photoPath");
        fieldNames.add("hexColor");
        Collections.unmodifiableList(fieldNames);
    }

    // proxyState has no initializer, so this call needs the field to be non-null by the time the
    // body runs. Within this class only a() assigns it, and a() takes everything it stores from
    // BaseRealm.k.get().
    GroupRealmProxy() {
        proxyState.f();
    }

    // The body runs at most once with effect. After proxyState is set, the null check makes every
    // later call return at once, so a second call cannot swap the column info or state. Otherwise
    // it copies the column info and four further values from the current context object into a new
    // ProxyState bound to this proxy.
    @Override
    public void a() {
        if (proxyState != null) {
            return;
        }
        // The context is read once, so the column info and all four values below come from the
        // same object.
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        // The cast requires the context's column info to be a GroupColumnInfo. Any other kind
        // throws ClassCastException here, before proxyState is assigned, so proxyState stays null.
        columnInfo = (GroupColumnInfo) context.c();
        // Created before the four configuring calls, so those calls set up the same instance that
        // b() later returns.
        proxyState = new ProxyState<Group>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    // Every getter runs proxyState.c().d() before touching the row and then reads the column at
    // the index held in columnInfo. The String getters return the stored value cast to String and
    // do no null handling of their own.
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.c().d();
        return (java.lang.String) proxyState.d().l(columnInfo.idIndex);
    }

    // Never writes the column. When proxyState.e() is true it returns silently; otherwise it runs
    // proxyState.c().d() and then always throws RealmException. The id of a row can therefore only
    // be given at creation, which is what copy does through realm.a(..., id, ...).
    @Override
    public void realmSet$id(String value) {
        if (proxyState.e()) {
            // Primary key fields are not allowed to change.
            return;
        }
        proxyState.c().d();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    // Same read pattern as realmGet$id, at idRefIndex.
    @Override
    @SuppressWarnings("cast")
    public String realmGet$idRef() {
        proxyState.c().d();
        return (java.lang.String) proxyState.d().l(columnInfo.idRefIndex);
    }

    // There are two write paths. When proxyState.e() is true, the write goes through the row's e()
    // with the row's d() and a trailing true, and is skipped entirely when proxyState.a() is
    // false. Otherwise proxyState.c().d() runs first and the row is written directly. In both
    // paths a null value takes a separate call that has no value argument.
    @Override
    public void realmSet$idRef(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.e().a(columnInfo.idRefIndex, row.d(), true);
            } else {
                row.e().a(columnInfo.idRefIndex, row.d(), value, true);
            }
            return;
        }

        // In the direct path, null is written through h(index) and any other value through
        // a(index, value); both calls come after proxyState.c().d().
        proxyState.c().d();
        if (value == null) {
            proxyState.d().h(columnInfo.idRefIndex);
            return;
        }

        proxyState.d().a(columnInfo.idRefIndex, value);
    }

    // Same read pattern as realmGet$id, at nameIndex.
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.c().d();
        return (java.lang.String) proxyState.d().l(columnInfo.nameIndex);
    }

    // Same two-path write as realmSet$idRef, applied to nameIndex, including the silent skip when
    // proxyState.e() holds and proxyState.a() does not.
    @Override
    public void realmSet$name(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.e().a(columnInfo.nameIndex, row.d(), true);
            } else {
                row.e().a(columnInfo.nameIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.c().d();
        if (value == null) {
            proxyState.d().h(columnInfo.nameIndex);
            return;
        }

        proxyState.d().a(columnInfo.nameIndex, value);
    }

    // Same read pattern as realmGet$id, at descriptionIndex.
    @Override
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.c().d();
        return (java.lang.String) proxyState.d().l(columnInfo.descriptionIndex);
    }

    // Same two-path write as realmSet$idRef, applied to descriptionIndex.
    @Override
    public void realmSet$description(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.e().a(columnInfo.descriptionIndex, row.d(), true);
            } else {
                row.e().a(columnInfo.descriptionIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.c().d();
        if (value == null) {
            proxyState.d().h(columnInfo.descriptionIndex);
            return;
        }

        proxyState.d().a(columnInfo.descriptionIndex, value);
    }

    // Reads through the row's a(index) and casts to boolean. Unlike the String and Date getters,
    // this getter returns a primitive and has no null branch.
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isFavorite() {
        proxyState.c().d();
        return (boolean) proxyState.d().a(columnInfo.isFavoriteIndex);
    }

    // Same two paths as the String setters, but with no null branch, since a primitive boolean
    // cannot be null.
    @Override
    public void realmSet$isFavorite(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.e().a(columnInfo.isFavoriteIndex, row.d(), value, true);
            return;
        }

        proxyState.c().d();
        proxyState.d().a(columnInfo.isFavoriteIndex, value);
    }

    // Reads through the row's b(index) and casts the result to int before returning.
    @Override
    @SuppressWarnings("cast")
    public int realmGet$openCount() {
        proxyState.c().d();
        return (int) proxyState.d().b(columnInfo.openCountIndex);
    }

    // Same two-path write as realmSet$isFavorite, applied to openCountIndex.
    @Override
    public void realmSet$openCount(int value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.e().a(columnInfo.openCountIndex, row.d(), value, true);
            return;
        }

        proxyState.c().d();
        proxyState.d().a(columnInfo.openCountIndex, value);
    }

    // On the first call, builds a RealmList from the row's link list at itemsIndex and
    // proxyState.c(), then returns that cached instance on every later call. The check call still
    // runs on every call, before the cache is consulted.
    @Override
    public RealmList<Item> realmGet$items() {
        proxyState.c().d();
        // use the cached value if available
        if (items != null) {
            return items;
        } else {
            // The OsList is opened only on the first call; later calls reuse the RealmList made
            // from it.
            OsList osList = proxyState.d().c(columnInfo.itemsIndex);
            items = new RealmList<Item>(Item.class, osList, proxyState.c());
            return items;
        }
    }

    // When proxyState.e() is true, the set is skipped if proxyState.a() is false or if
    // proxyState.b() contains the name "items". Otherwise, when value.r() is false, the list is
    // rebuilt before writing. Both paths then rewrite the stored link list from the final value.
    @Override
    public void realmSet$items(RealmList<Item> value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // The exclusion is matched against the literal field name, so that name must stay
            // equal to the schema property name.
            if (proxyState.b().contains("items")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.r()) {
                // The cast requires proxyState.c() to be a Realm instance; any other subtype
                // throws ClassCastException here.
                Realm realm = (Realm) proxyState.c();
                // A new list is built instead of editing value, so the caller's list keeps its
                // original elements. Only the local variable is pointed at the rebuilt list.
                RealmList<Item> managedList = new RealmList<Item>();
                Iterator<Item> iterator = value.iterator();
                while (iterator.hasNext()) {
                    Item item = iterator.next();
                    // Null entries, and elements for which RealmObject.b(item) holds, are kept as
                    // they are. Every other element is replaced by what realm.b(item) returns, at
                    // the same position.
                    if (item == null || RealmObject.b(item)) {
                        managedList.add(item);
                    } else {
                        managedList.add(realm.b(item));
                    }
                }
                value = managedList;
            }
        }

        proxyState.c().d();
        OsList osList = proxyState.d().c(columnInfo.itemsIndex);
        // Positions are reused when the counts match. With 3 stored links and a 3-element value,
        // each slot i is overwritten through d(i, ...), and nothing is added or removed. Any other
        // count, or a null value, takes the else branch.
        if (value != null && value.size() == osList.g()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Item linkedObject = value.get(i);
                // Each element goes through proxyState.a(linkedObject) before its row index is
                // read via b().d().d(). The cast requires every element to be a RealmObjectProxy
                // by this point.
                proxyState.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).b().d().d());
            }
        } else {
            // f() runs before the null test, so a null value leaves with f() applied and nothing
            // appended. With a 2-element value against 3 stored links, f() runs and both elements
            // are appended through b(...).
            osList.f();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Item linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).b().d().d());
            }
        }
    }

    // Same lazy, cached construction as realmGet$items, over tagsIndex and Tag.class.
    @Override
    public RealmList<Tag> realmGet$tags() {
        proxyState.c().d();
        // use the cached value if available
        if (tags != null) {
            return tags;
        } else {
            OsList osList = proxyState.d().c(columnInfo.tagsIndex);
            tags = new RealmList<Tag>(Tag.class, osList, proxyState.c());
            return tags;
        }
    }

    // Same steps as realmSet$items, applied to the tags column. This includes the skip when
    // proxyState.b() contains "tags", the rebuild of the list when value.r() is false, and the
    // choice between positional overwrite and f()-then-append.
    @Override
    public void realmSet$tags(RealmList<Tag> value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("tags")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.r()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<Tag> managedList = new RealmList<Tag>();
                Iterator<Tag> iterator = value.iterator();
                while (iterator.hasNext()) {
                    Tag item = iterator.next();
                    if (item == null || RealmObject.b(item)) {
                        managedList.add(item);
                    } else {
                        managedList.add(realm.b(item));
                    }
                }
                value = managedList;
            }
        }

        proxyState.c().d();
        OsList osList = proxyState.d().c(columnInfo.tagsIndex);
        // When the counts are equal, slot i is overwritten with element i's row index; otherwise
        // the else branch applies f() and appends each element in order.
        if (value != null && value.size() == osList.g()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = value.get(i);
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
                Tag linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).b().d().d());
            }
        }
    }

    // Same lazy, cached construction as realmGet$items, over customAreasIndex and
    // CustomArea.class.
    @Override
    public RealmList<CustomArea> realmGet$customAreas() {
        proxyState.c().d();
        // use the cached value if available
        if (customAreas != null) {
            return customAreas;
        } else {
            OsList osList = proxyState.d().c(columnInfo.customAreasIndex);
            customAreas = new RealmList<CustomArea>(CustomArea.class, osList, proxyState.c());
            return customAreas;
        }
    }

    // Same steps as realmSet$items, applied to the customAreas column, skipped when proxyState.b()
    // contains "customAreas".
    @Override
    public void realmSet$customAreas(RealmList<CustomArea> value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("customAreas")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.r()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<CustomArea> managedList = new RealmList<CustomArea>();
                Iterator<CustomArea> iterator = value.iterator();
                while (iterator.hasNext()) {
                    CustomArea item = iterator.next();
                    if (item == null || RealmObject.b(item)) {
                        managedList.add(item);
                    } else {
                        managedList.add(realm.b(item));
                    }
                }
                value = managedList;
            }
        }

        proxyState.c().d();
        OsList osList = proxyState.d().c(columnInfo.customAreasIndex);
        // An equal count reuses positions; a different count or a null value applies f() and then
        // appends, and a null value appends nothing.
        if (value != null && value.size() == osList.g()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CustomArea linkedObject = value.get(i);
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
                CustomArea linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).b().d().d());
            }
        }
    }

    // Same lazy, cached construction as realmGet$items, over actionHistoriesIndex and
    // ActionHistory.class.
    @Override
    public RealmList<ActionHistory> realmGet$actionHistories() {
        proxyState.c().d();
        // use the cached value if available
        if (actionHistories != null) {
            return actionHistories;
        } else {
            OsList osList = proxyState.d().c(columnInfo.actionHistoriesIndex);
            actionHistories = new RealmList<ActionHistory>(ActionHistory.class, osList, proxyState.c());
            return actionHistories;
        }
    }

    // Same steps as realmSet$items, applied to the actionHistories column, skipped when
    // proxyState.b() contains "actionHistories".
    @Override
    public void realmSet$actionHistories(RealmList<ActionHistory> value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("actionHistories")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.r()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<ActionHistory> managedList = new RealmList<ActionHistory>();
                Iterator<ActionHistory> iterator = value.iterator();
                while (iterator.hasNext()) {
                    ActionHistory item = iterator.next();
                    if (item == null || RealmObject.b(item)) {
                        managedList.add(item);
                    } else {
                        managedList.add(realm.b(item));
                    }
                }
                value = managedList;
            }
        }

        proxyState.c().d();
        OsList osList = proxyState.d().c(columnInfo.actionHistoriesIndex);
        // An equal count overwrites slot by slot through d(i, ...); otherwise f() runs and each
        // element is appended through b(...).
        if (value != null && value.size() == osList.g()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ActionHistory linkedObject = value.get(i);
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
                ActionHistory linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).b().d().d());
            }
        }
    }

    // Tests the row's e(index) first and returns null when it holds, without calling d(index).
    // Otherwise it returns d(index) cast to Date. The String getters have no such pre-test.
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$createDate() {
        proxyState.c().d();
        if ((this.proxyState.d().e(columnInfo.createDateIndex))) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.createDateIndex);
    }

    // Same two-path write as realmSet$idRef, with a Date value; null takes the call without a
    // value argument in both paths.
    @Override
    public void realmSet$createDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.e().a(columnInfo.createDateIndex, row.d(), true);
            } else {
                row.e().a(columnInfo.createDateIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.c().d();
        if (value == null) {
            proxyState.d().h(columnInfo.createDateIndex);
            return;
        }

        proxyState.d().a(columnInfo.createDateIndex, value);
    }

    // Same null pre-test and Date read as realmGet$createDate, at updateDateIndex.
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$updateDate() {
        proxyState.c().d();
        if ((this.proxyState.d().e(columnInfo.updateDateIndex))) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.updateDateIndex);
    }

    // Same two-path write as realmSet$createDate, applied to updateDateIndex.
    @Override
    public void realmSet$updateDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.e().a(columnInfo.updateDateIndex, row.d(), true);
            } else {
                row.e().a(columnInfo.updateDateIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.c().d();
        if (value == null) {
            proxyState.d().h(columnInfo.updateDateIndex);
            return;
        }

        proxyState.d().a(columnInfo.updateDateIndex, value);
    }

    // Same read pattern as realmGet$id, at photoPathIndex.
    @Override
    @SuppressWarnings("cast")
    public String realmGet$photoPath() {
        proxyState.c().d();
        return (java.lang.String) proxyState.d().l(columnInfo.photoPathIndex);
    }

    // Same two-path write as realmSet$idRef, applied to photoPathIndex.
    @Override
    public void realmSet$photoPath(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.e().a(columnInfo.photoPathIndex, row.d(), true);
            } else {
                row.e().a(columnInfo.photoPathIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.c().d();
        if (value == null) {
            proxyState.d().h(columnInfo.photoPathIndex);
            return;
        }

        proxyState.d().a(columnInfo.photoPathIndex, value);
    }

    // Same read pattern as realmGet$id, at hexColorIndex.
    @Override
    @SuppressWarnings("cast")
    public String realmGet$hexColor() {
        proxyState.c().d();
        return (java.lang.String) proxyState.d().l(columnInfo.hexColorIndex);
    }

    // Same two-path write as realmSet$idRef, applied to hexColorIndex.
    @Override
    public void realmSet$hexColor(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.e().a(columnInfo.hexColorIndex, row.d(), true);
            } else {
                row.e().a(columnInfo.hexColorIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.c().d();
        if (value == null) {
            proxyState.d().h(columnInfo.hexColorIndex);
            return;
        }

        proxyState.d().a(columnInfo.hexColorIndex, value);
    }

    // Declares the "Group" object with fourteen properties, matching the builder's count argument
    // and the super(14) in GroupColumnInfo. Only id sets all three flags true; isFavorite and
    // openCount set only the last flag; every other scalar sets none. The four LIST properties
    // name their target object type instead of flags.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Group", 14, 0);
        builder.a("id", RealmFieldType.STRING, true, true, true);
        builder.a("idRef", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("isFavorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("openCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("items", RealmFieldType.LIST, "Item");
        builder.a("tags", RealmFieldType.LIST, "Tag");
        builder.a("customAreas", RealmFieldType.LIST, "CustomArea");
        builder.a("actionHistories", RealmFieldType.LIST, "ActionHistory");
        builder.a("createDate", RealmFieldType.DATE, false, false, false);
        builder.a("updateDate", RealmFieldType.DATE, false, false, false);
        builder.a("photoPath", RealmFieldType.STRING, false, false, false);
        builder.a("hexColor", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    // Returns the instance built at class initialization and never builds a fresh one.
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    // Each call builds a new GroupColumnInfo and resolves all indices against the given
    // schemaInfo.
    public static GroupRealmProxy.GroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupRealmProxy.GroupColumnInfo(schemaInfo);
    }

    // "Group" is the same literal used for the schema lookup in GroupColumnInfo and passed to the
    // builder, so all three must change together.
    public static String getTableName() {
        return "Group";
    }

    // Returns a Group backed by a row of realm. It refuses source proxies whose c() is non-null
    // and whose d field differs from realm.d, and returns proxies whose realm path equals realm's
    // unchanged. An object already in cache returns its earlier result. Otherwise, with update
    // set, the row is looked up by the object's id: a hit yields a new proxy on that row, filled
    // by update; a miss falls back to copy.
    public static Group copyOrUpdate(Realm realm, Group object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).b().c() != null) && ((RealmObjectProxy)object).b().c().d != realm.d) {
            // This test runs before the path comparison, so a proxy whose path matches realm's is
            // still refused when the d fields differ.
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same-path proxies come back as they are, with nothing written and no cache entry added.
        if (object instanceof RealmObjectProxy && (((RealmObjectProxy)object).b().c() != null) && ((RealmObjectProxy)object).b().c().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // The cache lookup follows the two proxy tests, so those tests run even for objects
        // already handled earlier in the same call tree.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (Group) cachedRealmObject;
        }
        Group realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(Group.class);
            // The primary key index comes from realm's column info for Group, not from the source
            // object's own columnInfo.
            long pkColumnIndex = ((GroupRealmProxy.GroupColumnInfo) realm.l().a(Group.class)).idIndex;
            // For example, an id already stored at row 5 yields 5 and the update branch. An id
            // with no matching row yields -1, canUpdate becomes false, and the object goes to
            // copy.
            long rowIndex = table.a(pkColumnIndex, ((GroupRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is set just before the proxy is constructed and reset in the
                    // finally block. Anything read from BaseRealm.k.get() during construction sees
                    // this row and column info, and the reset runs even if construction throws.
                    objectContext.a(realm, table.g(rowIndex), realm.l().a(Group.class), false, Collections.<String> emptyList());
                    realmObject = new GroupRealmProxy();
                    // Cached before update runs, so any cache lookup of this source object during
                    // the child updates returns this proxy instead of processing the object again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // copy receives the caller's update flag, not canUpdate, so its child copyOrUpdate calls
        // still get the original flag after a failed lookup.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    // Creates a new row keyed by the source's id, caches it at once, and then copies every other
    // field. The id is given only at creation, because realmSet$id on the returned proxy never
    // writes. Link lists are refilled in source order, reusing cached children and otherwise
    // delegating to each child proxy's copyOrUpdate with the same update flag. A null source list
    // leaves the new row's list untouched.
    public static Group copy(Realm realm, Group newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Group) cachedRealmObject;
        }
        Group realmObject = realm.a(Group.class, ((GroupRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached before any list is copied, so a lookup of this source in the shared cache during
        // the recursive copies below returns this object rather than creating a second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((GroupRealmProxyInterface) realmObject).realmSet$idRef(((GroupRealmProxyInterface) newObject).realmGet$idRef());
        ((GroupRealmProxyInterface) realmObject).realmSet$name(((GroupRealmProxyInterface) newObject).realmGet$name());
        ((GroupRealmProxyInterface) realmObject).realmSet$description(((GroupRealmProxyInterface) newObject).realmGet$description());
        ((GroupRealmProxyInterface) realmObject).realmSet$isFavorite(((GroupRealmProxyInterface) newObject).realmGet$isFavorite());
        ((GroupRealmProxyInterface) realmObject).realmSet$openCount(((GroupRealmProxyInterface) newObject).realmGet$openCount());

        RealmList<Item> itemsList = ((GroupRealmProxyInterface) newObject).realmGet$items();
        if (itemsList != null) {
            RealmList<Item> items = ((GroupRealmProxyInterface) realmObject).realmGet$items();
            // Cleared before adding, so the result holds exactly the source's elements in source
            // order.
            items.clear();
            for (int i = 0; i < itemsList.size(); i++) {
                Item itemsItem = itemsList.get(i);
                // Checked for each element, so a child already present in cache is linked without
                // calling ItemRealmProxy.copyOrUpdate again.
                Item cacheitems = (Item) cache.get(itemsItem);
                if (cacheitems != null) {
                    items.add(cacheitems);
                } else {
                    items.add(ItemRealmProxy.copyOrUpdate(realm, itemsItem, update, cache));
                }
            }
        }

        // Same clear-and-refill as for items; tags not in cache go through
        // TagRealmProxy.copyOrUpdate.
        RealmList<Tag> tagsList = ((GroupRealmProxyInterface) newObject).realmGet$tags();
        if (tagsList != null) {
            RealmList<Tag> tags = ((GroupRealmProxyInterface) realmObject).realmGet$tags();
            tags.clear();
            for (int i = 0; i < tagsList.size(); i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cachetags = (Tag) cache.get(tagsItem);
                if (cachetags != null) {
                    tags.add(cachetags);
                } else {
                    tags.add(TagRealmProxy.copyOrUpdate(realm, tagsItem, update, cache));
                }
            }
        }

        // Same clear-and-refill as for items; custom areas not in cache go through
        // CustomAreaRealmProxy.copyOrUpdate.
        RealmList<CustomArea> customAreasList = ((GroupRealmProxyInterface) newObject).realmGet$customAreas();
        if (customAreasList != null) {
            RealmList<CustomArea> customAreas = ((GroupRealmProxyInterface) realmObject).realmGet$customAreas();
            customAreas.clear();
            for (int i = 0; i < customAreasList.size(); i++) {
                CustomArea customAreasItem = customAreasList.get(i);
                CustomArea cachecustomAreas = (CustomArea) cache.get(customAreasItem);
                if (cachecustomAreas != null) {
                    customAreas.add(cachecustomAreas);
                } else {
                    customAreas.add(CustomAreaRealmProxy.copyOrUpdate(realm, customAreasItem, update, cache));
                }
            }
        }

        // Same clear-and-refill as for items; action histories not in cache go through
        // ActionHistoryRealmProxy.copyOrUpdate.
        RealmList<ActionHistory> actionHistoriesList = ((GroupRealmProxyInterface) newObject).realmGet$actionHistories();
        if (actionHistoriesList != null) {
            RealmList<ActionHistory> actionHistories = ((GroupRealmProxyInterface) realmObject).realmGet$actionHistories();
            actionHistories.clear();
            for (int i = 0; i < actionHistoriesList.size(); i++) {
                ActionHistory actionHistoriesItem = actionHistoriesList.get(i);
                ActionHistory cacheactionHistories = (ActionHistory) cache.get(actionHistoriesItem);
                if (cacheactionHistories != null) {
                    actionHistories.add(cacheactionHistories);
                } else {
                    actionHistories.add(ActionHistoryRealmProxy.copyOrUpdate(realm, actionHistoriesItem, update, cache));
                }
            }
        }

        ((GroupRealmProxyInterface) realmObject).realmSet$createDate(((GroupRealmProxyInterface) newObject).realmGet$createDate());
        ((GroupRealmProxyInterface) realmObject).realmSet$updateDate(((GroupRealmProxyInterface) newObject).realmGet$updateDate());
        ((GroupRealmProxyInterface) realmObject).realmSet$photoPath(((GroupRealmProxyInterface) newObject).realmGet$photoPath());
        ((GroupRealmProxyInterface) realmObject).realmSet$hexColor(((GroupRealmProxyInterface) newObject).realmGet$hexColor());
        return realmObject;
    }

    // Writes the object directly into the native table and returns its row index. The row is found
    // by id or created, recorded in cache, and every column is overwritten from the object, with
    // nullable columns set to null when the object holds null. Linked objects are written through
    // their own proxy's insertOrUpdate unless cache already holds their row index.
    public static long insertOrUpdate(Realm realm, Group object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().c() != null && ((RealmObjectProxy)object).b().c().getPath().equals(realm.getPath())) {
            // Returns the row index through the proxy's state, without writing anything or adding
            // to cache.
            return ((RealmObjectProxy)object).b().d().d();
        }
        Table table = realm.b(Group.class);
        // The native pointer is fetched once and used for every scalar write below; link lists
        // instead go through an OsList opened on table.g(rowIndex).
        long tableNativePtr = table.getNativePtr();
        GroupRealmProxy.GroupColumnInfo columnInfo = (GroupRealmProxy.GroupColumnInfo) realm.l().a(Group.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((GroupRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        // A null id skips the search and leaves -1, so the object always reaches
        // createRowWithPrimaryKey with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 is the not-found result of the search as well as the initial value, so both "no
        // match" and "null id" create a row here.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded before the links are written, so any later cache.get for this object during the
        // child writes below returns this row index.
        cache.put(object, rowIndex);
        String realmGet$idRef = ((GroupRealmProxyInterface)object).realmGet$idRef();
        if (realmGet$idRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idRefIndex, rowIndex, realmGet$idRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idRefIndex, rowIndex, false);
        }
        String realmGet$name = ((GroupRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$description = ((GroupRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        // The two primitive fields have no null branch and are written as they are.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((GroupRealmProxyInterface)object).realmGet$isFavorite(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.openCountIndex, rowIndex, ((GroupRealmProxyInterface)object).realmGet$openCount(), false);

        // The link list is opened on the row just found or created. Same-size lists are
        // overwritten by position with the child row indices; otherwise f() runs and the indices
        // are appended through b(...). For example, 2 stored links and a 2-element list give two
        // d(i, ...) calls, while a null list gives f() and no appends.
        OsList itemsOsList = new OsList(table.g(rowIndex), columnInfo.itemsIndex);
        RealmList<Item> itemsList = ((GroupRealmProxyInterface) object).realmGet$items();
        if (itemsList != null && itemsList.size() == itemsOsList.g()) {
            int objects = itemsList.size();
            for (int i = 0; i < objects; i++) {
                Item itemsItem = itemsList.get(i);
                Long cacheItemIndexitems = cache.get(itemsItem);
                // A child missing from cache is inserted first, and the row index it returns is
                // the one linked.
                if (cacheItemIndexitems == null) {
                    cacheItemIndexitems = ItemRealmProxy.insertOrUpdate(realm, itemsItem, cache);
                }
                itemsOsList.d(i, cacheItemIndexitems);
            }
        } else {
            itemsOsList.f();
            if (itemsList != null) {
                for (Item itemsItem : itemsList) {
                    Long cacheItemIndexitems = cache.get(itemsItem);
                    if (cacheItemIndexitems == null) {
                        cacheItemIndexitems = ItemRealmProxy.insertOrUpdate(realm, itemsItem, cache);
                    }
                    itemsOsList.b(cacheItemIndexitems);
                }
            }
        }

        // Same position-or-append handling as items; tags missing from cache are written through
        // TagRealmProxy.insertOrUpdate.
        OsList tagsOsList = new OsList(table.g(rowIndex), columnInfo.tagsIndex);
        RealmList<Tag> tagsList = ((GroupRealmProxyInterface) object).realmGet$tags();
        if (tagsList != null && tagsList.size() == tagsOsList.g()) {
            int objects = tagsList.size();
            for (int i = 0; i < objects; i++) {
                Tag tagsItem = tagsList.get(i);
                Long cacheItemIndextags = cache.get(tagsItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                }
                tagsOsList.d(i, cacheItemIndextags);
            }
        } else {
            tagsOsList.f();
            if (tagsList != null) {
                for (Tag tagsItem : tagsList) {
                    Long cacheItemIndextags = cache.get(tagsItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                    }
                    tagsOsList.b(cacheItemIndextags);
                }
            }
        }

        // Same position-or-append handling as items; custom areas missing from cache are written
        // through CustomAreaRealmProxy.insertOrUpdate.
        OsList customAreasOsList = new OsList(table.g(rowIndex), columnInfo.customAreasIndex);
        RealmList<CustomArea> customAreasList = ((GroupRealmProxyInterface) object).realmGet$customAreas();
        if (customAreasList != null && customAreasList.size() == customAreasOsList.g()) {
            int objects = customAreasList.size();
            for (int i = 0; i < objects; i++) {
                CustomArea customAreasItem = customAreasList.get(i);
                Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                if (cacheItemIndexcustomAreas == null) {
                    cacheItemIndexcustomAreas = CustomAreaRealmProxy.insertOrUpdate(realm, customAreasItem, cache);
                }
                customAreasOsList.d(i, cacheItemIndexcustomAreas);
            }
        } else {
            customAreasOsList.f();
            if (customAreasList != null) {
                for (CustomArea customAreasItem : customAreasList) {
                    Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                    if (cacheItemIndexcustomAreas == null) {
                        cacheItemIndexcustomAreas = CustomAreaRealmProxy.insertOrUpdate(realm, customAreasItem, cache);
                    }
                    customAreasOsList.b(cacheItemIndexcustomAreas);
                }
            }
        }

        // Same position-or-append handling as items; action histories missing from cache are
        // written through ActionHistoryRealmProxy.insertOrUpdate.
        OsList actionHistoriesOsList = new OsList(table.g(rowIndex), columnInfo.actionHistoriesIndex);
        RealmList<ActionHistory> actionHistoriesList = ((GroupRealmProxyInterface) object).realmGet$actionHistories();
        if (actionHistoriesList != null && actionHistoriesList.size() == actionHistoriesOsList.g()) {
            int objects = actionHistoriesList.size();
            for (int i = 0; i < objects; i++) {
                ActionHistory actionHistoriesItem = actionHistoriesList.get(i);
                Long cacheItemIndexactionHistories = cache.get(actionHistoriesItem);
                if (cacheItemIndexactionHistories == null) {
                    cacheItemIndexactionHistories = ActionHistoryRealmProxy.insertOrUpdate(realm, actionHistoriesItem, cache);
                }
                actionHistoriesOsList.d(i, cacheItemIndexactionHistories);
            }
        } else {
            actionHistoriesOsList.f();
            if (actionHistoriesList != null) {
                for (ActionHistory actionHistoriesItem : actionHistoriesList) {
                    Long cacheItemIndexactionHistories = cache.get(actionHistoriesItem);
                    if (cacheItemIndexactionHistories == null) {
                        cacheItemIndexactionHistories = ActionHistoryRealmProxy.insertOrUpdate(realm, actionHistoriesItem, cache);
                    }
                    actionHistoriesOsList.b(cacheItemIndexactionHistories);
                }
            }
        }

        // Dates are stored as their getTime() millisecond value through nativeSetTimestamp; a null
        // date sets the column to null.
        Date realmGet$createDate = ((GroupRealmProxyInterface)object).realmGet$createDate();
        if (realmGet$createDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
        }
        Date realmGet$updateDate = ((GroupRealmProxyInterface)object).realmGet$updateDate();
        if (realmGet$updateDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateDateIndex, rowIndex, false);
        }
        String realmGet$photoPath = ((GroupRealmProxyInterface)object).realmGet$photoPath();
        if (realmGet$photoPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoPathIndex, rowIndex, realmGet$photoPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoPathIndex, rowIndex, false);
        }
        // Last column written; the returned rowIndex is the same value placed in cache for this
        // object.
        String realmGet$hexColor = ((GroupRealmProxyInterface)object).realmGet$hexColor();
        if (realmGet$hexColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hexColorIndex, rowIndex, realmGet$hexColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hexColorIndex, rowIndex, false);
        }
        return rowIndex;
    }

    // Performs the same per-object writes as insertOrUpdate, but fetches the table, its native
    // pointer and the column info once for the whole batch. Objects already in cache are skipped
    // entirely, so a duplicate in the iterator is written only the first time. Every element must
    // be a Group, or the cast throws ClassCastException. An empty iterator writes nothing.
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(Group.class);
        long tableNativePtr = table.getNativePtr();
        GroupRealmProxy.GroupColumnInfo columnInfo = (GroupRealmProxy.GroupColumnInfo) realm.l().a(Group.class);
        long pkColumnIndex = columnInfo.idIndex;
        Group object = null;
        while (objects.hasNext()) {
            object = (Group) objects.next();
            if(!cache.containsKey(object)) {
                // A proxy already in this realm only has its current row index recorded in cache,
                // so later elements or links that refer to it reuse that index.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().c() != null && ((RealmObjectProxy)object).b().c().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).b().d().d());
                    continue;
                }
                // A null id skips the search and leads straight to row creation, as in
                // insertOrUpdate.
                String primaryKeyValue = ((GroupRealmProxyInterface) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Recorded before any field or link is written, so child inserts that look this
                // object up get this row index.
                cache.put(object, rowIndex);
                String realmGet$idRef = ((GroupRealmProxyInterface)object).realmGet$idRef();
                if (realmGet$idRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idRefIndex, rowIndex, realmGet$idRef, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idRefIndex, rowIndex, false);
                }
                String realmGet$name = ((GroupRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$description = ((GroupRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((GroupRealmProxyInterface)object).realmGet$isFavorite(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.openCountIndex, rowIndex, ((GroupRealmProxyInterface)object).realmGet$openCount(), false);

                // Link handling matches insertOrUpdate: an equal count overwrites by position, any
                // other count runs f() and appends, and children missing from cache are inserted
                // through their proxy first.
                OsList itemsOsList = new OsList(table.g(rowIndex), columnInfo.itemsIndex);
                RealmList<Item> itemsList = ((GroupRealmProxyInterface) object).realmGet$items();
                if (itemsList != null && itemsList.size() == itemsOsList.g()) {
                    int objectCount = itemsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Item itemsItem = itemsList.get(i);
                        Long cacheItemIndexitems = cache.get(itemsItem);
                        if (cacheItemIndexitems == null) {
                            cacheItemIndexitems = ItemRealmProxy.insertOrUpdate(realm, itemsItem, cache);
                        }
                        itemsOsList.d(i, cacheItemIndexitems);
                    }
                } else {
                    itemsOsList.f();
                    if (itemsList != null) {
                        for (Item itemsItem : itemsList) {
                            Long cacheItemIndexitems = cache.get(itemsItem);
                            if (cacheItemIndexitems == null) {
                                cacheItemIndexitems = ItemRealmProxy.insertOrUpdate(realm, itemsItem, cache);
                            }
                            itemsOsList.b(cacheItemIndexitems);
                        }
                    }
                }

                // Same position-or-append handling for tags, through TagRealmProxy.insertOrUpdate
                // for uncached children.
                OsList tagsOsList = new OsList(table.g(rowIndex), columnInfo.tagsIndex);
                RealmList<Tag> tagsList = ((GroupRealmProxyInterface) object).realmGet$tags();
                if (tagsList != null && tagsList.size() == tagsOsList.g()) {
                    int objectCount = tagsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Tag tagsItem = tagsList.get(i);
                        Long cacheItemIndextags = cache.get(tagsItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                        }
                        tagsOsList.d(i, cacheItemIndextags);
                    }
                } else {
                    tagsOsList.f();
                    if (tagsList != null) {
                        for (Tag tagsItem : tagsList) {
                            Long cacheItemIndextags = cache.get(tagsItem);
                            if (cacheItemIndextags == null) {
                                cacheItemIndextags = TagRealmProxy.insertOrUpdate(realm, tagsItem, cache);
                            }
                            tagsOsList.b(cacheItemIndextags);
                        }
                    }
                }

                // Same position-or-append handling for custom areas, through
                // CustomAreaRealmProxy.insertOrUpdate for uncached children.
                OsList customAreasOsList = new OsList(table.g(rowIndex), columnInfo.customAreasIndex);
                RealmList<CustomArea> customAreasList = ((GroupRealmProxyInterface) object).realmGet$customAreas();
                if (customAreasList != null && customAreasList.size() == customAreasOsList.g()) {
                    int objectCount = customAreasList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CustomArea customAreasItem = customAreasList.get(i);
                        Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                        if (cacheItemIndexcustomAreas == null) {
                            cacheItemIndexcustomAreas = CustomAreaRealmProxy.insertOrUpdate(realm, customAreasItem, cache);
                        }
                        customAreasOsList.d(i, cacheItemIndexcustomAreas);
                    }
                } else {
                    customAreasOsList.f();
                    if (customAreasList != null) {
                        for (CustomArea customAreasItem : customAreasList) {
                            Long cacheItemIndexcustomAreas = cache.get(customAreasItem);
                            if (cacheItemIndexcustomAreas == null) {
                                cacheItemIndexcustomAreas = CustomAreaRealmProxy.insertOrUpdate(realm, customAreasItem, cache);
                            }
                            customAreasOsList.b(cacheItemIndexcustomAreas);
                        }
                    }
                }

                // Same position-or-append handling for action histories, through
                // ActionHistoryRealmProxy.insertOrUpdate for uncached children.
                OsList actionHistoriesOsList = new OsList(table.g(rowIndex), columnInfo.actionHistoriesIndex);
                RealmList<ActionHistory> actionHistoriesList = ((GroupRealmProxyInterface) object).realmGet$actionHistories();
                if (actionHistoriesList != null && actionHistoriesList.size() == actionHistoriesOsList.g()) {
                    int objectCount = actionHistoriesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ActionHistory actionHistoriesItem = actionHistoriesList.get(i);
                        Long cacheItemIndexactionHistories = cache.get(actionHistoriesItem);
                        if (cacheItemIndexactionHistories == null) {
                            cacheItemIndexactionHistories = ActionHistoryRealmProxy.insertOrUpdate(realm, actionHistoriesItem, cache);
                        }
                        actionHistoriesOsList.d(i, cacheItemIndexactionHistories);
                    }
                } else {
                    actionHistoriesOsList.f();
                    if (actionHistoriesList != null) {
                        for (ActionHistory actionHistoriesItem : actionHistoriesList) {
                            Long cacheItemIndexactionHistories = cache.get(actionHistoriesItem);
                            if (cacheItemIndexactionHistories == null) {
                                cacheItemIndexactionHistories = ActionHistoryRealmProxy.insertOrUpdate(realm, actionHistoriesItem, cache);
                            }
                            actionHistoriesOsList.b(cacheItemIndexactionHistories);
                        }
                    }
                }

                // Dates are written as getTime() milliseconds, and null dates are set to null, as
                // in insertOrUpdate.
                Date realmGet$createDate = ((GroupRealmProxyInterface)object).realmGet$createDate();
                if (realmGet$createDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
                }
                Date realmGet$updateDate = ((GroupRealmProxyInterface)object).realmGet$updateDate();
                if (realmGet$updateDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updateDateIndex, rowIndex, false);
                }
                String realmGet$photoPath = ((GroupRealmProxyInterface)object).realmGet$photoPath();
                if (realmGet$photoPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photoPathIndex, rowIndex, realmGet$photoPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.photoPathIndex, rowIndex, false);
                }
                String realmGet$hexColor = ((GroupRealmProxyInterface)object).realmGet$hexColor();
                if (realmGet$hexColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hexColorIndex, rowIndex, realmGet$hexColor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hexColorIndex, rowIndex, false);
                }
            }
        }
    }

    // Builds an unmanaged Group from a managed one, following links down to maxDepth. It returns
    // null when currentDepth exceeds maxDepth or realmObject is null. cache maps each managed
    // object to its copy and the depth that copy was filled at. A copy filled at the same or a
    // shallower depth is returned as it is; reaching the object at a shallower depth than before
    // refills the same instance so its lists can reach further.
    public static Group createDetachedCopy(Group realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Group unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Group();
            // Cached before any field is filled, so a link cycle that reaches this object again at
            // a deeper level returns this partly filled copy instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Group)cachedObject.b;
            } else {
                unmanagedObject = (Group)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$id(((GroupRealmProxyInterface) realmObject).realmGet$id());
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$idRef(((GroupRealmProxyInterface) realmObject).realmGet$idRef());
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$name(((GroupRealmProxyInterface) realmObject).realmGet$name());
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$description(((GroupRealmProxyInterface) realmObject).realmGet$description());
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$isFavorite(((GroupRealmProxyInterface) realmObject).realmGet$isFavorite());
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$openCount(((GroupRealmProxyInterface) realmObject).realmGet$openCount());
        // At the depth limit each link list is set to null rather than to an empty list. Below the
        // limit a new list is always created, even when the managed list is empty.
        if (currentDepth == maxDepth) {
            ((GroupRealmProxyInterface) unmanagedObject).realmSet$items(null);
        } else {
            RealmList<Item> managediems = ((GroupRealmProxyInterface) realmObject).realmGet$items();
            RealmList<Item> unmanageditems = new RealmList<Item>();
            ((GroupRealmProxyInterface) unmanagedObject).realmSet$items(unmanageditems);
            // nextDepth is at most maxDepth here, because reaching this branch requires
            // currentDepth to be below maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managediems.size();
            for (int i = 0; i < size; i++) {
                Item item = ItemRealmProxy.createDetachedCopy(managediems.get(i), nextDepth, maxDepth, cache);
                unmanageditems.add(item);
            }
        }
        // Same depth rule and element-by-element copying as for items, through
        // TagRealmProxy.createDetachedCopy.
        if (currentDepth == maxDepth) {
            ((GroupRealmProxyInterface) unmanagedObject).realmSet$tags(null);
        } else {
            RealmList<Tag> managedtags = ((GroupRealmProxyInterface) realmObject).realmGet$tags();
            RealmList<Tag> unmanagedtags = new RealmList<Tag>();
            ((GroupRealmProxyInterface) unmanagedObject).realmSet$tags(unmanagedtags);
            int nextDepth = currentDepth + 1;
            int size = managedtags.size();
            for (int i = 0; i < size; i++) {
                Tag item = TagRealmProxy.createDetachedCopy(managedtags.get(i), nextDepth, maxDepth, cache);
                unmanagedtags.add(item);
            }
        }
        // Same depth rule and element-by-element copying as for items, through
        // CustomAreaRealmProxy.createDetachedCopy.
        if (currentDepth == maxDepth) {
            ((GroupRealmProxyInterface) unmanagedObject).realmSet$customAreas(null);
        } else {
            RealmList<CustomArea> managedcustomAreas = ((GroupRealmProxyInterface) realmObject).realmGet$customAreas();
            RealmList<CustomArea> unmanagedcustomAreas = new RealmList<CustomArea>();
            ((GroupRealmProxyInterface) unmanagedObject).realmSet$customAreas(unmanagedcustomAreas);
            int nextDepth = currentDepth + 1;
            int size = managedcustomAreas.size();
            for (int i = 0; i < size; i++) {
                CustomArea item = CustomAreaRealmProxy.createDetachedCopy(managedcustomAreas.get(i), nextDepth, maxDepth, cache);
                unmanagedcustomAreas.add(item);
            }
        }
        // Same depth rule and element-by-element copying as for items, through
        // ActionHistoryRealmProxy.createDetachedCopy.
        if (currentDepth == maxDepth) {
            ((GroupRealmProxyInterface) unmanagedObject).realmSet$actionHistories(null);
        } else {
            RealmList<ActionHistory> managedactionHistories = ((GroupRealmProxyInterface) realmObject).realmGet$actionHistories();
            RealmList<ActionHistory> unmanagedactionHistories = new RealmList<ActionHistory>();
            ((GroupRealmProxyInterface) unmanagedObject).realmSet$actionHistories(unmanagedactionHistories);
            int nextDepth = currentDepth + 1;
            int size = managedactionHistories.size();
            for (int i = 0; i < size; i++) {
                ActionHistory item = ActionHistoryRealmProxy.createDetachedCopy(managedactionHistories.get(i), nextDepth, maxDepth, cache);
                unmanagedactionHistories.add(item);
            }
        }
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$createDate(((GroupRealmProxyInterface) realmObject).realmGet$createDate());
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$updateDate(((GroupRealmProxyInterface) realmObject).realmGet$updateDate());
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$photoPath(((GroupRealmProxyInterface) realmObject).realmGet$photoPath());
        ((GroupRealmProxyInterface) unmanagedObject).realmSet$hexColor(((GroupRealmProxyInterface) realmObject).realmGet$hexColor());
        return unmanagedObject;
    }

    // Overwrites every field of the managed realmObject from newObject except id, which was used
    // to find the row. Each link list is rewritten with children passed through their proxy's
    // copyOrUpdate, with update fixed to true, and cached children are reused. A null source list
    // empties the target list, whereas in copy a null source list leaves the target untouched.
    static Group update(Realm realm, Group realmObject, Group newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((GroupRealmProxyInterface) realmObject).realmSet$idRef(((GroupRealmProxyInterface) newObject).realmGet$idRef());
        ((GroupRealmProxyInterface) realmObject).realmSet$name(((GroupRealmProxyInterface) newObject).realmGet$name());
        ((GroupRealmProxyInterface) realmObject).realmSet$description(((GroupRealmProxyInterface) newObject).realmGet$description());
        ((GroupRealmProxyInterface) realmObject).realmSet$isFavorite(((GroupRealmProxyInterface) newObject).realmGet$isFavorite());
        ((GroupRealmProxyInterface) realmObject).realmSet$openCount(((GroupRealmProxyInterface) newObject).realmGet$openCount());
        RealmList<Item> itemsList = ((GroupRealmProxyInterface) newObject).realmGet$items();
        RealmList<Item> itemsRealmList = ((GroupRealmProxyInterface) realmObject).realmGet$items();
        // Equal sizes reuse positions. With 2 stored items and 2 source items, set(0, ...) and
        // set(1, ...) replace the links; with 3 source items the list is cleared and all 3 are
        // added.
        if (itemsList != null && itemsList.size() == itemsRealmList.size()) {
            int objects = itemsList.size();
            for (int i = 0; i < objects; i++) {
                Item itemsItem = itemsList.get(i);
                Item cacheitems = (Item) cache.get(itemsItem);
                if (cacheitems != null) {
                    itemsRealmList.set(i, cacheitems);
                } else {
                    // update is passed as true here regardless of the flag the outer copyOrUpdate
                    // received.
                    itemsRealmList.set(i, ItemRealmProxy.copyOrUpdate(realm, itemsItem, true, cache));
                }
            }
        } else {
            // Reached for a null source list too, which leaves the target list empty after
            // clear().
            itemsRealmList.clear();
            if (itemsList != null) {
                for (int i = 0; i < itemsList.size(); i++) {
                    Item itemsItem = itemsList.get(i);
                    Item cacheitems = (Item) cache.get(itemsItem);
                    if (cacheitems != null) {
                        itemsRealmList.add(cacheitems);
                    } else {
                        itemsRealmList.add(ItemRealmProxy.copyOrUpdate(realm, itemsItem, true, cache));
                    }
                }
            }
        }
        // Same set-by-position or clear-and-add handling as items, applied to tags through
        // TagRealmProxy.copyOrUpdate.
        RealmList<Tag> tagsList = ((GroupRealmProxyInterface) newObject).realmGet$tags();
        RealmList<Tag> tagsRealmList = ((GroupRealmProxyInterface) realmObject).realmGet$tags();
        if (tagsList != null && tagsList.size() == tagsRealmList.size()) {
            int objects = tagsList.size();
            for (int i = 0; i < objects; i++) {
                Tag tagsItem = tagsList.get(i);
                Tag cachetags = (Tag) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsRealmList.set(i, cachetags);
                } else {
                    tagsRealmList.set(i, TagRealmProxy.copyOrUpdate(realm, tagsItem, true, cache));
                }
            }
        } else {
            tagsRealmList.clear();
            if (tagsList != null) {
                for (int i = 0; i < tagsList.size(); i++) {
                    Tag tagsItem = tagsList.get(i);
                    Tag cachetags = (Tag) cache.get(tagsItem);
                    if (cachetags != null) {
                        tagsRealmList.add(cachetags);
                    } else {
                        tagsRealmList.add(TagRealmProxy.copyOrUpdate(realm, tagsItem, true, cache));
                    }
                }
            }
        }
        // Same set-by-position or clear-and-add handling as items, applied to custom areas through
        // CustomAreaRealmProxy.copyOrUpdate.
        RealmList<CustomArea> customAreasList = ((GroupRealmProxyInterface) newObject).realmGet$customAreas();
        RealmList<CustomArea> customAreasRealmList = ((GroupRealmProxyInterface) realmObject).realmGet$customAreas();
        if (customAreasList != null && customAreasList.size() == customAreasRealmList.size()) {
            int objects = customAreasList.size();
            for (int i = 0; i < objects; i++) {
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
        // Same set-by-position or clear-and-add handling as items, applied to action histories
        // through ActionHistoryRealmProxy.copyOrUpdate.
        RealmList<ActionHistory> actionHistoriesList = ((GroupRealmProxyInterface) newObject).realmGet$actionHistories();
        RealmList<ActionHistory> actionHistoriesRealmList = ((GroupRealmProxyInterface) realmObject).realmGet$actionHistories();
        if (actionHistoriesList != null && actionHistoriesList.size() == actionHistoriesRealmList.size()) {
            int objects = actionHistoriesList.size();
            for (int i = 0; i < objects; i++) {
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
        ((GroupRealmProxyInterface) realmObject).realmSet$createDate(((GroupRealmProxyInterface) newObject).realmGet$createDate());
        ((GroupRealmProxyInterface) realmObject).realmSet$updateDate(((GroupRealmProxyInterface) newObject).realmGet$updateDate());
        ((GroupRealmProxyInterface) realmObject).realmSet$photoPath(((GroupRealmProxyInterface) newObject).realmGet$photoPath());
        ((GroupRealmProxyInterface) realmObject).realmSet$hexColor(((GroupRealmProxyInterface) newObject).realmGet$hexColor());
        return realmObject;
    }

    // Returns "Invalid object" without reading any field when RealmObject.c(this) is false.
    // Otherwise it prints every field as {name:value} inside "Group = proxy[...]". Absent Strings
    // and Dates appear as the text null, and each link list appears only as its size, for example
    // {items:RealmList<Item>[3]}. The linked objects themselves are never printed.
    @Override
    public String toString() {
        if (!RealmObject.c(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Group = proxy[");
        stringBuilder.append("{id:");
        // Appended without a null test; StringBuilder.append writes the text null for a null
        // String anyway.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idRef:");
        stringBuilder.append(realmGet$idRef() != null ? realmGet$idRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavorite:");
        stringBuilder.append(realmGet$isFavorite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{openCount:");
        stringBuilder.append(realmGet$openCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items:");
        // Calling the getter here also creates and caches the items list wrapper if it did not
        // exist yet.
        stringBuilder.append("RealmList<Item>[").append(realmGet$items().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<Tag>[").append(realmGet$tags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customAreas:");
        stringBuilder.append("RealmList<CustomArea>[").append(realmGet$customAreas().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionHistories:");
        stringBuilder.append("RealmList<ActionHistory>[").append(realmGet$actionHistories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createDate:");
        stringBuilder.append(realmGet$createDate() != null ? realmGet$createDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateDate:");
        stringBuilder.append(realmGet$updateDate() != null ? realmGet$updateDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photoPath:");
        stringBuilder.append(realmGet$photoPath() != null ? realmGet$photoPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hexColor:");
        stringBuilder.append(realmGet$hexColor() != null ? realmGet$hexColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Returns the live ProxyState, which is null until a() has run.
    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    // Combines the realm path, table name and row index with the 17/31 scheme. These are the same
    // three values equals compares, so equal proxies hash alike, and stored field values play no
    // part. The row index is folded to 32 bits by XOR of its halves: row 5 contributes 5, and row
    // 2^32 + 5 contributes 1 XOR 5 = 4.
    @Override
    public int hashCode() {
        String realmName = proxyState.c().getPath();
        String tableName = proxyState.d().e().e();
        long rowIndex = proxyState.d().d();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    // Requires the exact class GroupRealmProxy, so a plain Group or any subclass is never equal to
    // a proxy. Two distinct proxy instances are equal when they refer to the same row index of the
    // same table in a realm with the same path. Path and table name are compared null-safely.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GroupRealmProxy.class != o.getClass()) return false;

        GroupRealmProxy aGroup = (GroupRealmProxy)o;

        String path = proxyState.c().getPath();
        String otherPath = aGroup.proxyState.c().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().e().e();
        String otherTableName = aGroup.proxyState.d().e().e();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, as a primitive long, after both names have matched.
        if (proxyState.d().d() != aGroup.proxyState.d().d()) return false;

        return true;
    }
}
