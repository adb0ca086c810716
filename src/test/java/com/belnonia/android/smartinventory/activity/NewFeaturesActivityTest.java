/*
 * Checks the version notes dialog from both places that open it. A row of the new-features list
 * opens a dialog titled with that row's version, and that dialog only closes through its buttons.
 * On start, the main screen shows a cancelable dialog for the latest version, but only while the
 * what's-new setting is on. Pages are counted through the view pager found by walking the dialog
 * window's view tree.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewFeaturesActivityTest {

    /**
     * The latest shown dialog is cast to the AppCompat alert dialog so its title view and buttons
     * can be reached.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    private static ViewPager pages(AlertDialog dialog) {
        return findPager(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * view pager found, or null when the tree has none.
     */
    private static ViewPager findPager(android.view.View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((android.view.ViewGroup) view).getChildAt(i));
                if (pager != null) return pager;
            }
        return null;
    }

    @Test
    public void aRowOfTheListShowsThatVersionsPages() {
        NewFeaturesActivity activity = Robolectric.buildActivity(NewFeaturesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The list holds 24 version rows; the row at position 1 carries version 1.3.1.0.
        assertEquals(24, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals(activity.getString(R.string.new_feature_prev_title, "1.3.1.0"), ((TextView) row.itemView.findViewById(R.id.textView)).getText().toString());
        row.itemView.findViewById(R.id.linearLayoutItemHolder).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title repeats the row's title for the same version, and that version has four
        // pages.
        assertEquals(activity.getString(R.string.new_feature_prev_title, "1.3.1.0"), title(dialog));
        assertEquals(4, pages(dialog).getAdapter().getCount());
        // shown from the list it is modal: only its buttons close it
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button closes the modal dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theStartShowsTheLatestVersionsPagesOnlyWhileTheSettingIsOn() {
        // With a first start already recorded, the main screen skips the intro, so the dialog it
        // shows is the what's-new one.
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.new_feature_dialog_title, "1.3.1.5"), title(dialog));
        assertEquals(4, pages(dialog).getAdapter().getCount());
        assertTrue(shadowOf(dialog).isCancelable());
        // The negative button closes the start dialog as well.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Clearing the shadow's dialog record means a null latest dialog afterwards proves the
        // second start showed none.
        ShadowDialog.reset();
        MainApp.getInstance().getSettings().setShowWhatsNewDialog(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
