/*
 * Drives the quantity dialog end to end through the main screen under Robolectric. setUp seeds the
 * store with one item, "id-1", at amount 10 with a warning level of 5. Each dialog test calls
 * setAmountThroughDialog, which builds a fresh MainActivity, long-presses the first row, picks the
 * quantity entry in its popup menu, types an amount and presses OK. The test then reads the stored
 * item back through hammer(). The fields activity and shown are filled only by that helper, so
 * assertions on them must come after it. clearStore calls TestStore.reset with no items once each
 * test ends.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class QuantityChangeDialogFragmentTest {

    private Realm realm;
    private MainActivity activity;
    /**
     * Text the quantity field held when the dialog opened, read before the new amount is typed
     * over it.
     */
    private String shown;

    @Before
    public void setUp() {
        // The level of 5 sits below the starting 10, so 3 and 4 fall under it while 5 sits exactly
        // on it.
        Item item = TestStore.item("id-1", "Hammer", 10);
        item.setAmountWarningSet(true);
        item.setWarningAmountLevel(5);
        // hammer() queries through this instance, which TestStore.reset returns for the seeded
        // item.
        realm = TestStore.reset(item);
    }

    private Item hammer() {
        // Looks the item up by id on every call, so each assertion reads the state the dialog left
        // behind; findFirst gives null if no row matches.
        return realm.where(Item.class).equalTo("id", "id-1").findFirst();
    }

    /** Long-press on the row, "quantity" in the menu, type the new amount and save. */
    private void setAmountThroughDialog(String amount) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that activity setup posted to the main looper, so the pager and its list
        // exist before the views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.recycleView);
        // Robolectric does no layout pass on its own; measuring and laying out the list at 1000 by
        // 2000 makes it create its rows, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow popup is never really shown, so its click listener is called directly with
        // the quantity menu item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuButtonQuantityDialog));
        // Lets the dialog come up before ShadowDialog.getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText quantity = dialog.findViewById(R.id.editTextQuantity);
        shown = quantity.getText().toString();
        quantity.setText(amount);
        dialog.findViewById(R.id.buttonOk).performClick();
        // Runs whatever pressing OK posted, such as the toast and the notification, before the
        // caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setAmountStoresItWithHistoryAndWarnsUnderTheLevel() {
        // Worked case: the stored amount is 10 and becomes 3, a decrease of 7, which is the number
        // formatted into the toast below.
        setAmountThroughDialog("3");
        assertEquals("10", shown);
        assertEquals(3f, hammer().getAmount(), 0);
        // the starting amount and the change
        assertEquals(2, hammer().getQuantityHistories().size());
        // The history list keeps the oldest entry first.
        assertEquals(10f, hammer().getQuantityHistories().get(0).getNewAmount(), 0);
        assertEquals(3f, hammer().getQuantityHistories().get(1).getNewAmount(), 0);
        assertEquals(activity.getString(R.string.item_amount_decreased_by, "7"), ShadowToast.getTextOfLatestToast());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // 3 is below the level of 5, so exactly one warning notification is posted.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void aLoneMinusSignIsRefusedAndTheDialogStaysOpen() {
        // A bare "-" is not taken as an amount, so the stored 10 stays.
        setAmountThroughDialog("-");
        assertEquals(10f, hammer().getAmount(), 0);
        // No other dialog opens after the quantity dialog, so the latest dialog is still that one,
        // and it remains showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void amountAtTheWarningLevelRaisesNoWarningAndSendsNoMailWithoutPremium() throws Exception {
        // Turns on quantity emails and starts a local backend on its default port to catch any
        // mail; the finally block stops it so the port is free for later tests.
        MainApp.getInstance().getSettings().setSendQuantityEmail(true);
        LocalBackend backend = LocalBackend.start(LocalBackend.DEFAULT_PORT);
        try {
            setAmountThroughDialog("5");
            NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // An amount equal to the level of 5 raises no warning; a warning needs the amount to
            // drop strictly below the level.
            assertEquals(0, shadowOf(nm).getAllNotifications().size());
            // The second call builds a new activity on a store that already holds 5; going to 4
            // crosses the level.
            setAmountThroughDialog("4");
            assertEquals(1, shadowOf(nm).getAllNotifications().size());
            // Gives any mail sent off the main thread time to reach the backend before checking
            // that none arrived without premium.
            Thread.sleep(200);
            assertTrue(backend.getSentMails().isEmpty());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void eachItemsWarningOpensThatItem() {
        // Both items are put under their level of 5 in one transaction: the hammer at 3 and the
        // new saw at 1.
        realm.executeTransaction(r -> {
            hammer().setAmount(3);
            Item saw = TestStore.item("id-2", "Saw", 1);
            saw.setAmountWarningSet(true);
            saw.setWarningAmountLevel(5);
            r.copyToRealm(saw);
        });
        Context app = RuntimeEnvironment.getApplication();
        // Calls the warning helper directly for each item, without going through the dialog.
        InventoryUtils.notifyQuantityWarning(app, hammer());
        InventoryUtils.notifyQuantityWarning(app, realm.where(Item.class).equalTo("id", "id-2").findFirst());
        // Collects the ItemID extra of each notification's content intent; equal sets show there
        // are two notifications, each opening its own item, since one replacing the other would
        // leave a single id.
        java.util.Set<String> opened = new java.util.HashSet<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            opened.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("ItemID"));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("id-1", "id-2")), opened);
    }

    @After
    public void clearStore() {
        TestStore.reset();
    }
}
