/*
 * Maps CustomArea objects onto a CustomArea table with four columns: the string primary key id,
 * the strings key and value (both may be null), and the int customAreaType. The static helpers
 * move data in. insertOrUpdate writes field values straight into native table rows, matched by
 * primary key. copyOrUpdate either reuses a row found by id and overwrites its other fields, or
 * creates a new object through copy. createDetachedCopy goes the other way and fills plain
 * CustomArea instances. The instance accessors read and write through proxyState and columnInfo,
 * which a() fills from the thread-local BaseRealm.objectContext; the helpers share a cache map so
 * an object is handled once per pass.
 */
package io.realm;

import com.belnonia.android.smartinventory.object.db.CustomArea;

import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomAreaRealmProxy extends CustomArea
    implements RealmObjectProxy, CustomAreaRealmProxyInterface {

  /**
   * Holds the column index of each of the four fields, looked up by field name in the CustomArea
   * schema; every accessor and insert helper addresses cells through these indices.
   */
  static final class CustomAreaColumnInfo extends ColumnInfo {
    long idIndex;
    long keyIndex;
    long valueIndex;
    long customAreaTypeIndex;

    CustomAreaColumnInfo(OsSchemaInfo schemaInfo) {
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CustomArea");
      this.idIndex = addColumnDetails("id", objectSchemaInfo);
      this.keyIndex = addColumnDetails("key", objectSchemaInfo);
      this.valueIndex = addColumnDetails("value", objectSchemaInfo);
      this.customAreaTypeIndex = addColumnDetails("customAreaType", objectSchemaInfo);
    }

    /**
     * Copies all four indices so the destination info addresses the same columns; both arguments
     * must be CustomAreaColumnInfo or the casts throw ClassCastException.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final CustomAreaColumnInfo src = (CustomAreaColumnInfo) rawSrc;
      final CustomAreaColumnInfo dst = (CustomAreaColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.keyIndex = src.keyIndex;
      dst.valueIndex = src.valueIndex;
      dst.customAreaTypeIndex = src.customAreaTypeIndex;
    }
  }

  /**
   * Built once at class load by createExpectedObjectSchemaInfo and handed out unchanged by
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  static {
    List<String> fieldNames = new ArrayList<String>(4);
    fieldNames.add("id");
    fieldNames.add("key");
    fieldNames.add("value");
    fieldNames.add("customAreaType");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Both stay null until a() assigns them; the accessors dereference proxyState without a null
   * check.
   */
  private CustomAreaColumnInfo columnInfo;
  private ProxyState<CustomArea> proxyState;

  CustomAreaRealmProxy() {
    proxyState.f();
  }

  /**
   * Initializes only once: if proxyState is already set it returns, so later calls keep the first
   * state. Otherwise it takes the column info and the remaining proxy state from the thread-local
   * BaseRealm.objectContext, which copyOrUpdate fills just before it creates a proxy.
   */
  @Override
  public void a() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (CustomAreaColumnInfo) context.c();
    proxyState = new ProxyState<CustomArea>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  /**
   * Like every getter here, it calls proxyState.c().d() before reading, then reads the id column
   * of the current row as a String.
   */
  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.c().d();
    return (java.lang.String) proxyState.d().l(columnInfo.idIndex);
  }

  /**
   * When proxyState.e() is true the call is ignored silently; otherwise it always throws, since
   * the primary key is fixed once the row exists.
   */
  public void realmSet$id(String value) {
    if (proxyState.e()) {
      return;
    }
    proxyState.c().d();
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public String realmGet$key() {
    proxyState.c().d();
    return (java.lang.String) proxyState.d().l(columnInfo.keyIndex);
  }

  /**
   * There are two write paths. When proxyState.e() is true, the value is written through the row's
   * table with a trailing true flag, and nothing is written if proxyState.a() is false. Otherwise
   * the value goes directly to the row. In both paths a null value goes to the null-setting call
   * instead of the string setter, and realmSet$value follows the same pattern.
   */
  public void realmSet$key(String value) {
    if (proxyState.e()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.e().a(columnInfo.keyIndex, row.d(), true);
        return;
      }
      row.e().a(columnInfo.keyIndex, row.d(), value, true);
      return;
    }
    proxyState.c().d();
    if (value == null) {
      proxyState.d().h(columnInfo.keyIndex);
      return;
    }
    proxyState.d().a(columnInfo.keyIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$value() {
    proxyState.c().d();
    return (java.lang.String) proxyState.d().l(columnInfo.valueIndex);
  }

  public void realmSet$value(String value) {
    if (proxyState.e()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      if (value == null) {
        row.e().a(columnInfo.valueIndex, row.d(), true);
        return;
      }
      row.e().a(columnInfo.valueIndex, row.d(), value, true);
      return;
    }
    proxyState.c().d();
    if (value == null) {
      proxyState.d().h(columnInfo.valueIndex);
      return;
    }
    proxyState.d().a(columnInfo.valueIndex, value);
  }

  /**
   * The stored value comes back as a long and is narrowed to int; realmSet$customAreaType widens
   * it back to long when it writes.
   */
  @SuppressWarnings("cast")
  public int realmGet$customAreaType() {
    proxyState.c().d();
    return (int) proxyState.d().b(columnInfo.customAreaTypeIndex);
  }

  /**
   * Same two paths as the string setters, with no null branch because an int cannot be null.
   */
  public void realmSet$customAreaType(int value) {
    if (proxyState.e()) {
      if (!proxyState.a()) {
        return;
      }
      Row row = proxyState.d();
      row.e().a(columnInfo.customAreaTypeIndex, row.d(), value, true);
      return;
    }
    proxyState.c().d();
    proxyState.d().a(columnInfo.customAreaTypeIndex, (long) value);
  }

  /**
   * Declares the four fields in the order CustomAreaColumnInfo reads them. id passes true for all
   * three flags, key and value pass false for all three, and customAreaType sets only the last
   * one.
   */
  @SuppressWarnings("cast")
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CustomArea", 4, 0);
    builder.a("id", RealmFieldType.STRING, true, true, true);
    builder.a("key", RealmFieldType.STRING, false, false, false);
    builder.a("value", RealmFieldType.STRING, false, false, false);
    builder.a("customAreaType", RealmFieldType.INTEGER, false, false, true);
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static CustomAreaColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CustomAreaColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "CustomArea";
  }

  /**
   * Returns the row index written for the object. A proxy from a realm at the same path is not
   * rewritten; the index its proxy state reports is returned instead. Otherwise the row is matched
   * by id: if id "A" is found at row 5, then row 5 gets key, value and customAreaType overwritten.
   */
  public static long insertOrUpdate(Realm realm, CustomArea object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().c() != null && proxy.b().c().getPath().equals(realm.getPath())) {
        return proxy.b().d().d();
      }
    }
    Table table = realm.b(CustomArea.class);
    long tableNativePtr = table.getNativePtr();
    CustomAreaColumnInfo columnInfo = (CustomAreaColumnInfo) realm.l().a(CustomArea.class);
    long idIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    long rowIndex = -1L;
    // A null id skips the lookup, so a new row is created with a null primary key.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, idIndex, primaryKeyValue);
    }
    // -1 means no row has that id, so a new row keyed by the id is created.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, primaryKeyValue);
    }
    // The row is cached before the field writes, so the mapping exists even though the columns
    // below are still being filled.
    cache.put(object, rowIndex);
    String realmGet$key = object.realmGet$key();
    if (realmGet$key != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
    }
    String realmGet$value = object.realmGet$value();
    if (realmGet$value != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
    }
    // customAreaType is always written, and key and value are set to null rather than left
    // unchanged when the object's field is null.
    Table.nativeSetLong(tableNativePtr, columnInfo.customAreaTypeIndex, rowIndex, object.realmGet$customAreaType(), false);
    return rowIndex;
  }

  /**
   * Batch form of the single-object insertOrUpdate, with the table, native pointer and column info
   * looked up once. Objects already in the cache are skipped, so a duplicate in the iterator is
   * written only once.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.b(CustomArea.class);
    long tableNativePtr = table.getNativePtr();
    CustomAreaColumnInfo columnInfo = (CustomAreaColumnInfo) realm.l().a(CustomArea.class);
    long idIndex = columnInfo.idIndex;
    CustomArea object = null;
    while (objects.hasNext()) {
      object = (CustomArea) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          // Same-path proxies are only recorded in the cache, not rewritten, and the loop moves
          // on.
          if (proxy.b().c() != null && proxy.b().c().getPath().equals(realm.getPath())) {
            cache.put(object, proxy.b().d().d());
            continue;
          }
        }
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, idIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        String realmGet$value = object.realmGet$value();
        if (realmGet$value != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.customAreaTypeIndex, rowIndex, object.realmGet$customAreaType(), false);
      }
    }
  }

  /**
   * Builds an unmanaged CustomArea holding the four field values; it returns null for a null input
   * or once currentDepth exceeds maxDepth.
   */
  public static CustomArea createDetachedCopy(CustomArea realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CustomArea unmanagedObject;
    // A first visit creates the copy and records the depth. A later visit at the same or a greater
    // depth returns the cached copy as is. A shallower visit, say depth 1 after an earlier depth
    // 2, refills the same instance and lowers minDepth to 1.
    if (cachedObject == null) {
      unmanagedObject = new CustomArea();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      if (currentDepth >= cachedObject.minDepth) {
        return (CustomArea) cachedObject.object;
      }
      unmanagedObject = (CustomArea) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Only scalar fields exist, so filling the copy needs no recursion to deeper levels.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$key(realmObject.realmGet$key());
    unmanagedObject.realmSet$value(realmObject.realmGet$value());
    unmanagedObject.realmSet$customAreaType(realmObject.realmGet$customAreaType());
    return unmanagedObject;
  }

  /**
   * Overwrites key, value and customAreaType on the managed object with newObject's values; id is
   * left alone because its setter rejects changes to the primary key.
   */
  static CustomArea update(Realm realm, CustomArea realmObject, CustomArea newObject, Map<RealmModel, RealmObjectProxy> cache) {
    realmObject.realmSet$key(newObject.realmGet$key());
    realmObject.realmSet$value(newObject.realmGet$value());
    realmObject.realmSet$customAreaType(newObject.realmGet$customAreaType());
    return realmObject;
  }

  /**
   * Returns a managed CustomArea for the object. A proxy whose realm's d differs from this realm's
   * causes an IllegalArgumentException, and a proxy from the same path is returned unchanged. An
   * object already in the cache returns its earlier result.
   */
  public static CustomArea copyOrUpdate(Realm realm, CustomArea object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().c() != null) {
        BaseRealm otherRealm = proxy.b().c();
        if (otherRealm.d != realm.d) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext realmContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CustomArea) cachedRealmObject;
    }

    CustomArea realmObject = null;
    boolean canUpdate = update;
    // With update set, the row is looked up by id; when none is found, canUpdate turns false and
    // copy creates a new row instead.
    if (canUpdate) {
      Table table = realm.b(CustomArea.class);
      long pkColumnIndex = ((CustomAreaColumnInfo) realm.l().a(CustomArea.class)).idIndex;
      long rowIndex = table.a(pkColumnIndex, ((CustomAreaRealmProxyInterface) object).realmGet$id());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The proxy is created while the context holds this realm, the found row and the column
          // info; the finally block calls realmContext.a() even if creation throws.
          realmContext.a(realm, table.g(rowIndex), realm.l().a(CustomArea.class), false, Collections.<String> emptyList());
          realmObject = new CustomAreaRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          realmContext.a();
        }
      }
    }

    return (canUpdate) ? update(realm, realmObject, object, cache)
        : copy(realm, object, update, cache);
  }

  /**
   * Returns the cached result if newObject was already copied in this pass. Otherwise it creates a
   * new object through realm.a with newObject's id, caches it, then copies key, value and
   * customAreaType into it.
   */
  public static CustomArea copy(Realm realm, CustomArea newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CustomArea) cachedRealmObject;
    } else {
      CustomArea realmObject = realm.a(CustomArea.class, ((CustomAreaRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ((CustomAreaRealmProxyInterface) realmObject).realmSet$key(((CustomAreaRealmProxyInterface) newObject).realmGet$key());
      ((CustomAreaRealmProxyInterface) realmObject).realmSet$value(((CustomAreaRealmProxyInterface) newObject).realmGet$value());
      ((CustomAreaRealmProxyInterface) realmObject).realmSet$customAreaType(((CustomAreaRealmProxyInterface) newObject).realmGet$customAreaType());
      return realmObject;
    }
  }

  /**
   * Exposes proxyState; insertOrUpdate and copyOrUpdate read other proxies' state through this
   * method.
   */
  @Override
  public ProxyState<?> b() {
    return proxyState;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Returns "Invalid object" when RealmObject.c(this) is false, before any column is read.
    // Otherwise the output looks like CustomArea =
    // proxy[{id:A},{key:null},{value:v},{customAreaType:2}], with null strings printed as null.
    if (!RealmObject.c(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CustomArea = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{key:");
    stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{value:");
    stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{customAreaType:");
    stringBuilder.append(realmGet$customAreaType());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Hashes only the path from proxyState.c(), the table name and the row index, the same three
   * values equals compares, so equal proxies get equal hashes. The long row index is folded into
   * an int by XOR of its high and low 32 bits.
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

  /**
   * Two proxies are equal when both are exactly this class and they share path, table name and row
   * index; field values are never compared, so two distinct rows with identical contents stay
   * unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || CustomAreaRealmProxy.class != o.getClass()) return false;

    CustomAreaRealmProxy aCustomArea = (CustomAreaRealmProxy)o;

    String path = proxyState.c().getPath();
    String otherPath = aCustomArea.proxyState.c().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.d().e().e();
    String otherTableName = aCustomArea.proxyState.d().e().e();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.d().d() != aCustomArea.proxyState.d().d()) return false;

    return true;
  }
}
