/*
 * Realm lookups over items, groups and tags that match a given id either by their id field or by
 * their idRef field. It also provides a repair pass that gives objects with invalid UUIDs new ids.
 * Every public method here that queries opens the default Realm instance and closes it before
 * returning. A repair copies the object out of Realm and gives the copy a fresh UUID. It writes
 * the copy back, relinks it in any lists that held the original, and deletes the original, all in
 * one transaction per object.
 */
package com.belnonia.android.smartinventory.util;

import com.belnonia.android.smartinventory.object.ObjectRef;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.ArrayList;

public class ObjectReferenceHelper {

    /**
     * Counts objects of clazz whose idRef or id equals referencingTo. The size is read before the
     * Realm is closed, because the results cannot be used after close.
     */
    public static <E extends RealmModel> int countReferences(Class<E> clazz, String referencingTo) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<E> query = realm.where(clazz);
        query.equalTo("idRef", referencingTo);
        query.or();
        query.equalTo("id", referencingTo);
        int result = query.findAll().size();
        realm.close();
        return result;
    }

    /**
     * Wraps the object's id with its type tag and the count supplied by the caller.
     */
    public static <E extends RealmModel> ObjectRef toGroupRef(Group obj, int count) {
        return new ObjectRef(count, obj.getId(), AppConstants.ObjectType.GROUP);
    }

    public static <E extends RealmModel> ObjectRef toItemRef(Item obj, int count) {
        return new ObjectRef(count, obj.getId(), AppConstants.ObjectType.ITEM);
    }

    public static <E extends RealmModel> ObjectRef toTagRef(Tag obj, int count) {
        return new ObjectRef(count, obj.getId(), AppConstants.ObjectType.TAG);
    }

    /**
     * copyFromRealm returns an unmanaged copy. It stays usable after close, and changing its id
     * does not alter the stored row.
     */
    private static Group duplicateGroup(Group src) {
        Realm realm = Realm.getDefaultInstance();
        Group dst = realm.copyFromRealm(src);
        realm.close();
        dst.setId(InventoryUtils.generateUuid());
        return dst;
    }

    private static Item duplicateItem(Item src) {
        Realm realm = Realm.getDefaultInstance();
        Item dst = realm.copyFromRealm(src);
        realm.close();
        dst.setId(InventoryUtils.generateUuid());
        return dst;
    }

    private static Tag duplicateTag(Tag src) {
        Realm realm = Realm.getDefaultInstance();
        Tag dst = realm.copyFromRealm(src);
        realm.close();
        dst.setId(InventoryUtils.generateUuid());
        return dst;
    }

    /**
     * Any class other than Item or Group is cast to Tag.
     */
    private static <E extends RealmModel> String getIdOf(Class<E> clazz, RealmModel obj) {
        if (clazz == Item.class) return ((Item) obj).getId();
        else if (clazz == Group.class) return ((Group) obj).getId();
        else return ((Tag) obj).getId();
    }

    /**
     * Returns all {@link ObjectRef} for objects, referencing to specific object
     */
    public static ArrayList<ObjectRef> findReferences(String idRef) {
        // Each match is recorded with count 1. An object matching on both id and idRef appears
        // once, because each query is a single OR.
        ArrayList<ObjectRef> result = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Item> itemQuery = realm.where(Item.class);
        itemQuery.equalTo("idRef", idRef);
        itemQuery.or();
        itemQuery.equalTo("id", idRef);
        for (Item item : itemQuery.findAll()) {
            result.add(toItemRef(item, 1));
        }

        RealmQuery<Group> groupQuery = realm.where(Group.class);
        groupQuery.equalTo("idRef", idRef);
        groupQuery.or();
        groupQuery.equalTo("id", idRef);
        for (Group group : groupQuery.findAll()) {
            result.add(toGroupRef(group, 1));
        }

        RealmQuery<Tag> tagQuery = realm.where(Tag.class);
        tagQuery.equalTo("idRef", idRef);
        tagQuery.or();
        tagQuery.equalTo("id", idRef);
        for (Tag tag : tagQuery.findAll()) {
            result.add(toTagRef(tag, 1));
        }

        realm.close();
        return result;
    }

    /**
     * Finds all tags/groups/items with invalid UUID and regenerate it.
     */
    public static void regenerateInvalidIds() {
        // Tags are repaired first, then items, then groups; each object with an invalid id gets
        // its own transaction.
        Realm realm = Realm.getDefaultInstance();

        for (Tag t : realm.where(Tag.class).findAll()) {
            if (InventoryUtils.isInvalidUuid(t.getId())) {
                replaceTag(realm, t);
            }
        }

        for (Item t : realm.where(Item.class).findAll()) {
            if (InventoryUtils.isInvalidUuid(t.getId())) {
                replaceItem(realm, t);
            }
        }

        for (Group t : realm.where(Group.class).findAll()) {
            if (InventoryUtils.isInvalidUuid(t.getId())) {
                replaceGroup(realm, t);
            }
        }

        realm.close();
    }

    /**
     * Unlike replaceItem and replaceTag, no other object's list is relinked when a group is
     * replaced.
     */
    private static void replaceGroup(Realm realm, final Group group) {
        realm.executeTransaction(txRealm -> {
            Group dst = duplicateGroup(group);
            txRealm.copyToRealmOrUpdate(dst);
            RealmObject.deleteFromRealm(group);
        });
    }

    private static void replaceItem(Realm realm, final Item item) {
        realm.executeTransaction(txRealm -> {
            Item dst = duplicateItem(item);
            txRealm.copyToRealmOrUpdate(dst);

            RealmQuery<Group> groupQuery = txRealm.where(Group.class);
            // Groups are found by the original item's id while it still exists. Each one is
            // relinked by removing the original and appending the copy, so the copy ends up at the
            // end of that group's list.
            groupQuery.equalTo("items.id", item.getId());
            for (Group group : groupQuery.findAll()) {
                RealmList<Item> items = group.getItems();
                items.remove(item);
                items.add(dst);
            }

            // Delete original item.
            RealmObject.deleteFromRealm(item);
        });
    }

    private static void replaceTag(Realm realm, final Tag tag) {
        realm.executeTransaction(txRealm -> {
            // Create duplicate tag with valid UUID.
            Tag dst = duplicateTag(tag);
            txRealm.copyToRealmOrUpdate(dst);

            // Both items and groups hold tag lists, so each one containing the original tag gets
            // the copy appended in its place.
            RealmQuery<Item> itemQuery = txRealm.where(Item.class);
            itemQuery.equalTo("tags.id", tag.getId());
            for (Item item : itemQuery.findAll()) {
                RealmList<Tag> tags = item.getTags();
                tags.remove(tag);
                tags.add(dst);
            }

            RealmQuery<Group> groupQuery = txRealm.where(Group.class);
            groupQuery.equalTo("tags.id", tag.getId());
            for (Group group : groupQuery.findAll()) {
                RealmList<Tag> tags = group.getTags();
                tags.remove(tag);
                tags.add(dst);
            }

            // Delete original tag.
            RealmObject.deleteFromRealm(tag);
        });
    }

    public static <E extends RealmModel> String findIdByRef(Class<E> clazz, String idRef) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<E> itemQuery = realm.where(clazz);
        itemQuery.equalTo("idRef", idRef);
        itemQuery.or();
        itemQuery.equalTo("id", idRef);
        // first() throws when nothing matches, so idRef must match at least one object of clazz.
        // When several match, the id of the first result is returned.
        String result = getIdOf(clazz, itemQuery.findAll().first());
        realm.close();
        return result;
    }
}
