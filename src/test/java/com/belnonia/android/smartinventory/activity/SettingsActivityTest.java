/*
 * Robolectric tests of the settings list. Each test sets UserPreferences, starts SettingsActivity,
 * taps rows found by their title text, and checks the stored preference, the dialog or started
 * activity, and in some tests a second screen that reads the same setting. row walks adapter
 * positions, scrolling until the row with the title is bound; tap clicks that row's holder and
 * drains the main looper; enterDefault builds on tap to fill and confirm a value dialog. setUp
 * resets the store and clears the what's-new flag before any screen is built.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.TestStore;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.util.UserPreferences;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The application-wide preferences object; tests write it before building a screen and read it
     * back afterwards.
     */
    private UserPreferences settings;
    private Realm realm;

    @Before
    public void setUp() {
        // Kept so the clear-data test can count Items and Groups after the wipe.
        realm = TestStore.reset();
        settings = MainApp.getInstance().getSettings();
        settings.setShowWhatsNewDialog(false);
    }

    /**
     * Scrolls the settings list to the row with the given title and returns it.
     */
    static View row(Activity screen, int titleRes) {
        RecyclerView list = screen.findViewById(R.id.recycleView);
        String title = screen.getString(titleRes);
        // Walks adapter positions rather than child views, because off-screen positions have no
        // view holder; a missing holder triggers a scroll plus 20 ms of looper time so it can be
        // bound before the next lookup.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.findViewHolderForAdapterPosition(i) == null) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A holder may still be null after scrolling; such positions are skipped, and only a
            // title match returns.
            if (holder != null && title.contentEquals(((TextView) holder.itemView.findViewById(R.id.textView)).getText()))
                return holder.itemView;
        }
        // Reached only when no position carries the title, which fails the calling test.
        throw new AssertionError("no row " + title);
    }

    static void tap(Activity screen, int titleRes) {
        // Clicks the linearLayoutItemHolder inside the row, then idles so dialogs, stored values
        // and started intents are in place for the assertions.
        row(screen, titleRes).findViewById(R.id.linearLayoutItemHolder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSwitchRowStoresItsValueAndTheListsFollowIt() {
        // The item gets a barcode value in idRef so its row in the main list has a barcode to
        // show.
        Item item = TestStore.item("id-1", "Hammer", 0);
        item.setIdRef("4006381333931");
        TestStore.reset(item);
        // Starting from false means a single tap must turn both the switch and the stored value to
        // true.
        settings.setShowBarcodeValueInTheList(false);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        tap(screen, R.string.show_barcode_val_on_the_list);

        assertTrue(((Switch) row(screen, R.string.show_barcode_val_on_the_list).findViewById(R.id.switchButton)).isChecked());
        assertTrue(settings.isShowBarcodeValueInTheList());
        // A new MainActivity reads the stored flag; position 0 of its first page is Hammer, the
        // only item, and its barcode holder must be visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = ((ViewPager) main.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.recycleView);
        // The holder is created and bound directly through the adapter, so the check does not need
        // the page's list to have laid out any children.
        RecyclerView.ViewHolder hammer = items.getAdapter().createViewHolder(items, items.getAdapter().getItemViewType(0));
        items.getAdapter().bindViewHolder(hammer, 0);
        assertEquals(View.VISIBLE, hammer.itemView.findViewById(R.id.linearLayoutBarcodeHolder).getVisibility());
    }

    @Test
    public void premiumSwitchesShowThePremiumWarningAndKeepTheirValue() {
        // Both premium flags start false so the test can tell whether a tap changed them.
        settings.setShowQuantityAnnotations(false);
        settings.setSendQuantityEmail(false);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Each tap is expected to start PremiumActivity; the intent is taken right after its tap,
        // so the two intents stay in order.
        tap(screen, R.string.show_quantity_change_dialog);
        Intent warning = shadowOf(screen).getNextStartedActivity();
        tap(screen, R.string.send_quantity_email);
        Intent emailWarning = shadowOf(screen).getNextStartedActivity();

        assertEquals(PremiumActivity.class.getName(), warning.getComponent().getClassName());
        assertTrue(warning.getBooleanExtra("ShowPremiumWarning", false));
        assertEquals(PremiumActivity.class.getName(), emailWarning.getComponent().getClassName());
        // After the warning, both stored flags and the visible switch must still be false.
        assertFalse(settings.isShowQuantityAnnotations());
        assertFalse(settings.isSendQuantityEmail());
        assertFalse(((Switch) row(screen, R.string.show_quantity_change_dialog).findViewById(R.id.switchButton)).isChecked());
    }

    /**
     * Opens the row's value dialog, optionally clicks the quantity-warning toggle area before
     * typing, writes value as raw text into editTextDefault so an empty string can be tested, then
     * presses the positive button and idles.
     */
    private static void enterDefault(Activity screen, int titleRes, String value, boolean flipSwitch) {
        tap(screen, titleRes);
        AlertDialog dialog = ((AlertDialog) ShadowDialog.getLatestDialog());
        if (flipSwitch)
            dialog.findViewById(R.id.relativeLayoutQuantityWarning).performClick();
        ((EditText) dialog.findViewById(R.id.editTextDefault)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void defaultsFromTheDialogFillTheNextNewItem() {
        // Starts with the warning default off, so flipping it in the third dialog turns it on.
        settings.setDefaultCriticalValue(false);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        enterDefault(screen, R.string.default_quantity, "12.5", false);
        enterDefault(screen, R.string.default_amount_of_change, "3", false);
        enterDefault(screen, R.string.default_quantity_warning_label, "4", true);

        // The entered 12.5 is expected back with two decimals, as "12.50".
        assertEquals("12.50", ((TextView) row(screen, R.string.default_quantity).findViewById(R.id.textViewValue)).getText().toString());
        // A new ItemDetailActivity built without extras is expected to prefill its fields from the
        // three stored defaults.
        ItemDetailActivity item = Robolectric.buildActivity(ItemDetailActivity.class).setup().get();
        assertEquals(12.5f, Float.parseFloat(((TextView) item.findViewById(R.id.editTextQuantity)).getText().toString()), 0f);
        assertEquals(3f, Float.parseFloat(((TextView) item.findViewById(R.id.editTextQuantityChange)).getText().toString()), 0f);
        assertEquals(4f, Float.parseFloat(((TextView) item.findViewById(R.id.editTextQuantityWarning)).getText().toString()), 0f);
    }

    @Test
    public void switchingTheWarningDefaultOffKeepsItsLevelAndAnEmptyFieldStoresZero() {
        // Starts with the warning default on at 4, so flipping it turns it off, and the "9" typed
        // in the same dialog must not replace the stored 4.
        settings.setDefaultCriticalValue(true);
        settings.setDefaultCriticalValueQuantity(4f);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        enterDefault(screen, R.string.default_quantity_warning_label, "9", true);
        // An empty quantity field is expected to store 0.
        enterDefault(screen, R.string.default_quantity, "", false);

        assertFalse(settings.isDefaultCriticalValue());
        assertEquals(4f, settings.getDefaultCriticalValueQuantity(), 0f);
        assertEquals(0f, settings.getDefaultQuantityValue(), 0f);
        ItemDetailActivity item = Robolectric.buildActivity(ItemDetailActivity.class).setup().get();
        // With the warning default off, a new item's warning field is empty and disabled.
        assertEquals("", ((TextView) item.findViewById(R.id.editTextQuantityWarning)).getText().toString());
        assertFalse(item.findViewById(R.id.editTextQuantityWarning).isEnabled());
    }

    @Test
    public void clearDataWipesTheLocalDataOnlyAfterItsConfirmation() {
        // One Item and one Group to wipe, with auto backup on so its reset can be checked.
        TestStore.reset(TestStore.item("id-1", "Hammer", 0), TestStore.group("id-2", "Tools"));
        settings.setAutoBackupOn(true);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        tap(screen, R.string.clear_data);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, realm.where(Item.class).findAll().size());

        tap(screen, R.string.clear_data);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so work posted after the confirmation finishes before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, realm.where(Item.class).findAll().size());
        assertEquals(0, realm.where(Group.class).findAll().size());
        // Besides the data, the opened-before and auto-backup flags are expected to be cleared.
        assertFalse(settings.isOpenedBefore());
        assertFalse(settings.isAutoBackupOn());
        assertEquals(screen.getString(R.string.clear_data_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appInfoRowOpensTheSystemPageOfThisApp() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        tap(screen, R.string.show_app_info_settings);

        // The row must open the system app-details screen with a "package:" URI naming this app.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + screen.getPackageName(), intent.getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void themeChoiceIsStoredAndApplied() throws Exception {
        // The stored mode and the global default are set before the screen is built, so the test
        // starts from known values whatever earlier tests left.
        settings.setNightMode(-1);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        Spinner spinner = row(screen, R.string.theme_settings).findViewById(R.id.spinner);
        // A new mode recreates every live activity: keep those left by other tests out of it.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<WeakReference<AppCompatDelegate>>) delegates.get(null)).removeIf(d -> d.get() != screen.getDelegate());
        // Spinner position 2 is expected to map to MODE_NIGHT_YES, both stored and applied
        // globally.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settings.getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // and a screen opened now is dark
        TypedValue background = new TypedValue();
        // A newly built screen resolves colorBackground; a red channel below 0x80 is taken as a
        // dark background.
        Robolectric.buildActivity(SettingsActivity.class).setup().get().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertTrue(Color.red(background.data) < 0x80);
        // Restores the global default so later tests in the same process do not start in night
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
