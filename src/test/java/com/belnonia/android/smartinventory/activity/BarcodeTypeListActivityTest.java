/*
 * Checks that choosing a barcode type in the list and switching off the label setting in the
 * settings screen both change the stored preferences and the images that InventoryUtils generates
 * from them; a second test checks that a stored one-dimensional type is replaced by QR code when
 * read. Both tests write to the one shared settings object, so each one first sets every value it
 * later reads.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.UserPreferences;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTypeListActivityTest {

    /**
     * Looks only at the rows the RecyclerView has laid out as children, so a title that was never
     * laid out fails with an AssertionError rather than a null.
     */
    private static RadioButton radio(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RadioButton radio = list.getChildAt(i).findViewById(R.id.radioButtonBarcodeType);
            if (radio.getText().toString().equals(title))
                return radio;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Copies the ARGB pixels row by row (stride equals the width) into one array, turns them into
     * luminance, binarizes them and lets MultiFormatReader try every format; if no code is found,
     * decode throws and the test fails.
     */
    private static Result decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }

    @Test
    public void theChosenTypeAndLabelSettingShapeTheQrImages() throws Exception {
        UserPreferences settings = MainApp.getInstance().getSettings();
        // Starting from QR code with the label on makes the click on AZTEC a real change and gives
        // the first image its text band.
        settings.setOutputBarcodeType(BarcodeFormat.QR_CODE.ordinal());
        settings.setAddTextToBarcode(true);
        BarcodeTypeListActivity activity = Robolectric.buildActivity(BarcodeTypeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);

        ((View) radio(list, "AZTEC").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(BarcodeFormat.AZTEC.ordinal(), settings.getOutputBarcodeType());
        assertTrue(radio(list, "AZTEC").isChecked());
        assertFalse(radio(list, "QR CODE").isChecked());
        Bitmap labelled = InventoryUtils.generateBarcodeBitmap("4006381333931", "4006381333931", "Hammer", InventoryUtils.getSelectedBarcodeFormat());
        // With the label on, the image is the 200-pixel code plus a 100-pixel text band, 300 in
        // all; with it off, just 200.
        assertEquals(200 + 100, labelled.getHeight());

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Flips the label setting through the settings screen itself, from on to off.
        SettingsActivityTest.tap(screen, R.string.add_text_to_barcode_image);

        assertFalse(settings.isAddTextToBarcode());
        Bitmap plain = InventoryUtils.generateBarcodeBitmap("4006381333931", "4006381333931", "Hammer", InventoryUtils.getSelectedBarcodeFormat());
        assertEquals(200, plain.getHeight());
        // Only the unlabelled image is decoded, which proves it is a readable AZTEC code holding
        // the value that was passed in.
        Result read = decode(plain);
        assertEquals(BarcodeFormat.AZTEC, read.getBarcodeFormat());
        assertEquals("4006381333931", read.getText());
    }

    @Test
    public void aStoredOneDimensionalTypeFallsBackToQr() {
        UserPreferences settings = MainApp.getInstance().getSettings();
        settings.setOutputBarcodeType(BarcodeFormat.EAN_13.ordinal());

        // Reading the selected format returns QR code for the stored EAN-13 type and also writes
        // QR code back into the preferences, as the next assert shows.
        assertEquals(BarcodeFormat.QR_CODE.ordinal(), InventoryUtils.getSelectedBarcodeFormat());
        assertEquals(BarcodeFormat.QR_CODE.ordinal(), settings.getOutputBarcodeType());
    }
}
