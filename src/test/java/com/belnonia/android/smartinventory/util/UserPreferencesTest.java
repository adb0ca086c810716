/*
 * Builds the StoreBox preferences interface directly and checks several defaults and that a setter
 * writes the key its getter reads.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.orange_box.storebox.StoreBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {

    @Test
    public void defaultsComeFromTheResourceIdsAndSettersShareTheGettersKey() {
        // Created fresh from the application context, so the getters below return defaults unless
        // an earlier write is still stored.
        UserPreferences prefs = StoreBox.create(RuntimeEnvironment.getApplication(), UserPreferences.class);

        assertTrue(prefs.isEditMode());
        assertFalse(prefs.isAutoBackupOn());
        assertEquals(1f, prefs.getDefaultAmountOfChange(), 0f);
        // These defaults come from resources, so the expected numbers must follow any change to
        // those resource values.
        assertEquals(11, prefs.getOutputBarcodeType());
        assertEquals(-1, prefs.getNightMode());

        prefs.setEditMode(false);
        assertFalse(prefs.isEditMode());
    }
}
