/*
 * Orders Items by amount minus warningAmountLevel, so an amount of 10 with a level of 4 ranks as
 * 6.
 */
package com.belnonia.android.smartinventory.util;

import com.belnonia.android.smartinventory.object.db.Item;

import io.realm.RealmModel;
import io.realm.Sort;

import java.util.Comparator;

public class ItemAmountComparator<E extends RealmModel> implements Comparator<E> {

    /**
     * Shared by all instances. Any value other than ASCENDING, null included, sorts in descending
     * order.
     */
    public static Sort sortOrder;

    @Override
    public int compare(E item1, E item2) {

        Item i1 = (Item) item1;
        Item i2 = (Item) item2;

        float amount1 = i1.getAmount() - i1.getWarningAmountLevel();
        float amount2 = i2.getAmount() - i2.getWarningAmountLevel();

        return Float.valueOf(amount1).compareTo(amount2) * (sortOrder == Sort.ASCENDING ? 1 : -1);
    }


}
