/*
 * Exercises the three detail screens that create and edit stored objects. Each test starts with
 * edit mode on and a store holding group "g1" "Shelf", tag "t1" "Red" and item "i1" "Nut" with
 * amount 4. Helpers start an activity and drain the main looper, type into fields, click chips by
 * their visible text, and press save between looper drains. Results are checked by querying the
 * shared Realm after saving.
 */
package com.belnonia.android.smartinventory.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.ThemeColors;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {
    private Realm realm;

    @Before
    public void setUp() {
        MainApp.getInstance().getSettings().setEditMode(true);
        realm = TestStore.reset(TestStore.group("g1", "Shelf"), TestStore.tag("t1", "Red"), TestStore.item("i1", "Nut", 4));
    }

    private static <A extends Activity> A start(Class<A> cls, Intent intent) {
        // The looper is drained after setup so the views are bound before the test reads or clicks
        // them.
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks each child whose text equals the label. With no match nothing is clicked, and the
     * test fails only at the later assertions; a child that is not a TextView makes the cast
     * throw.
     */
    private static void tapChip(Activity activity, int tagGroupId, String label) {
        ViewGroup group = activity.findViewById(tagGroupId);
        for (int i = 0; i < group.getChildCount(); i++)
            if (label.equals(((TextView) group.getChildAt(i)).getText().toString()))
                group.getChildAt(i).performClick();
    }

    private static void save(Activity activity) {
        // Idling before the click lets pending input settle, and idling after lets the save's
        // posted work reach the store before assertions.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.floatingButtonSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createsAnItemWithItsFieldsGroupAndTagAndRefusesAnEmptyName() {
        // An empty Intent carries no ItemID, so the screen opens a blank new-item form.
        ItemDetailActivity activity = start(ItemDetailActivity.class, new Intent());
        save(activity);
        // Saving without a name must only show the name_warning toast. The item count stays at 1,
        // which is the seeded "Nut".
        assertEquals(activity.getString(R.string.name_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(1, realm.where(Item.class).findAll().size());

        type(activity, R.id.editTextName, "Bolt");
        type(activity, R.id.editTextDesc, "steel");
        type(activity, R.id.editTextBarcode, "4006");
        type(activity, R.id.editTextQuantity, "12");
        // Tapping a chip in the not-added group and tag rows links that group and tag to the new
        // item when it is saved.
        tapChip(activity, R.id.notAddedGroupGroup, "Shelf");
        tapChip(activity, R.id.notAddedTagGroup, "Red");
        save(activity);

        // A successful save finishes the screen.
        assertTrue(activity.isFinishing());
        Item bolt = realm.where(Item.class).equalTo("name", "Bolt").findFirst();
        assertEquals("steel", bolt.getDescription());
        // The barcode field is stored in idRef.
        assertEquals("4006", bolt.getIdRef());
        assertEquals(12f, bolt.getAmount(), 0f);
        assertEquals("Red", bolt.getTags().get(0).getName());
        // The group link is kept on the group's items list, so it is checked from the group side.
        assertTrue(realm.where(Group.class).equalTo("id", "g1").findFirst().getItems().contains(bolt));
    }

    @Test
    public void editsATagKeepingItsNameAndLinksItemsAndAColour() {
        TagDetailActivity activity = start(TagDetailActivity.class, new Intent().putExtra("TagID", "t1"));
        type(activity, R.id.editTextDesc, "paint");
        // Item chips are labelled with the name followed by the amount in parentheses, hence "Nut
        // (4)".
        tapChip(activity, R.id.notAddedItemGroup, "Nut (4)");
        tapChip(activity, R.id.notAddedGroupGroup, "Shelf");

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuButtonColor));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The colour wheel is the first child of the dialog's R.id.custom container.
        View wheel = ((ViewGroup) picker.findViewById(R.id.custom)).getChildAt(0);
        // Laying the wheel out at 200x200 gives it a size, so a touch can map to a colour.
        wheel.layout(0, 0, 200, 200);
        long now = SystemClock.uptimeMillis();
        // A down event at (200, 100) lands on the wheel's right edge at half height and selects a
        // colour there.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // The positive button accepts the picked colour for the tag.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        save(activity);

        // Editing an existing tag reports save_op_success.
        assertEquals(activity.getString(R.string.save_op_success), ShadowToast.getTextOfLatestToast());
        Tag red = realm.where(Tag.class).equalTo("id", "t1").findFirst();
        assertEquals("paint", red.getDescription());
        // The expected hex is read back from the wheel's selected colour rather than hard-coded,
        // so the test does not depend on the wheel's colour layout.
        assertEquals(ThemeColors.toHexString(((com.flask.colorpicker.ColorPickerView) wheel).getSelectedColor()), red.getHexColor());
        // Tag links are stored on the item's and the group's tags lists.
        assertTrue(realm.where(Item.class).equalTo("id", "i1").findFirst().getTags().contains(red));
        assertTrue(realm.where(Group.class).equalTo("id", "g1").findFirst().getTags().contains(red));
    }

    @Test
    public void createRelatedItemFromAGroupPreselectsTheGroup() {
        GroupDetailActivity group = start(GroupDetailActivity.class, new Intent().putExtra("GroupID", "g1"));
        group.findViewById(R.id.buttonCreateItem).performClick();
        // Pressing buttonCreateItem on the group screen must start another activity, whose intent
        // is reused as is.
        Intent next = shadowOf(group).getNextStartedActivity();
        assertNotNull(next);

        ItemDetailActivity activity = start(ItemDetailActivity.class, next);
        type(activity, R.id.editTextName, "Washer");
        // Only a name is typed. The link to "g1" can come only from what the group screen put into
        // the intent.
        save(activity);

        Item washer = realm.where(Item.class).equalTo("name", "Washer").findFirst();
        assertTrue(realm.where(Group.class).equalTo("id", "g1").findFirst().getItems().contains(washer));
    }
}
