/*
 * Checks sorting on the main screen's three list pages: items on page 0, groups on page 1 and tags
 * on page 2. setUp marks the app as opened before, turns off the what's-new dialog, and deletes
 * every Item, Group and Tag from the default Realm. names lays out one page and reads each row's
 * title. sortBy opens the sort dialog from the menu, checks an option and an order, and confirms.
 */
package com.belnonia.android.smartinventory.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {
    private Realm realm;

    @Before
    public void setUp() {
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        MainApp.getInstance().getSettings().setShowWhatsNewDialog(false);
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Item.class);
            r.delete(Group.class);
            r.delete(Tag.class);
        });
    }

    /**
     * The created time in milliseconds is used for both the create and the update date.
     */
    private void item(String id, String name, float amount, long created, boolean favorite) {
        realm.executeTransaction(r -> {
            Item item = new Item();
            item.setId(id);
            item.setName(name);
            item.setAmount(amount);
            item.setCreateDate(new Date(created));
            item.setUpdateDate(new Date(created));
            item.setFavorite(favorite);
            r.copyToRealm(item);
        });
    }

    private static List<String> names(MainActivity activity, int page) {
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        RecyclerView list = viewPager.getChildAt(page).findViewById(R.id.recycleView);
        list.measure(0, 0);
        // A 5000-pixel height is tall enough for these few rows to all be laid out and read.
        list.layout(0, 0, 1000, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.textViewTitle)).getText()));
        return names;
    }

    private void sortBy(MainActivity activity, int option, int order) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuSort));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroupSortArea)).check(option);
        ((RadioGroup) dialog.findViewById(R.id.radioGroupSortOrder)).check(order);
        // The choice applies only on the positive button, and the looper drain lets the lists
        // rebind before they are read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sortsTheThreeListsByTheChosenOptionWithFavouritesFirst() {
        // Bolt has amount 5, Anchor 1, and Cable 3 as the only favourite.
        item("a", "Bolt", 5, 1000, false);
        item("b", "Anchor", 1, 2000, false);
        item("c", "Cable", 3, 3000, true);
        realm.executeTransaction(r -> {
            for (String name : new String[]{"Shelf", "Box"}) {
                Group group = new Group();
                group.setId(name);
                group.setName(name);
                group.setCreateDate(new Date());
                group.setUpdateDate(new Date());
                r.copyToRealm(group);
                Tag tag = new Tag();
                tag.setId(name);
                tag.setName("#" + name);
                tag.setCreateDate(new Date());
                tag.setUpdateDate(new Date());
                r.copyToRealm(tag);
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        sortBy(activity, R.id.radioButtonSortName, R.id.radioButtonSortOrderAsc);
        // By name ascending, the favourite Cable comes first, then Anchor and Bolt.
        assertEquals(Arrays.asList("Cable", "Anchor", "Bolt"), names(activity, 0));
        assertEquals(Arrays.asList("Box", "Shelf"), names(activity, 1));
        // Groups and tags follow the same name order, and tag names carry a "#" prefix.
        assertEquals(Arrays.asList("#Box", "#Shelf"), names(activity, 2));

        sortBy(activity, R.id.radioButtonSortQuantity, R.id.radioButtonSortOrderDesc);
        // By quantity descending, the favourite Cable (3) still leads, followed by Bolt (5) and
        // Anchor (1).
        assertEquals(Arrays.asList("Cable", "Bolt", "Anchor"), names(activity, 0));
        // The group order stays Box, Shelf under the quantity sort.
        assertEquals(Arrays.asList("Box", "Shelf"), names(activity, 1));
    }

    @Test
    public void criticalLevelSortShowsOnlyItemsBelowTheirLevelOrFallsBackToQuantity() {
        item("a", "Bolt", 5, 1000, false);
        item("b", "Anchor", 1, 2000, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No item has a warning set, so the critical-level sort falls back to quantity descending
        // (Bolt 5, Anchor 1). It also shows the no-item-below-level toast.
        sortBy(activity, R.id.radioButtonSortQuantityCriticalLevel, R.id.radioButtonSortOrderDesc);
        assertEquals(Arrays.asList("Bolt", "Anchor"), names(activity, 0));
        assertEquals(activity.getString(R.string.quantity_no_below_critical_warning_message), ShadowToast.getTextOfLatestToast());

        // Anchor's level of 2 is above its amount of 1, so re-sorting leaves Anchor as the only
        // row shown.
        realm.executeTransaction(r -> {
            Item anchor = r.where(Item.class).equalTo("id", "b").findFirst();
            anchor.setAmountWarningSet(true);
            anchor.setWarningAmountLevel(2);
        });
        sortBy(activity, R.id.radioButtonSortQuantityCriticalLevel, R.id.radioButtonSortOrderDesc);
        assertEquals(Arrays.asList("Anchor"), names(activity, 0));
    }
}
