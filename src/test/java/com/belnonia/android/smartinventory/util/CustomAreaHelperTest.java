/*
 * Drives the custom-field (key and value) editor through Robolectric: each test opens an item
 * detail screen or the defaults screen, works the add, edit and delete buttons and their dialogs,
 * saves, and then queries the Realm store to check what was written. Before each test, edit mode
 * is switched on and the store is seeded with one item. After each test the store is emptied, so
 * tests do not depend on each other. Clicks and saves post work to the main looper, so every
 * action is followed by idling it before anything is asserted.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.CustomAreaDefaultsActivity;
import com.belnonia.android.smartinventory.activity.PremiumActivity;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.object.db.Item;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomAreaHelperTest {

    private Realm realm;

    @Before
    public void setUp() {
        // Edit mode is set before any screen opens, so every detail screen these tests build
        // starts in it.
        MainApp.getInstance().getSettings().setEditMode(true);
        // Seeds a single item with id "id-1" and name Hammer, which hammer() looks up by that id.
        realm = TestStore.reset(TestStore.item("id-1", "Hammer", 10));
    }

    /**
     * Queries by id on each call, so each assertion reads the stored state after the latest save.
     */
    private Item hammer() {
        return realm.where(Item.class).equalTo("id", "id-1").findFirst();
    }

    private static void idle() {
        // Robolectric holds posted main-thread work until the looper is idled, so dialogs and
        // saves only take effect here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button of the most recently shown AlertDialog, where which is a
     * DialogInterface.BUTTON_* constant, then idles so the click's effects land.
     */
    private static void clickButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Presses the add button of the block, fills the dialog and presses Add. */
    private static void addField(View block, String key, String value) {
        // The add button opens the key/value dialog, and idling lets it show before it is fetched
        // as the latest dialog.
        block.findViewById(R.id.buttonAddCustomArea).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextKey)).setText(key);
        ((EditText) dialog.findViewById(R.id.editTextValue)).setText(value);
        // Positive is the Add button; a refused key leaves a toast instead of a new row, as the
        // comma test checks.
        clickButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Builds the detail screen through its full lifecycle with the item id as the ItemID extra; a
     * fresh screen loads its fields from the store again.
     */
    private static ItemDetailActivity openItem(String id) {
        Intent intent = new Intent().putExtra("ItemID", id);
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static LinearLayout rows(Activity activity, int blockId) {
        // Each custom-area block is an included layout whose rows sit in its inner
        // linearLayoutCustomArea, one child per field.
        return activity.findViewById(blockId).findViewById(R.id.linearLayoutCustomArea);
    }

    @Test
    public void addEditAndRemoveAFieldOnAnItem() {
        // Three rounds, each on a new screen: add a field and save, change its value and save,
        // delete it and save, checking the store after every save.
        ItemDetailActivity activity = openItem("id-1");
        addField(activity.findViewById(R.id.layout_custom_area), "Colour", "red");
        activity.findViewById(R.id.floatingButtonSave).performClick();
        idle();
        assertEquals(1, hammer().getCustomAreas().size());
        assertEquals("red", hammer().getCustomAreas().get(0).getValue());

        activity = openItem("id-1");
        LinearLayout rows = rows(activity, R.id.layout_custom_area);
        ((EditText) rows.getChildAt(0).findViewById(hammer().getCustomAreas().get(0).hashCode())).setText("blue");
        activity.findViewById(R.id.floatingButtonSave).performClick();
        idle();
        assertEquals("blue", hammer().getCustomAreas().get(0).getValue());

        activity = openItem("id-1");
        rows(activity, R.id.layout_custom_area).getChildAt(0).findViewById(R.id.imageButtonDeleteCustomArea).performClick();
        // Deleting first asks for confirmation; the positive button confirms, and the store only
        // changes with the save that follows.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.floatingButtonSave).performClick();
        idle();
        assertEquals(0, hammer().getCustomAreas().size());
    }

    @Test
    public void aKeyWithACommaOrAKeyAlreadyShownIsRefused() {
        ItemDetailActivity activity = openItem("id-1");
        View block = activity.findViewById(R.id.layout_custom_area);
        // A comma in the key is refused with a toast; then Size is added once, and a second Size
        // is refused with the same-key warning.
        addField(block, "Size, big", "x");
        assertEquals(activity.getString(R.string.additional_info_comma_warning), ShadowToast.getTextOfLatestToast());
        addField(block, "Size", "x");
        addField(block, "Size", "y");
        assertEquals(activity.getString(R.string.additional_info_same_key_warning, "Size"), ShadowToast.getTextOfLatestToast());
        // The comma key and the duplicate both left no row, so only the first Size remains.
        assertEquals(1, rows(activity, R.id.layout_custom_area).getChildCount());
    }

    @Test
    public void aDefaultFieldSeedsNewItems() {
        // A field added in the object block of the defaults screen should then appear pre-filled
        // on a new item.
        CustomAreaDefaultsActivity defaults = Robolectric.buildActivity(CustomAreaDefaultsActivity.class).setup().get();
        idle();
        addField(defaults.findViewById(R.id.layout_custom_area_for_object), "Supplier", "ACME");
        assertEquals(1, rows(defaults, R.id.layout_custom_area_for_object).getChildCount());
        // Back finishes the defaults screen; the field added there is expected to seed new items
        // from now on.
        defaults.onBackPressed();
        assertTrue(defaults.isFinishing());

        // Without an ItemID extra the detail screen opens for a new item, which already shows the
        // default field as a row.
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class).setup().get();
        idle();
        assertEquals(1, rows(activity, R.id.layout_custom_area).getChildCount());
        ((EditText) activity.findViewById(R.id.editTextName)).setText("Saw");
        activity.findViewById(R.id.floatingButtonSave).performClick();
        idle();
        // Looked up by name because the test does not set the new item's id.
        Item saw = realm.where(Item.class).equalTo("name", "Saw").findFirst();
        assertEquals(1, saw.getCustomAreas().size());
        assertEquals("Supplier", saw.getCustomAreas().get(0).getKey());
        assertEquals("ACME", saw.getCustomAreas().get(0).getValue());
    }

    @Test
    public void quantityDefaultsNeedPremium() {
        CustomAreaDefaultsActivity defaults = Robolectric.buildActivity(CustomAreaDefaultsActivity.class).setup().get();
        // The quantity block is gated, so for a user without premium the add click starts the
        // premium screen instead of opening a dialog.
        defaults.findViewById(R.id.layout_custom_area_for_quantity).findViewById(R.id.buttonAddCustomArea).performClick();
        idle();
        assertEquals(PremiumActivity.class.getName(), shadowOf(defaults).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void clearStore() {
        // Empties the store so later test classes that share it start clean.
        TestStore.reset();
    }
}
