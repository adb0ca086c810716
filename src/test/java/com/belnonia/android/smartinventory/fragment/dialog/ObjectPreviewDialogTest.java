/*
 * Tests the long-press menu and preview dialog on the main lists, plus the favourite and delete
 * controls on the item detail screen. The store holds item "id-1" "Hammer" with amount 0 and group
 * "g-1" "Tools". row(tab) builds a MainActivity, selects a tab, lays out that page's list and
 * returns its first row. It keeps the activity in main so started intents can be read.
 * longPressMenu asserts that an entry is visible before invoking it.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.ObjectAction;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class ObjectPreviewDialogTest {

    private Realm realm;
    private MainActivity main;

    @Before
    public void setUp() {
        realm = TestStore.reset(TestStore.item("id-1", "Hammer", 0), TestStore.group("g-1", "Tools"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewPager viewPager = main.findViewById(R.id.viewPager);
        // The tab is selected and the looper drained before layout, so that page's list exists and
        // is populated.
        viewPager.setCurrentItem(tab);
        idle();
        RecyclerView list = viewPager.getChildAt(tab).findViewById(R.id.recycleView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private void longPressMenu(View row, int menuId) {
        row.performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Fails here if the menu hides this entry for the row's object type.
        assertTrue(popup.getMenu().findItem(menuId).isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(menuId));
        idle();
    }

    private Item hammer() {
        return realm.where(Item.class).equalTo("id", "id-1").findFirst();
    }

    @Test
    public void previewFromTheMenuShowsTheObjectAndItsStarAndEditWork() {
        longPressMenu(row(0), R.id.menuButtonPreviewDialog);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("Hammer", ((TextView) preview.findViewById(R.id.textViewTitle)).getText().toString());
        preview.findViewById(R.id.imageViewFav).performClick();
        // The preview's star marks the item as a favourite at once.
        assertTrue(hammer().isFavorite());
        preview.findViewById(R.id.imageViewEdit).performClick();
        idle();
        // The edit button must start ItemDetailActivity with the item's id as "ItemID".
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("id-1", intent.getStringExtra("ItemID"));
    }

    @Test
    public void groupMenuCreatesARelatedItemAndOpensTheDetail() {
        View row = row(1);
        longPressMenu(row, R.id.menuButtonCreateRelatedItem);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The related-item intent carries the group's name, "Tools", as "GroupName".
        assertEquals("Tools", intent.getStringExtra("GroupName"));
        // The same row is long-pressed again. "Go detail" must open the group with "GroupID"
        // "g-1".
        longPressMenu(row, R.id.menuButtonGoDetail);
        assertEquals("g-1", shadowOf(main).getNextStartedActivity().getStringExtra("GroupID"));
    }

    @Test
    public void detailMenuStarAndDeleteButtonWork() {
        MainApp.getInstance().getSettings().setEditMode(true);
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, new Intent().putExtra("ItemID", "id-1")).setup().get();
        idle();
        // The first favourite press marks the item directly; the second asks, and the positive
        // button confirms the removal.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menuButtonFavorite));
        assertTrue(hammer().isFavorite());
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menuButtonFavorite));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(hammer().isFavorite());

        detail.findViewById(R.id.buttonDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(hammer());
        // without auto backup the deletion waits for the next sync
        assertEquals(1, realm.where(ObjectAction.class).findAll().size());
        assertTrue(detail.isFinishing());
    }

    @After
    public void clearStore() {
        TestStore.reset();
    }
}
