/*
 * Tests the update prompt by seeding remote config defaults with a latest version code and a
 * forced flag, then starting MainActivity and looking at the dialog it shows. setUp marks the app
 * as opened before and switches off the what's-new dialog. updateDialog returns the latest dialog
 * only when it is showing and its positive button reads the update-now text. Some tests also build
 * their own AppUpdateChecker with a callback that counts how often a check goes on without
 * prompting. In these tests a code of 80 leads to a prompt and 79 does not.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {

    @Before
    public void setUp() {
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        MainApp.getInstance().getSettings().setShowWhatsNewDialog(false);
    }

    /**
     * Stored through setDefaultsAsync, these are the values the remote config reports when it
     * holds no fetched ones.
     */
    private static void remoteValues(String latestVersionCode, boolean forced) {
        Map<String, Object> values = new HashMap<>();
        values.put("latest_release_version_code_android", latestVersionCode);
        values.put("show_new_version_update_dialog", true);
        values.put("force_update_enabled_android", forced);
        MainApp.getInstance().getRemoteConfig().setDefaultsAsync(values);
    }

    private static AlertDialog updateDialog(MainActivity activity) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Null when there is no dialog, when it has closed, or when the latest dialog is some
        // other one.
        return dialog != null && dialog.isShowing()
                && activity.getString(R.string.update_now).equals(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()) ? dialog : null;
    }

    @Test
    public void aForcedUpdateOffersOnlyTheStore() {
        remoteValues("80", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = updateDialog(activity);
        // A forced update hides the negative button, so the prompt cannot be dismissed that way.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the store page for this app's own package through a market
        // URI.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void anOptionalUpdateAsksEveryFourthStartAndLaterGoesOn() {
        remoteValues("80", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = updateDialog(activity);
        // A one-element array, so the lambda can increment the count.
        int[] declined = {0};
        AppUpdateChecker checker = new AppUpdateChecker(() -> declined[0]++, activity);

        // Declining the optional update closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // the next three checks find no prompt due and go on at once; the fourth asks again
        for (int i = 0; i < 3; i++)
            checker.checkForUpdate();
        // Each of the three checks ran the callback once.
        assertEquals(3, declined[0]);
        assertNull(updateDialog(activity));
        checker.checkForUpdate();
        // The fourth check shows the prompt instead of running the callback, so the count stays at
        // 3.
        assertEquals(3, declined[0]);
        assertTrue(updateDialog(activity).isShowing());
    }

    @Test
    public void noNewerVersionMeansNoPrompt() {
        remoteValues("79", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] declined = {0};
        // 79 is not newer, so the check runs the callback once even though the forced flag is set.
        new AppUpdateChecker(() -> declined[0]++, activity).checkForUpdate();
        assertEquals(1, declined[0]);
        assertNull(updateDialog(activity));
    }
}
