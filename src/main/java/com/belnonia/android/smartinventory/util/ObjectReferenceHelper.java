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

/**
 * Helpers for objects linked through the idRef field, and for replacing Tag, Item and Group
 * records whose id fails isInvalidUuid.
 */
public class ObjectReferenceHelper {

    /**
     * Both idRef and id are compared with referencingTo. The size is read before the realm is
     * closed.
     */
    public static <E extends RealmModel> int countReferences(Class<E> clazz, String referencingTo) {
        Realm realm = Realm.r();

        RealmQuery<E> q0 = realm.c(clazz);
        q0.a("idRef", referencingTo);
        q0.d();
        q0.a("id", referencingTo);
        int result = q0.b().size();
        realm.close();
        return result;
    }

    public static <E extends RealmModel> ObjectRef toGroupRef(Group obj, int count) {
        return new ObjectRef(count, obj.getId(), AppConstants.ObjectType.GROUP);
    }

    public static <E extends RealmModel> ObjectRef toItemRef(Item obj, int count) {
        return new ObjectRef(count, obj.getId(), AppConstants.ObjectType.ITEM);
    }

    public static <E extends RealmModel> ObjectRef toTagRef(Tag obj, int count) {
        return new ObjectRef(count, obj.getId(), AppConstants.ObjectType.TAG);
    }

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
     * Any class other than Item or Group is cast to Tag, so other models throw ClassCastException.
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
        // Results are added as items, then groups, then tags, each with count 1. The list is empty
        // when nothing matches.
        ArrayList<ObjectRef> result = new ArrayList<>();
        Realm realm = Realm.r();

        RealmQuery<Item> iq = realm.c(Item.class);
        iq.a("idRef", idRef);
        iq.d();
        iq.a("id", idRef);
        for (Item item : iq.b()) {
            result.add(toItemRef(item, 1));
        }

        RealmQuery<Group> gq = realm.c(Group.class);
        gq.a("idRef", idRef);
        gq.d();
        gq.a("id", idRef);
        for (Group group : gq.b()) {
            result.add(toGroupRef(group, 1));
        }

        RealmQuery<Tag> tq = realm.c(Tag.class);
        tq.a("idRef", idRef);
        tq.d();
        tq.a("id", idRef);
        for (Tag tag : tq.b()) {
            result.add(toTagRef(tag, 1));
        }

        realm.close();
        return result;
    }

    /**
     * Finds all tags/groups/items with invalid UUID and regenerate it.
     */
    public static void regenerateInvalidIds() {
        // Tags go first, then items, then groups. Each replacement repoints the lists of the kinds
        // handled later, so those are copied with the new ids already in place.
        Realm realm = Realm.r();

        for (Tag t : realm.c(Tag.class).b()) {
            if (InventoryUtils.isInvalidUuid(t.getId())) {
                replaceTag(realm, t);
            }
        }

        for (Item t : realm.c(Item.class).b()) {
            if (InventoryUtils.isInvalidUuid(t.getId())) {
                replaceItem(realm, t);
            }
        }

        for (Group t : realm.c(Group.class).b()) {
            if (InventoryUtils.isInvalidUuid(t.getId())) {
                replaceGroup(realm, t);
            }
        }

        realm.close();
    }

    private static void replaceGroup(Realm realm, final Group group) {
        realm.a(txRealm -> {
            // No list is repointed to the new group; it is only copied and the original removed.
            Group dst = duplicateGroup(group);
            txRealm.c(dst);
            RealmObject.a(group);
        });
    }

    private static void replaceItem(Realm realm, final Item item) {
        realm.a(txRealm -> {
            Item dst = duplicateItem(item);
            txRealm.c(dst);

            RealmQuery<Group> gq = txRealm.c(Group.class);
            // Groups are found by the old id, so this lookup must run before the original item is
            // deleted. Remove-then-add moves the replacement to the end of each list.
            gq.a("items.id", item.getId());
            for (Group group : gq.b()) {
                RealmList<Item> items = group.getItems();
                items.remove(item);
                items.add(dst);
            }

            // Delete original item.
            RealmObject.a(item);
        });
    }

    private static void replaceTag(Realm realm, final Tag tag) {
        realm.a(txRealm -> {
            // Create duplicate tag with valid UUID.
            Tag dst = duplicateTag(tag);
            txRealm.c(dst);

            RealmQuery<Item> iq = txRealm.c(Item.class);
            // Lookups use the old tag id and must run before the original is deleted. The
            // replacement ends up last in each tag list.
            iq.a("tags.id", tag.getId());
            for (Item item : iq.b()) {
                RealmList<Tag> tags = item.getTags();
                tags.remove(tag);
                tags.add(dst);
            }

            RealmQuery<Group> gq = txRealm.c(Group.class);
            gq.a("tags.id", tag.getId());
            for (Group group : gq.b()) {
                RealmList<Tag> tags = group.getTags();
                tags.remove(tag);
                tags.add(dst);
            }

            // Delete original tag.
            RealmObject.a(tag);
        });
    }

    public static <E extends RealmModel> String findIdByRef(Class<E> clazz, String idRef) {
        Realm realm = Realm.r();

        RealmQuery<E> iq = realm.c(clazz);
        iq.a("idRef", idRef);
        iq.d();
        iq.a("id", idRef);
        // The id is read before the realm is closed.
        String result = getIdOf(clazz, iq.b().b());
        realm.close();
        return result;
    }
}
