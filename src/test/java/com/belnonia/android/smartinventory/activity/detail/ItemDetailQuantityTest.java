/*
 * Checks the quantity controls on the item detail screen for stored item "id-1" "Hammer" with
 * amount 10. Each test sets edit mode itself before opening the screen. Plus and minus change the
 * stored amount right away, with no save press, and add history entries. Letters in the step
 * fields or a press outside edit mode leave the amount at 10, and the store is emptied after each
 * test.
 */
package com.belnonia.android.smartinventory.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.object.db.Item;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailQuantityTest {

    private Realm realm;

    @Before
    public void setUp() {
        realm = TestStore.reset(TestStore.item("id-1", "Hammer", 10));
    }

    private ItemDetailActivity open() {
        // The "ItemID" extra opens the seeded hammer, and the looper is drained so its values are
        // bound before clicks.
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, new Intent().putExtra("ItemID", "id-1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Queries afresh on every call, so each assertion sees the latest stored state.
     */
    private Item hammer() {
        return realm.where(Item.class).equalTo("id", "id-1").findFirst();
    }

    @Test
    public void plusAndMinusUseTheStepFieldAndRecordHistory() {
        MainApp.getInstance().getSettings().setEditMode(true);
        ItemDetailActivity activity = open();
        EditText quantity = activity.findViewById(R.id.editTextQuantity);
        ((EditText) activity.findViewById(R.id.editTextQuantityChange)).setText("3");
        activity.findViewById(R.id.relativeLayoutPlus).performClick();
        assertEquals("13", quantity.getText().toString());
        assertEquals(13f, hammer().getAmount(), 0);
        activity.findViewById(R.id.relativeLayoutMinus).performClick();
        activity.findViewById(R.id.relativeLayoutMinus).performClick();
        // Two minus presses then give 13 - 3 - 3 = 7.
        assertEquals("7", quantity.getText().toString());
        assertEquals(7f, hammer().getAmount(), 0);
        // The three presses leave four history records on the item.
        assertEquals(4, hammer().getQuantityHistories().size());
    }

    @Test
    public void lettersTypedIntoTheStepAndWarningFieldsAreKeptOut() {
        MainApp.getInstance().getSettings().setEditMode(true);
        ItemDetailActivity activity = open();
        for (int id : new int[]{R.id.editTextQuantityChange, R.id.editTextQuantityWarning}) {
            EditText field = activity.findViewById(id);
            // The text is replaced through the field's Editable. The letters are expected to be
            // kept out, so the plus press below must not move the amount off 10.
            field.getText().replace(0, field.length(), "abc");
        }
        activity.findViewById(R.id.relativeLayoutPlus).performClick();
        assertEquals(10f, hammer().getAmount(), 0);
    }

    @Test
    public void plusOutsideEditModeIsRefused() {
        // Outside edit mode, plus leaves the amount at 10 and shows edit_mode_warning_item
        // instead.
        MainApp.getInstance().getSettings().setEditMode(false);
        ItemDetailActivity activity = open();
        activity.findViewById(R.id.relativeLayoutPlus).performClick();
        assertEquals(10f, hammer().getAmount(), 0);
        assertEquals(activity.getString(R.string.edit_mode_warning_item), ShadowToast.getTextOfLatestToast());
    }

    @After
    public void clearStore() {
        TestStore.reset();
    }
}
