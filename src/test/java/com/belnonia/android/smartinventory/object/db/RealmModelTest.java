/*
 * Stores a group linked to a tagged item, then checks that the models' map getters turn those
 * links into id-to-name maps. It also checks that addQuantityHistory, called inside a transaction,
 * leaves the new history as a stored object at the head of the item's history list.
 */
package com.belnonia.android.smartinventory.object.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.belnonia.android.smartinventory.TestStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import io.realm.RealmList;

@RunWith(RobolectricTestRunner.class)
public class RealmModelTest {

    @Test
    public void storedModelsMapTheirLinksAndAnItemStoresItsNewHistory() {
        Item cup = TestStore.item("i1", "Cup", 0);
        cup.setTags(new RealmList<>());
        cup.getTags().add(TestStore.tag("t1", "Kitchen"));
        Group shelf = TestStore.group("g1", "Shelf");
        shelf.setItems(new RealmList<>());
        shelf.getItems().add(cup);
        // Only the group is passed to the store; the item and its tag get there through the
        // group's links.
        Realm realm = TestStore.reset(shelf);

        Item item = realm.where(Item.class).equalTo("id", "i1").findFirst();
        assertEquals("Kitchen", item.getTagMap().get("t1"));
        assertEquals("Cup", realm.where(Group.class).findFirst().getItemMap().get("i1"));

        realm.executeTransaction(r -> {
            QuantityHistory history = new QuantityHistory();
            history.setId("q1");
            // Called inside executeTransaction because it writes to the store.
            item.addQuantityHistory(history);
        });
        assertSame(realm.where(QuantityHistory.class).equalTo("id", "q1").findFirst(), item.getQuantityHistories().get(0));
    }

    @After
    public void clearStore() {
        TestStore.reset();
    }
}
