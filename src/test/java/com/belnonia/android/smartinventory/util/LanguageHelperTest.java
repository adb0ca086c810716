/*
 * Checks the language setting. Choosing a spinner entry on the settings screen stores its index
 * and recreates the screen in that locale. With no stored choice (-1), the index follows the
 * default locale. Teardown clears the stored choice and puts the default locale back to US so
 * other tests are unaffected.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.SettingsActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageHelperTest {

    @After
    public void tearDown() {
        MainApp.getInstance().getSettings().setPreferredApplicationLanguage(-1);
        Locale.setDefault(Locale.US);
    }

    @Test
    public void choosingALanguageStoresItAndTheRecreatedScreenUsesIt() {
        MainApp.getInstance().getSettings().setPreferredApplicationLanguage(0);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Spinner spinner = controller.get().findViewById(R.id.spinner);

        // Selecting index 1 stores the choice and recreates the screen; controller.get() is read
        // again after idling to reach the new instance.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        Activity recreated = controller.get();
        assertEquals(1, MainApp.getInstance().getSettings().getPreferredApplicationLanguage());
        // Index 1 of the language list is German, so the recreated screen's configuration carries
        // that locale.
        assertEquals("de", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(1, ((Spinner) recreated.findViewById(R.id.spinner)).getSelectedItemPosition());
    }

    @Test
    public void withoutASavedChoiceTheDeviceLanguageIsUsedOrElseTheFirst() {
        MainApp.getInstance().getSettings().setPreferredApplicationLanguage(-1);

        Locale.setDefault(Locale.FRENCH);
        // French is found at index 3; Japanese is not matched, so the first entry, 0, is used.
        assertEquals(3, LanguageHelper.getLanguageIndex(RuntimeEnvironment.getApplication()));
        Locale.setDefault(Locale.JAPANESE);
        assertEquals(0, LanguageHelper.getLanguageIndex(RuntimeEnvironment.getApplication()));
    }
}
