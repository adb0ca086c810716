// Realm's generated accessor interface of the model Item; the model implements it.
package io.realm;

import com.belnonia.android.smartinventory.object.db.ActionHistory;
import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.object.db.Tag;

import java.util.Date;

/**
 * Item carries the same kinds of fields as Group but has no items list. Instead, it adds the float
 * amount with its warning level and flag, plus quantityHistories.
 */
public interface ItemRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$idRef();
    public void realmSet$idRef(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * amount and warningAmountLevel are floats, so a fraction such as 0.1 is kept approximately,
     * and two amounts that print alike may not compare equal.
     */
    public float realmGet$amount();
    public void realmSet$amount(float value);
    public float realmGet$warningAmountLevel();
    public void realmSet$warningAmountLevel(float value);
    /**
     * amountWarningSet is its own boolean column beside the level, not derived from it, and each
     * is written separately.
     */
    public boolean realmGet$amountWarningSet();
    public void realmSet$amountWarningSet(boolean value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
    public int realmGet$openCount();
    public void realmSet$openCount(int value);
    public RealmList<Tag> realmGet$tags();
    public void realmSet$tags(RealmList<Tag> value);
    public RealmList<CustomArea> realmGet$customAreas();
    public void realmSet$customAreas(RealmList<CustomArea> value);
    /**
     * QuantityHistory entries are linked, not embedded, so removing one from this list leaves the
     * object itself in the database.
     */
    public RealmList<QuantityHistory> realmGet$quantityHistories();
    public void realmSet$quantityHistories(RealmList<QuantityHistory> value);
    public RealmList<ActionHistory> realmGet$actionHistories();
    public void realmSet$actionHistories(RealmList<ActionHistory> value);
    public Date realmGet$createDate();
    public void realmSet$createDate(Date value);
    public Date realmGet$updateDate();
    public void realmSet$updateDate(Date value);
    public String realmGet$photoPath();
    public void realmSet$photoPath(String value);
    public String realmGet$hexColor();
    public void realmSet$hexColor(String value);
}
