package com.belnonia.android.smartinventory.object.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RealmModelTest {

    private Realm realm;

    @Before
    public void emptyStore() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            r.delete(Group.class);
            r.delete(Tag.class);
            r.delete(QuantityHistory.class);
        });
    }

    @After
    public void close() {
        realm.close();
    }

    private static Tag tag(String id, String name) {
        Tag tag = new Tag();
        tag.setId(id);
        tag.setName(name);
        return tag;
    }

    @Test
    public void storedModelsAreFoundByFieldAndLinkAndLoseDeletedLinks() {
        Item cup = new Item();
        cup.setId("i1");
        cup.setName("Cup");
        cup.setTags(new RealmList<>());
        cup.getTags().add(tag("t1", "Kitchen"));
        Group shelf = new Group();
        shelf.setId("g1");
        shelf.setItems(new RealmList<>());
        shelf.getItems().add(cup);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(shelf));

        Item item = realm.where(Item.class).equalTo("tags.id", "t1").findFirst();
        assertEquals("Cup", item.getName());
        assertEquals("Kitchen", item.getTagMap().get("t1"));
        Group group = realm.where(Group.class).contains("items.name", "cU", Case.INSENSITIVE).findFirst();
        assertEquals("Cup", group.getItemMap().get("i1"));

        // Item's own logic on a stored item: the new history is stored with it and found by id
        realm.executeTransaction(r -> {
            QuantityHistory history = new QuantityHistory();
            history.setId("q1");
            history.setNewAmount(4f);
            item.addQuantityHistory(history);
            item.setAmount(4f);
        });
        QuantityHistory stored = realm.where(QuantityHistory.class).equalTo("id", "q1").findFirst();
        assertSame(stored, item.getQuantityHistories().get(0));

        RealmResults<Item> tagged = realm.where(Item.class).equalTo("tags.id", "t1").findAll();
        Tag kitchen = realm.where(Tag.class).equalTo("id", "t1").findFirst();
        realm.executeTransaction(r -> RealmObject.deleteFromRealm(kitchen));
        assertFalse(RealmObject.isValid(kitchen));
        assertTrue(item.getTags().isEmpty());
        assertEquals(0, tagged.size());
        assertEquals(1, realm.where(Item.class).equalTo("amount", 4).count());
    }

    @Test
    public void cancelTransactionRollsBackTheChangesOfTheTransaction() {
        Item cup = new Item();
        cup.setId("i1");
        cup.setName("Cup");
        realm.executeTransaction(r -> r.copyToRealm(cup));
        Item item = realm.where(Item.class).equalTo("id", "i1").findFirst();

        realm.beginTransaction();
        item.setName("Mug");
        item.getTags().add(tag("t1", "Kitchen"));
        Tag added = realm.where(Tag.class).equalTo("id", "t1").findFirst();
        assertNotNull(added);
        realm.cancelTransaction();

        assertFalse(realm.isInTransaction());
        assertEquals("Cup", item.getName());
        assertTrue(item.getTags().isEmpty());
        assertNull(realm.where(Tag.class).equalTo("id", "t1").findFirst());
        assertFalse(RealmObject.isValid(added));
    }
}
