package com.belnonia.android.smartinventory;

import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.ObjectAction;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.object.db.Tag;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 * The Realm store is one for the whole test JVM: a test empties it and puts in what it needs, and
 * empties it again when it ends, so that the next class starts from an empty store.
 */
public final class TestStore {

    /** FileProvider keeps the roots it read first, while each test has its own external storage folder. */
    public static void forgetFileRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Empties the store, then stores the objects with what they link to; the intro counts as seen. */
    public static Realm reset(RealmModel... objects) {
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            r.delete(Group.class);
            r.delete(Tag.class);
            r.delete(QuantityHistory.class);
            r.delete(ObjectAction.class);
            r.delete(CustomArea.class);
            for (RealmModel object : objects) {
                r.copyToRealm(object);
            }
        });
        return realm;
    }

    /** An item with the dates the app always sets. */
    public static Item item(String id, String name, float amount) {
        Item item = new Item();
        item.setId(id);
        item.setName(name);
        item.setAmount(amount);
        item.setCreateDate(new Date());
        item.setUpdateDate(new Date());
        return item;
    }

    public static Group group(String id, String name) {
        Group group = new Group();
        group.setId(id);
        group.setName(name);
        group.setCreateDate(new Date());
        group.setUpdateDate(new Date());
        return group;
    }

    public static Tag tag(String id, String name) {
        Tag tag = new Tag();
        tag.setId(id);
        tag.setName(name);
        tag.setCreateDate(new Date());
        tag.setUpdateDate(new Date());
        return tag;
    }
}
