/*
 * Robolectric tests of WebPageActivity for two ways it can be opened. fromDrawer sets the
 * opened-before flag, builds MainActivity, fires a drawer item and returns the intent it started.
 * The first test feeds the FAQ intent into WebPageActivity and checks the toolbar title, the
 * loaded URL, and the browser hand-off from the export menu; the second builds an intent by hand
 * with OpenWithWebApp set and expects an immediate browser hand-off.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    /**
     * The returned intent may be null when the menu item starts no activity; callers here use
     * drawer items that do start one.
     */
    private static Intent fromDrawer(int menuId) {
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(menuId, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theFaqOfTheDrawerLoadsTheHelpPage() {
        Intent intent = fromDrawer(R.id.menuButtonFAQ);
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The toolbar must show the FAQ title, the page must load the help URL, and the separate
        // textView must be hidden.
        assertEquals(activity.getString(R.string.faq), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://localhost:8080/help", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.textView).getVisibility());

        // the menu's export opens the same page in a browser and the screen stays
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuButtonExport));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:8080/help", browser.getDataString());
        // Unlike a page opened with OpenWithWebApp, the screen must not finish after handing the
        // page to the browser.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPageForTheWebAppGoesToTheBrowserAndCloses() {
        // PageTitle is passed as a string resource id, an int extra, while HTMLAddress is a plain
        // string.
        Intent intent = new Intent(MainApp.getInstance(), WebPageActivity.class)
                .putExtra("HTMLAddress", "http://localhost:8080/subscription")
                .putExtra("PageTitle", R.string.manage_subscription)
                .putExtra("OpenWithWebApp", true);
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();

        // No looper idle precedes these checks, so the browser intent and the finish must both
        // happen while the activity is set up.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:8080/subscription", browser.getDataString());
        assertTrue(activity.isFinishing());
    }
}
