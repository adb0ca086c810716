/*
 * Maps the ObjectAction model onto a four-column table with the string id as primary key and the
 * string objectId and int objectAction and objectType as plain columns. Static methods copy,
 * update, insert or detach plain ObjectAction instances, each keyed by id, and use a
 * caller-supplied cache map so an object met twice in one operation is handled once. Instances are
 * proxies whose getters and setters go through proxyState and the column indices held in
 * ObjectActionColumnInfo. These two fields are filled by a() from the BaseRealm.k.get() context. A
 * proxy built in copyOrUpdate depends on that context being set first.
 */
package io.realm;

import com.belnonia.android.smartinventory.object.db.ObjectAction;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

public class ObjectActionRealmProxy extends ObjectAction
    implements RealmObjectProxy, ObjectActionRealmProxyInterface {

  /**
   * Built once at class load, describing the four columns, and shared by every call to
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private ObjectActionColumnInfo columnInfo;
  private ProxyState<ObjectAction> proxyState;

  static {
    List<String> fieldNames = new ArrayList<String>(4);
    fieldNames.add("id");
    fieldNames.add("objectId");
    fieldNames.add("objectAction");
    fieldNames.add("objectType");
    Collections.unmodifiableList(fieldNames);
  }

  ObjectActionRealmProxy() {
    proxyState.f();
  }

  /**
   * Writes one object to its row and returns the row index. A proxy whose realm has the same path
   * as the target already has a row, so its index is returned without any write. Otherwise the row
   * is found by id or created, and all three non-key columns are overwritten.
   */
  public static long insert(Realm realm, ObjectAction object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).b().c() != null
        && ((RealmObjectProxy) object).b().c().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).b().d().d();
    }
    Table table = realm.b(ObjectAction.class);
    long tableNativePtr = table.getNativePtr();
    ObjectActionColumnInfo columnInfo = (ObjectActionColumnInfo) realm.l().a(ObjectAction.class);
    long primaryKeyColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    long rowIndex;
    if (primaryKeyValue == null) {
      // A null id is a valid key here and is looked up as a null cell rather than skipped.
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
    }
    // -1 means no row has this key, so a new row is created with the key already set; an existing
    // row is reused, so inserting twice with the same id writes to one row.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
    }
    // The index is cached before the columns are written, so a later call with the same object can
    // look it up.
    cache.put(object, rowIndex);
    String realmGet$objectId = ((ObjectActionRealmProxyInterface) object).realmGet$objectId();
    if (realmGet$objectId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.objectIdIndex, rowIndex, realmGet$objectId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.objectIdIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.objectActionIndex, rowIndex, ((ObjectActionRealmProxyInterface) object).realmGet$objectAction(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.objectTypeIndex, rowIndex, ((ObjectActionRealmProxyInterface) object).realmGet$objectType(), false);
    return rowIndex;
  }

  /**
   * Builds an unmanaged ObjectAction holding the same four values. The cache records the depth at
   * which each source was copied. For example, an object cached at depth 3 and met again at depth
   * 1 reuses the same instance, stores depth 1 and refills it. Met again at depth 2 after depth 1,
   * it is returned unchanged. With currentDepth 2 and maxDepth 1 the result is null.
   */
  public static ObjectAction createDetachedCopy(ObjectAction realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ObjectAction unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new ObjectAction();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (ObjectAction) cachedObject.b;
      } else {
        unmanagedObject = (ObjectAction) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    unmanagedObject.realmSet$id(((ObjectActionRealmProxyInterface) realmObject).realmGet$id());
    unmanagedObject.realmSet$objectId(((ObjectActionRealmProxyInterface) realmObject).realmGet$objectId());
    unmanagedObject.realmSet$objectAction(((ObjectActionRealmProxyInterface) realmObject).realmGet$objectAction());
    unmanagedObject.realmSet$objectType(((ObjectActionRealmProxyInterface) realmObject).realmGet$objectType());
    return unmanagedObject;
  }

  /**
   * Copies only the three non-key fields. id is left alone because it is the key the row was found
   * by, and the proxy's id setter rejects changes.
   */
  static ObjectAction update(Realm realm, ObjectAction realmObject, ObjectAction newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    ((ObjectActionRealmProxyInterface) realmObject).realmSet$objectId(((ObjectActionRealmProxyInterface) newObject).realmGet$objectId());
    ((ObjectActionRealmProxyInterface) realmObject).realmSet$objectAction(((ObjectActionRealmProxyInterface) newObject).realmGet$objectAction());
    ((ObjectActionRealmProxyInterface) realmObject).realmSet$objectType(((ObjectActionRealmProxyInterface) newObject).realmGet$objectType());
    return realmObject;
  }

  /**
   * Returns a proxy for the object in this realm. A proxy from a realm at the same path is
   * returned as is. An object already in the cache returns its cached proxy. With update true, an
   * existing row with the same id is overwritten. Otherwise, or when no row matches, copy creates
   * a new row.
   */
  public static ObjectAction copyOrUpdate(Realm realm, ObjectAction object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).b().c() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).b().c();
      // Proxies tied to a realm that differs from this one in the compared field are refused with
      // the cross-thread message.
      if (otherRealm.d != realm.d) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other"
            + " threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ObjectAction) cachedRealmObject;
    } else {
      ObjectAction realmObject = null;
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.b(ObjectAction.class);
        long pkColumnIndex = ((ObjectActionColumnInfo) realm.l().a(ObjectAction.class)).idIndex;
        String value = ((ObjectActionRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        if (value == null) {
          rowIndex = table.b(pkColumnIndex);
        } else {
          rowIndex = table.a(pkColumnIndex, value);
        }
        // No matching row: canUpdate is cleared so the call falls through to copy, which creates
        // the row.
        if (rowIndex == -1L) {
          canUpdate = false;
        } else {
          try {
            // The context is filled before the proxy is constructed, because the proxy's a()
            // method takes its column info and state from BaseRealm.k.get().
            objectContext.a(realm, table.g(rowIndex), realm.l().a(ObjectAction.class), false, Collections.<String> emptyList());
            realmObject = new ObjectActionRealmProxy();
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            // Runs even if proxy construction throws, so every context call above is paired with
            // this one.
            objectContext.a();
          }
        }
      }
      return (canUpdate) ? update(realm, realmObject, object, cache)
          : copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new row with the object's id passed in at creation, since the id setter cannot set
   * it later. The new proxy is cached before the other fields are set, and then the three non-key
   * columns are copied across.
   */
  public static ObjectAction copy(Realm realm, ObjectAction newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ObjectAction) cachedRealmObject;
    } else {
      ObjectAction realmObject = realm.a(ObjectAction.class, ((ObjectActionRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ((ObjectActionRealmProxyInterface) realmObject).realmSet$objectId(((ObjectActionRealmProxyInterface) newObject).realmGet$objectId());
      ((ObjectActionRealmProxyInterface) realmObject).realmSet$objectAction(((ObjectActionRealmProxyInterface) newObject).realmGet$objectAction());
      ((ObjectActionRealmProxyInterface) realmObject).realmSet$objectType(((ObjectActionRealmProxyInterface) newObject).realmGet$objectType());
      return realmObject;
    }
  }

  public static ObjectActionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ObjectActionColumnInfo(schemaInfo);
  }

  /**
   * Same per-object steps as insert, applied to each element of the iterator. Objects already in
   * the cache are skipped, so a duplicate in the sequence is written only once. The table, native
   * pointer and column info are looked up once for the whole batch.
   */
  public static void insertList(Realm realm, 
      Iterator<? extends RealmModel> objects, 
      Map<RealmModel, Long> cache) {
    Table table = realm.b(ObjectAction.class);
    long tableNativePtr = table.getNativePtr();
    ObjectActionColumnInfo columnInfo = (ObjectActionColumnInfo) realm.l().a(ObjectAction.class);
    long primaryKeyColumnIndex = columnInfo.idIndex;
    ObjectAction object = null;
    while (objects.hasNext()) {
      object = (ObjectAction) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      // A proxy already stored at this realm's path is only recorded with its existing row index;
      // its columns are not rewritten.
      if (object instanceof RealmObjectProxy 
          && ((RealmObjectProxy) object).b().c() != null
          && ((RealmObjectProxy) object).b().c().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy) object).b().d().d());
        continue;
      }
      String primaryKeyValue = ((ObjectActionRealmProxyInterface) object).realmGet$id();
      long rowIndex;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
      }
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$objectId = ((ObjectActionRealmProxyInterface) object).realmGet$objectId();
      if (realmGet$objectId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.objectIdIndex, rowIndex, realmGet$objectId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.objectIdIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.objectActionIndex, rowIndex, ((ObjectActionRealmProxyInterface) object).realmGet$objectAction(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.objectTypeIndex, rowIndex, ((ObjectActionRealmProxyInterface) object).realmGet$objectType(), false);
    }
  }

  /**
   * Declares the table "ObjectAction" with four properties. The first two flags are set only for
   * id, which the rest of the class uses as the primary key. The last flag is set only for the two
   * INTEGER columns.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ObjectAction", 4, 0);
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("objectId", RealmFieldType.STRING, false, false, false);
    builder.a("objectAction", RealmFieldType.INTEGER, false, false, true);
    builder.a("objectType", RealmFieldType.INTEGER, false, false, true);
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static String getTableName() {
    return "ObjectAction";
  }

  @Override
  @SuppressWarnings("cast")
  public void a() {
    // Sets up the proxy from the context held in BaseRealm.k. It returns at once when proxyState
    // already exists, so a second call keeps the first state and column info.
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    columnInfo = (ObjectActionColumnInfo) context.c();
    proxyState = new ProxyState<ObjectAction>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @Override
  public ProxyState<?> b() {
    return proxyState;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only proxies of this exact class can be equal; a plain ObjectAction with the same values is
    // not.
    if (o == null || o.getClass() != this.getClass()) return false;
    ObjectActionRealmProxy other = (ObjectActionRealmProxy) o;

    final String path = proxyState.c().getPath();
    final String otherPath = other.proxyState.c().getPath();

    // Two proxies are equal when realm path, table name and row index all match. A null path or
    // table name matches only another null.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    final String tableName = proxyState.d().e().e();
    final String otherTableName = other.proxyState.d().e().e();

    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)  return false;

    if (proxyState.d().d() != other.proxyState.d().d()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.c().getPath();
    String tableName = proxyState.d().e().e();
    long rowIndex = proxyState.d().d();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits. For example, row 5 gives 5 ^ 0 = 5, while row
    // 4294967297 (2^32 + 1) gives 0x100000001 ^ 1, which is 0 after the cast.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));

    return result;
  }

  @Override
  public String realmGet$id() {
    proxyState.c().d();
    return (java.lang.String) proxyState.d().l(columnInfo.idIndex);
  }

  @Override
  public int realmGet$objectAction() {
    proxyState.c().d();
    // Stored as a long column but read back as int. Every write in this class comes from an int,
    // so the cast returns the written value.
    return (int) proxyState.d().b(columnInfo.objectActionIndex);
  }

  @Override
  public String realmGet$objectId() {
    proxyState.c().d();
    return (java.lang.String) proxyState.d().l(columnInfo.objectIdIndex);
  }

  @Override
  public int realmGet$objectType() {
    proxyState.c().d();
    return (int) proxyState.d().b(columnInfo.objectTypeIndex);
  }

  @Override
  public void realmSet$id(String value) {
    // The value is never stored: the id comes in when the row is created in copy. Outside the
    // first branch any call throws.
    if (!proxyState.e()) {
      // The primary key can only be set while the object is under construction
      proxyState.c().d();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public void realmSet$objectAction(int value) {
    // In the first branch the value is written through the row's table with the last argument
    // true, and the method returns early without the proxyState.c().d() call used on the second
    // path.
    if (proxyState.e()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      row.e().a(columnInfo.objectActionIndex, row.d(), value, true);
      return;
    }

    proxyState.c().d();
    proxyState.d().a(columnInfo.objectActionIndex, (long) value);
  }

  @Override
  public void realmSet$objectId(String value) {
    if (proxyState.e()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      // A null objectId clears the cell instead of storing a string.
      if (value == null) {
        row.e().a(columnInfo.objectIdIndex, row.d(), true);
        return;
      }
      row.e().a(columnInfo.objectIdIndex, row.d(), value, true);
      return;
    }

    proxyState.c().d();
    // Null is written with h() on this path, and a non-null string with a().
    if (value == null) {
      proxyState.d().h(columnInfo.objectIdIndex);
      return;
    }
    proxyState.d().a(columnInfo.objectIdIndex, value);
  }

  @Override
  public void realmSet$objectType(int value) {
    if (proxyState.e()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      row.e().a(columnInfo.objectTypeIndex, row.d(), value, true);
      return;
    }

    proxyState.c().d();
    proxyState.d().a(columnInfo.objectTypeIndex, (long) value);
  }

  @Override
  public String toString() {
    // Returns a fixed text when the object fails the validity check, so the getters below are not
    // reached. Otherwise it produces, for example, ObjectAction =
    // proxy[{id:a1},{objectId:null},{objectAction:2},{objectType:0}].
    if (!RealmObject.c(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ObjectAction = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{objectId:");
    stringBuilder.append(realmGet$objectId() != null ? realmGet$objectId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{objectAction:");
    stringBuilder.append(realmGet$objectAction());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{objectType:");
    stringBuilder.append(realmGet$objectType());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Holds the column index of each of the four fields, looked up by name in the "ObjectAction"
   * schema entry. super(4) matches the four fields stored here.
   */
  static final class ObjectActionColumnInfo extends ColumnInfo {
    long idIndex;
    long objectIdIndex;
    long objectActionIndex;
    long objectTypeIndex;

    ObjectActionColumnInfo(OsSchemaInfo schemaInfo) {
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ObjectAction");
      this.idIndex = this.a("id", objectSchemaInfo);
      this.objectIdIndex = this.a("objectId", objectSchemaInfo);
      this.objectActionIndex = this.a("objectAction", objectSchemaInfo);
      this.objectTypeIndex = this.a("objectType", objectSchemaInfo);
    }

    @Override
    protected final void a(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
      final ObjectActionColumnInfo src = (ObjectActionColumnInfo) rawSrcColumnInfo;
      final ObjectActionColumnInfo dst = (ObjectActionColumnInfo) rawDstColumnInfo;
      dst.idIndex = src.idIndex;
      dst.objectIdIndex = src.objectIdIndex;
      dst.objectActionIndex = src.objectActionIndex;
      dst.objectTypeIndex = src.objectTypeIndex;
    }
  }
}
