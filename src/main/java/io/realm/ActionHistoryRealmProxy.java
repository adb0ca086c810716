/*
 * Maps the ActionHistory entity onto a stored table row. Its accessors read and write the row's
 * five columns by index. Its static helpers copy plain objects into a Realm, update existing rows
 * by primary key, bulk-insert, and build detached copies down to a depth limit. Column indexes
 * live in ColumnInfo, looked up by field name, and each proxy's link to its row lives in
 * proxyState, set once by a() from the context that copyOrUpdate fills before creating a proxy.
 * The customAreas list links to CustomArea rows, so every copy and insert path recurses into
 * CustomAreaRealmProxy and shares one cache map, which keeps each source object mapped to a single
 * target.
 */
package io.realm;

import com.belnonia.android.smartinventory.object.db.ActionHistory;
import com.belnonia.android.smartinventory.object.db.CustomArea;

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

public class ActionHistoryRealmProxy extends ActionHistory
    implements RealmObjectProxy, ActionHistoryRealmProxyInterface {

  /**
   * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
   * gets the same instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column indexes for this object's table, set in a() from the context rather than in the
   * constructor.
   */
  private ActionHistoryRealmProxy.ColumnInfo columnInfo;
  /**
   * Null until a() runs; every accessor and b() dereference it.
   */
  private y<ActionHistory> proxyState;
  /**
   * Wrapper over the stored customAreas list, built on the first realmGet$customAreas call so that
   * later calls return the same object.
   */
  private e0<CustomArea> customAreasRealmList;

  /**
   * Resolves each of the five field names to its column index in the "ActionHistory" schema; the 5
   * passed to the superclass equals the number of lookups below.
   */
  static final class ColumnInfo extends io.realm.internal.c {
    long idIndex;
    long operationCodeIndex;
    long operationDetailIndex;
    long changeDateIndex;
    long customAreasIndex;

    ColumnInfo(OsSchemaInfo schemaInfo) {
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ActionHistory");
      this.idIndex = this.a("id", objectSchemaInfo);
      this.operationCodeIndex = this.a("operationCode", objectSchemaInfo);
      this.operationDetailIndex = this.a("operationDetail", objectSchemaInfo);
      this.changeDateIndex = this.a("changeDate", objectSchemaInfo);
      this.customAreasIndex = this.a("customAreas", objectSchemaInfo);
    }

    /**
     * Copies all five indexes from src into dst; both must be this ColumnInfo type or the casts
     * throw ClassCastException.
     */
    @Override
    protected final void a(io.realm.internal.c src, io.realm.internal.c dst) {
      final ActionHistoryRealmProxy.ColumnInfo srcInfo = (ActionHistoryRealmProxy.ColumnInfo) src;
      final ActionHistoryRealmProxy.ColumnInfo dstInfo = (ActionHistoryRealmProxy.ColumnInfo) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.operationCodeIndex = srcInfo.operationCodeIndex;
      dstInfo.operationDetailIndex = srcInfo.operationDetailIndex;
      dstInfo.changeDateIndex = srcInfo.changeDateIndex;
      dstInfo.customAreasIndex = srcInfo.customAreasIndex;
    }
  }

  static {
    List<String> fieldNames = new ArrayList<>(5);
    fieldNames.add("id");
    fieldNames.add("operationCode");
    fieldNames.add("operationDetail");
    fieldNames.add("changeDate");
    fieldNames.add("customAreas");
    Collections.unmodifiableList(fieldNames);
  }

  ActionHistoryRealmProxy() {
    proxyState.f();
  }

  /**
   * Runs at most once per proxy, because a non-null proxyState returns early. Otherwise it takes
   * the column info and the remaining state from the context held in b.k, which copyOrUpdate fills
   * just before creating a proxy and resets in its finally block.
   */
  @Override
  public void a() {
    if (proxyState != null) {
      return;
    }
    final b.e_2 context = b.k.get();
    // The cast requires the context to hold ActionHistory column info.
    columnInfo = (ActionHistoryRealmProxy.ColumnInfo) context.c();
    proxyState = new y<>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$id() {
    proxyState.c().d();
    return proxyState.d().l(columnInfo.idIndex);
  }

  /**
   * Never changes the id: when proxyState.e() is true the value is ignored, and otherwise the call
   * throws. This is why copy passes the id when the object is created instead of setting it
   * afterwards.
   */
  @Override
  public void realmSet$id(String value) {
    if (!proxyState.e()) {
      // Primary Key
      proxyState.c().d();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$operationCode() {
    proxyState.c().d();
    return (int) proxyState.d().b(columnInfo.operationCodeIndex);
  }

  /**
   * There are two write paths. If proxyState.e() is true, the value goes through the row's table
   * with the row index and a trailing true, but only when proxyState.a() is also true; otherwise
   * the value is dropped. If e() is false, the value is written straight to the row. The string
   * and date setters below follow the same split.
   */
  @Override
  public void realmSet$operationCode(int value) {
    if (proxyState.e()) {
      if (proxyState.a()) {
        final io.realm.internal.m row = proxyState.d();
        row.e().a(columnInfo.operationCodeIndex, row.d(), value, true);
      }
    } else {
      proxyState.c().d();
      proxyState.d().a(columnInfo.operationCodeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$operationDetail() {
    proxyState.c().d();
    return proxyState.d().l(columnInfo.operationDetailIndex);
  }

  /**
   * Null goes through a separate call on each path: the table call without a value, or h() on the
   * row, after which the method returns before the value write.
   */
  @Override
  public void realmSet$operationDetail(String value) {
    if (proxyState.e()) {
      if (proxyState.a()) {
        final io.realm.internal.m row = proxyState.d();
        if (value == null) {
          row.e().a(columnInfo.operationDetailIndex, row.d(), true);
        } else {
          row.e().a(columnInfo.operationDetailIndex, row.d(), value, true);
        }
      }
    } else {
      proxyState.c().d();
      if (value == null) {
        proxyState.d().h(columnInfo.operationDetailIndex);
        return;
      }
      proxyState.d().a(columnInfo.operationDetailIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public Date realmGet$changeDate() {
    proxyState.c().d();
    // A true result from the row's e() check on this column yields null without reading the date
    // through d().
    if (proxyState.d().e(columnInfo.changeDateIndex)) {
      return null;
    }
    return proxyState.d().d(columnInfo.changeDateIndex);
  }

  @Override
  public void realmSet$changeDate(Date value) {
    if (proxyState.e()) {
      if (proxyState.a()) {
        final io.realm.internal.m row = proxyState.d();
        if (value == null) {
          row.e().a(columnInfo.changeDateIndex, row.d(), true);
        } else {
          row.e().a(columnInfo.changeDateIndex, row.d(), value, true);
        }
      }
    } else {
      proxyState.c().d();
      if (value == null) {
        proxyState.d().h(columnInfo.changeDateIndex);
        return;
      }
      proxyState.d().a(columnInfo.changeDateIndex, value);
    }
  }

  /**
   * Once built, the same list object is returned on every call; the first call wraps the row's
   * customAreas link list together with the CustomArea class and this proxy's source.
   */
  @Override
  public e0<CustomArea> realmGet$customAreas() {
    proxyState.c().d();
    // use the cached value if available
    if (customAreasRealmList != null) {
      return customAreasRealmList;
    } else {
      OsList osList = proxyState.d().c(columnInfo.customAreasIndex);
      customAreasRealmList = new e0<CustomArea>(CustomArea.class, osList, proxyState.c());
      return customAreasRealmList;
    }
  }

  /**
   * Replaces the linked CustomArea rows. On the proxyState.e() path, nothing happens when
   * proxyState.a() is false or when the names from proxyState.b() include customAreas. A value
   * failing r() is rebuilt item by item: null items and items accepted by RealmObject.b are kept
   * as they are, and the rest are passed through realm.b.
   */
  @Override
  public void realmSet$customAreas(e0<CustomArea> value) {
    if (proxyState.e()) {
      if (!proxyState.a() || proxyState.b().contains("customAreas")) {
        return;
      }
      if (value != null && !value.r()) {
        a0 realm = (a0) proxyState.c();
        e0<CustomArea> original = value;
        value = new e0<CustomArea>();
        for (CustomArea item : original) {
          if (item == null || RealmObject.b(item)) {
            value.add(item);
          } else {
            value.add(realm.b(item));
          }
        }
      }
    }

    // Size decides the write mode. With 3 items and a stored list of 3, each slot i is overwritten
    // in place; with 2 items against 3 stored, the list is cleared and the 2 items are appended. A
    // null value clears the stored list and leaves it empty.
    proxyState.c().d();
    OsList osList = proxyState.d().c(columnInfo.customAreasIndex);
    if (value != null && value.size() == osList.g()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        CustomArea linkedObject = value.get(i);
        // Each item goes to proxyState.a() before its row index is read, and it must be a
        // RealmObjectProxy or the cast throws.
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

  @Override
  @SuppressWarnings("cast")
  public y<?> b() {
    return proxyState;
  }

  /**
   * Lists the five persisted properties in the same order ColumnInfo looks them up. id is a string
   * property and serves as the key for the setter above and for the lookups in copyOrUpdate and
   * insertOrUpdate; customAreas is a list of CustomArea links.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ActionHistory", 5, 0);
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("operationCode", RealmFieldType.INTEGER, false, false, true);
    builder.a("operationDetail", RealmFieldType.STRING, false, false, false);
    builder.a("changeDate", RealmFieldType.DATE, false, false, false);
    builder.a("customAreas", RealmFieldType.LIST, "CustomArea");
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static ActionHistoryRealmProxy.ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ActionHistoryRealmProxy.ColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "ActionHistory";
  }

  /**
   * An object already attached to a source with the same path as realm comes back unchanged, while
   * a source whose d field differs from realm's throws. Otherwise, with update set, the id is
   * looked up in the table, where a null id matches the first null key. A found row gets a new
   * proxy bound to it and is then overwritten by update; a missing row, or update unset, falls
   * through to copy.
   */
  public static ActionHistory copyOrUpdate(a0 realm,  ActionHistory object, boolean update, Map<g0, RealmObjectProxy> cache)
  {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().c() != null) {
        b realmSource = proxy.b().c();
        if (realmSource.d != realm.d) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (realmSource.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final b.e_2 objectContext = b.k.get();
    // A source already handled in this pass returns its earlier result, which also ends cycles
    // through customAreas.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return ( ActionHistory) cachedRealmObject;
    } else {
      ActionHistory realmObject = null;
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.b(ActionHistory.class);
        long pkColumnKey = ((ActionHistoryRealmProxy.ColumnInfo) realm.l().a(ActionHistory.class)).idIndex;
        String value = ((ActionHistoryRealmProxyInterface) object).realmGet$id();
        long rowIndex;
          if (value == null) {
              rowIndex = table.b(pkColumnKey);
          } else {
              rowIndex = table.a(pkColumnKey, value);
          }
        // For example, with update true and an id "A" that has no stored row, rowIndex is -1, so
        // canUpdate turns false and copy creates the row.
        if (rowIndex == -1L) {
          canUpdate = false;
        } else {
          try {
            // The context holds the realm, the row and the column info around the proxy creation,
            // and it is reset in finally even if that creation throws.
            objectContext.a(realm, table.g(rowIndex), realm.l().a(ActionHistory.class), false, Collections.<String> emptyList());
            realmObject = new ActionHistoryRealmProxy();
            // Cached before update runs, so links leading back to this source resolve to the same
            // proxy.
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.a();
          }
        }
      }
      return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }
  }

  /**
   * Creates the target with the source's id already set, since the id setter never writes. The
   * target is stored in the cache before any links are copied, so any later lookup of this source
   * during the recursion below finds the new object.
   */
  public static ActionHistory copy(a0 realm,  ActionHistory newObject, boolean update, Map<g0, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return ( ActionHistory) cachedRealmObject;
    } else {
      ActionHistory realmObject = (ActionHistory) realm.a(ActionHistory.class,
          ((ActionHistoryRealmProxyInterface) newObject).realmGet$id(), false, Collections.emptyList());
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ActionHistoryRealmProxyInterface realmObjectSource = (ActionHistoryRealmProxyInterface) newObject;
      ActionHistoryRealmProxyInterface realmObjectCopy = (ActionHistoryRealmProxyInterface) realmObject;

      realmObjectCopy.realmSet$operationCode(realmObjectSource.realmGet$operationCode());
      realmObjectCopy.realmSet$operationDetail(realmObjectSource.realmGet$operationDetail());
      realmObjectCopy.realmSet$changeDate(realmObjectSource.realmGet$changeDate());

      e0<CustomArea> customAreasList = realmObjectSource.realmGet$customAreas();
      if (customAreasList != null) {
        e0<CustomArea> customAreasRealmList = realmObjectCopy.realmGet$customAreas();
        // The target list is cleared first so that its links follow the source order exactly.
        // Cached items are reused, and the rest go through CustomAreaRealmProxy.copyOrUpdate with
        // the same update flag.
        customAreasRealmList.clear();
        for (int i = 0; i < customAreasList.size(); i++) {
          CustomArea customAreasItem = customAreasList.get(i);
          CustomArea cachecustomAreas = (CustomArea) cache.get(customAreasItem);
          if (cachecustomAreas != null) {
            customAreasRealmList.add(cachecustomAreas);
          } else {
            customAreasRealmList.add(CustomAreaRealmProxy.copyOrUpdate(realm, (CustomArea) customAreasItem, update, cache));
          }
        }
      }

      return realmObject;
    }
  }

  /**
   * Writes straight to the native table and returns a row index instead of a proxy. An object
   * already attached to a source with this realm's path is not rewritten; its existing row index
   * is returned. Otherwise the row is found by id or created with that id, and every column is
   * overwritten from the object.
   */
  public static long insertOrUpdate(a0 realm,  ActionHistory object, Map<g0, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).b().c() != null
        && ((RealmObjectProxy) object).b().c().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).b().d().d();
    }
    Table table = realm.b(ActionHistory.class);
    long tableNativePtr = table.getNativePtr();
    ActionHistoryRealmProxy.ColumnInfo columnInfo = (ActionHistoryRealmProxy.ColumnInfo) realm.l().a(ActionHistory.class);
    long pkColumnKey = columnInfo.idIndex;
    ActionHistory object_ = (ActionHistory) object;
    Object primaryKeyValue = object_.realmGet$id();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (String)primaryKeyValue);
    }
    // Recorded before the list is written, so a recursive insert that reaches this object again
    // uses this row index.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.operationCodeIndex, rowIndex, ((ActionHistoryRealmProxyInterface)object).realmGet$operationCode(), false);
    String realmGet$operationDetail = ((ActionHistoryRealmProxyInterface)object).realmGet$operationDetail();
    if (realmGet$operationDetail != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.operationDetailIndex, rowIndex, realmGet$operationDetail, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.operationDetailIndex, rowIndex, false);
    }
    java.util.Date realmGet$changeDate = ((ActionHistoryRealmProxyInterface)object).realmGet$changeDate();
    if (realmGet$changeDate != null) {
      // Dates are stored as epoch milliseconds from getTime. Null fields are explicitly set to
      // null, so an existing row loses its old value.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.changeDateIndex, rowIndex, realmGet$changeDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.changeDateIndex, rowIndex, false);
    }

    OsList customAreasOsList = new OsList(table.g(rowIndex), columnInfo.customAreasIndex);
    e0<CustomArea> customAreasList = ((ActionHistoryRealmProxyInterface) object).realmGet$customAreas();
    // Lists of the same size are overwritten slot by slot; other sizes are cleared and rebuilt,
    // and a null list leaves the stored list empty. Items not yet in the cache are first inserted
    // through CustomAreaRealmProxy.insertOrUpdate to get their row index.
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
    return rowIndex;
  }

  /**
   * Bulk form of the method above: it fetches the table and column info once, then writes each
   * ActionHistory from the iterator. Objects already in the cache are skipped, so an object
   * repeated in the iterator is written only once. Objects already attached to this realm only
   * have their row index recorded. Every element must be an ActionHistory or the cast throws.
   */
  public static void insertOrUpdate(a0 realm, Iterator<? extends g0> objects, Map<g0, Long> cache) {
    Table table = realm.b(ActionHistory.class);
    long tableNativePtr = table.getNativePtr();
    ActionHistoryRealmProxy.ColumnInfo columnInfo = (ActionHistoryRealmProxy.ColumnInfo) realm.l().a(ActionHistory.class);
    long pkColumnKey = columnInfo.idIndex;
    ActionHistory object = null;
    while (objects.hasNext()) {
      object = (ActionHistory) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).b().c() != null
            && ((RealmObjectProxy) object).b().c().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).b().d().d());
          continue;
        }
        Object primaryKeyValue = ((ActionHistoryRealmProxyInterface)object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, (String)primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.operationCodeIndex, rowIndex, ((ActionHistoryRealmProxyInterface)object).realmGet$operationCode(), false);
        String realmGet$operationDetail = ((ActionHistoryRealmProxyInterface)object).realmGet$operationDetail();
        if (realmGet$operationDetail != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.operationDetailIndex, rowIndex, realmGet$operationDetail, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.operationDetailIndex, rowIndex, false);
        }
        java.util.Date realmGet$changeDate = ((ActionHistoryRealmProxyInterface)object).realmGet$changeDate();
        if (realmGet$changeDate != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.changeDateIndex, rowIndex, realmGet$changeDate.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.changeDateIndex, rowIndex, false);
        }

        OsList customAreasOsList = new OsList(table.g(rowIndex), columnInfo.customAreasIndex);
        e0<CustomArea> customAreasList = ((ActionHistoryRealmProxyInterface) object).realmGet$customAreas();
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
      }
    }
  }

  /**
   * Builds a plain ActionHistory holding the source's values, following customAreas down to
   * maxDepth. It returns null for a null source or when currentDepth exceeds maxDepth. The cache
   * maps each source to its copy and to the depth it was copied at, so shared or cyclic links
   * share one copy.
   */
  public static  ActionHistory createDetachedCopy( ActionHistory realmObject, int currentDepth, int maxDepth,
      Map<g0, RealmObjectProxy.a<g0>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {  return null;  }
    RealmObjectProxy.a<g0> cachedObject = cache.get(realmObject);
    ActionHistory unmanagedObject = null;
    if (cachedObject == null) {
      unmanagedObject = new ActionHistory();
      cache.put(realmObject, new RealmObjectProxy.a<g0>(currentDepth, unmanagedObject));
    } else {
      // Reuse the cached copy unless this object is now reached at a smaller depth.
      if (currentDepth >= cachedObject.a) {
        return ( ActionHistory) cachedObject.b;
      }
      unmanagedObject = ( ActionHistory) cachedObject.b;
      // For example, a copy first made at depth 2 with maxDepth 2 has no list. Reached again at
      // depth 1, its depth drops to 1 and the fields below are written again, which fills the
      // list.
      cachedObject.a = currentDepth;
    }
    ActionHistoryRealmProxyInterface unmanagedCopy = (ActionHistoryRealmProxyInterface) unmanagedObject;
    ActionHistoryRealmProxyInterface realmSource = (ActionHistoryRealmProxyInterface) realmObject;

    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$operationCode(realmSource.realmGet$operationCode());
    unmanagedCopy.realmSet$operationDetail(realmSource.realmGet$operationDetail());
    unmanagedCopy.realmSet$changeDate(realmSource.realmGet$changeDate());

    // Deep copy of customAreas
    if (currentDepth == maxDepth) {
      // At the depth limit, the copy's list is null rather than empty.
      unmanagedCopy.realmSet$customAreas(null);
    } else {
      e0<CustomArea> managedcustomAreasList = realmSource.realmGet$customAreas();
      e0<CustomArea> unmanagedcustomAreasList = new e0<CustomArea>();
      // The empty list is attached before it is filled, and each item is then copied one level
      // deeper.
      unmanagedCopy.realmSet$customAreas(unmanagedcustomAreasList);
      int nextDepth = currentDepth + 1;
      int size = managedcustomAreasList.size();
      for (int i = 0; i < size; i++) {
        CustomArea item = CustomAreaRealmProxy.createDetachedCopy(managedcustomAreasList.get(i), nextDepth, maxDepth, cache);
        unmanagedcustomAreasList.add(item);
      }
    }

    return unmanagedObject;
  }

  /**
   * Overwrites every field except id on an existing managed object. List items are replaced in
   * place when the sizes match; otherwise the list is cleared and rebuilt. Each item is resolved
   * through the cache or through CustomAreaRealmProxy.copyOrUpdate with update set.
   */
  static  ActionHistory update(a0 realm,  ActionHistory realmObject,  ActionHistory newObject, Map<g0, RealmObjectProxy> cache) {
    ActionHistoryRealmProxyInterface realmObjectTarget = (ActionHistoryRealmProxyInterface) realmObject;
    ActionHistoryRealmProxyInterface realmObjectSource = (ActionHistoryRealmProxyInterface) newObject;
    realmObjectTarget.realmSet$operationCode(realmObjectSource.realmGet$operationCode());
    realmObjectTarget.realmSet$operationDetail(realmObjectSource.realmGet$operationDetail());
    realmObjectTarget.realmSet$changeDate(realmObjectSource.realmGet$changeDate());
    e0<CustomArea> customAreasList = realmObjectSource.realmGet$customAreas();
    e0<CustomArea> customAreasRealmList = realmObjectTarget.realmGet$customAreas();
    if (customAreasList != null && customAreasList.size() == customAreasRealmList.size()) {
      int objectCount = customAreasList.size();
      for (int i = 0; i < objectCount; i++) {
        CustomArea customAreasItem = customAreasList.get(i);
        CustomArea cachecustomAreas = (CustomArea) cache.get(customAreasItem);
        if (cachecustomAreas != null) {
          customAreasRealmList.set(i, cachecustomAreas);
        } else {
          customAreasRealmList.set(i, CustomAreaRealmProxy.copyOrUpdate(realm, (CustomArea) customAreasItem, true, cache));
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
            customAreasRealmList.add(CustomAreaRealmProxy.copyOrUpdate(realm, (CustomArea) customAreasItem, true, cache));
          }
        }
      }
    }
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An object that RealmObject.c rejects gives the fixed text. Otherwise, for example, id "A",
    // code 3, no detail or date and two areas give ActionHistory =
    // proxy[{id:A},{operationCode:3},{operationDetail:null},{changeDate:null},{customAreas:RealmList<CustomArea>[2]}].
    if (!RealmObject.c(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ActionHistory = proxy[");
    stringBuilder.append("{");
    stringBuilder.append("id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{operationCode:");
    stringBuilder.append(realmGet$operationCode());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{operationDetail:");
    stringBuilder.append(realmGet$operationDetail() != null ? realmGet$operationDetail() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{changeDate:");
    stringBuilder.append(realmGet$changeDate() != null ? realmGet$changeDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{customAreas:");
    stringBuilder.append("RealmList<CustomArea>[").append(realmGet$customAreas().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Built from the same three values that equals compares, namely source path, table name and row
   * index, so equal proxies hash alike. The 64-bit row index is folded into an int by XOR with its
   * upper 32 bits.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.c().getPath();
    String tableName = proxyState.d().e().e();
    long rowIndex = proxyState.d().d();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only exact ActionHistoryRealmProxy instances can match, never a plain ActionHistory. Two
    // proxies are equal when they point at the same row of the same table in sources with the same
    // path.
    if (o == null || ActionHistoryRealmProxy.class != o.getClass()) return false;

    ActionHistoryRealmProxy aActionHistory = (ActionHistoryRealmProxy)o;

    String realmName = proxyState.c().getPath();
    String otherRealmName = aActionHistory.proxyState.c().getPath();
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

    String tableName = proxyState.d().e().e();
    String otherTableName = aActionHistory.proxyState.d().e().e();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.d().d() != aActionHistory.proxyState.d().d()) return false;

    return true;
  }

}
