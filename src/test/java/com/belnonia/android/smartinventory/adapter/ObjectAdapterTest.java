/*
 * Tests the rows of the main screen's first list page against stored item "id-1" "Hammer" with
 * amount 10. firstRow builds a MainActivity, drains the looper, and gives the first page's
 * RecyclerView a size so it creates rows. It returns the first row and keeps the activity in a
 * field for the last test. Tests use the row's star, warning text, plus/minus controls and
 * long-press menu, then check the store.
 */
package com.belnonia.android.smartinventory.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.util.UserPreferences;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.PopupMenu;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ObjectAdapterTest {

    private Realm realm;
    private UserPreferences settings;

    @Before
    public void setUp() {
        settings = MainApp.getInstance().getSettings();
        realm = TestStore.reset(TestStore.item("id-1", "Hammer", 10));
    }

    /**
     * Set only by firstRow, so it is valid only after that call; each call replaces it with a new
     * activity.
     */
    private MainActivity activity;

    private View firstRow() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        RecyclerView list = viewPager.getChildAt(0).findViewById(R.id.recycleView);
        // Without measure and layout the RecyclerView has no children, and getChildAt(0) would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private Item hammer() {
        return realm.where(Item.class).equalTo("id", "id-1").findFirst();
    }

    @Test
    public void starMarksAndUnmarksAFavourite() {
        View row = firstRow();
        // The first star press marks the favourite directly, with no dialog.
        row.findViewById(R.id.imageButtonFavorite).performClick();
        assertTrue(hammer().isFavorite());

        // removing asks first
        row.findViewById(R.id.imageButtonFavorite).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hammer().isFavorite());
    }

    @Test
    public void anItemBelowItsWarningLevelShowsTheWarningInTheList() {
        // The warning is set before firstRow, so the row is bound with level 20, which is above
        // the amount of 10.
        realm.executeTransaction(r -> {
            hammer().setAmountWarningSet(true);
            hammer().setWarningAmountLevel(20);
        });
        TextView warning = firstRow().findViewById(R.id.textViewCriticalQuantityWarning);
        assertTrue(warning.isShown());
        assertFalse(warning.getText().toString().isEmpty());
    }

    @Test
    public void plusAndMinusChangeTheAmountByTheStepAndRecordHistory() {
        // Row quantity controls are enabled, and edit mode is on so they apply.
        settings.setShowQuantityOpInTheList(true);
        settings.setEditMode(true);
        // With a step of 2.5, plus gives 10 + 2.5 = 12.5.
        settings.setDefaultAmountOfChange(2.5f);
        View row = firstRow();
        row.findViewById(R.id.relativeLayoutPlus).performClick();
        assertEquals(12.5f, hammer().getAmount(), 0);
        row.findViewById(R.id.relativeLayoutMinus).performClick();
        // Two minus presses give 12.5 - 2.5 - 2.5 = 7.5. Three presses leave four history records.
        row.findViewById(R.id.relativeLayoutMinus).performClick();
        assertEquals(7.5f, hammer().getAmount(), 0);
        assertEquals(4, hammer().getQuantityHistories().size());
    }

    @Test
    public void plusOutsideEditModeChangesNothing() {
        settings.setShowQuantityOpInTheList(true);
        settings.setEditMode(false);
        // Outside edit mode the row's plus leaves the amount at 10.
        firstRow().findViewById(R.id.relativeLayoutPlus).performClick();
        assertEquals(10f, hammer().getAmount(), 0);
    }

    @Test
    public void longPressMenuDeletesTheItemAndUnlinksIt() {
        // Group "g-1" holds the hammer in its items list, so the deletion can be checked to unlink
        // it.
        realm.executeTransaction(r -> {
            Group group = new Group();
            group.setId("g-1");
            group.setName("Tools");
            group.setCreateDate(new Date());
            group.setUpdateDate(new Date());
            RealmList<Item> items = new RealmList<>();
            items.add(hammer());
            group.setItems(items);
            r.copyToRealm(group);
        });
        settings.setEditMode(true);
        firstRow().performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the delete entry, as a tap on it
        // would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuButtonDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(hammer());
        // The group itself survives, but its items list is left empty.
        assertEquals(0, realm.where(Group.class).findFirst().getItems().size());
    }

    @Test
    public void onlyThisObjectOutsideEditModeDeletesTheItemAndKeepsTheMainScreen() {
        settings.setEditMode(false);
        firstRow().performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Outside edit mode, delete first shows a dialog whose neutral button leads to a second
        // dialog. The positive button of that second dialog does the removal.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuButtonDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(hammer());
        assertFalse(settings.isEditMode());
        // The item is gone, edit mode stays off, and the main screen does not finish.
        assertFalse(activity.isFinishing());
    }

    @After
    public void clearStore() {
        TestStore.reset();
    }
}
