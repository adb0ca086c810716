/*
 * Exercises sign-in from MainActivity, which setUp builds after marking the app as opened before
 * and hiding the what's-new dialog. The first test carries the sign-in screen's result back into
 * the activity, then checks the drawer header and the user node written to the local database
 * file. The second test feeds back a cancelled result and then taps the drawer entry. Both tests
 * call startSignIn first, because they take the request it started from the activity's shadow.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.activity.PremiumActivity;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        MainApp.getInstance().getSettings().setShowWhatsNewDialog(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInResultShowsTheAccountInTheDrawerAndUploadsTheUserInfo() throws Exception {
        activity.getAuthManager().startSignIn();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The request goes to FirebaseUI's KickoffActivity with request code 9999.
        assertEquals(9999, request.requestCode);
        assertEquals(KickoffActivity.class.getName(), request.intent.getComponent().getClassName());

        // Runs KickoffActivity itself on the request intent, then hands its result code and data
        // back to MainActivity as if it had finished.
        Activity kickoff = Robolectric.buildActivity(KickoffActivity.class, request.intent).setup().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(kickoff).getResultCode(), shadowOf(kickoff).getResultIntent());
        // Lets the drawer refresh from the result before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        NavigationView drawer = activity.findViewById(R.id.navigationView);
        assertEquals("user@localhost", ((TextView) drawer.getHeaderView(0).findViewById(R.id.textViewEmail)).getText().toString());
        // Here the shown username is "user", for the address "user@localhost".
        assertEquals("user", ((TextView) drawer.getHeaderView(0).findViewById(R.id.textViewUsername)).getText().toString());
        // Once signed in, the drawer entry is titled with the user settings page.
        assertEquals(activity.getString(R.string.page_user_settings), drawer.getMenu().findItem(R.id.menuButtonSignInRegisterUserSettings).getTitle().toString());

        // Auto backup is off: only the account and device info go up.
        JSONObject user = new JSONObject(new String(Files.readAllBytes(new File(activity.getFilesDir(), "firebase-database.json").toPath())))
                .getJSONObject("users").getJSONObject(AuthManager.getUserEmail());
        assertEquals("user@localhost", user.getJSONObject("userInfo").getString("email"));
        assertTrue(user.getJSONObject("userInfo").getJSONObject("devices").getJSONObject(InventoryUtils.getDeviceId()).has("lastUseDate"));
        assertFalse(user.has("items"));
        // The cloud check that offers a restore is a premium job; unpaid, no offer shows.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedSignInShowsTheNetworkErrorAndTheDrawerEntryIsPremiumGated() {
        activity.getAuthManager().startSignIn();
        // A cancelled result whose extra_idp_response_error_code is 1 leads to the no-internet
        // toast and leaves the user signed out.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("extra_idp_response_error_code", 1));
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(AuthManager.isSignedIn());

        NavigationView drawer = activity.findViewById(R.id.navigationView);
        // Selecting the drawer entry while signed out and without premium opens PremiumActivity
        // with the sync warning message.
        drawer.getMenu().performIdentifierAction(R.id.menuButtonSignInRegisterUserSettings, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.sync_premium_warning), next.getStringExtra("ShowPremiumWarningMessage"));
    }
}
