/*
 * Holds a drawable id, a title id and a ZXing BarcodeFormat. The constructor sets all three, and
 * they are never changed afterwards because the fields are private and have no setters.
 */
package com.belnonia.android.smartinventory.object;

import com.google.zxing.BarcodeFormat;

public class BarcodeOption {
    private int drawableRes, titleRes;

    private BarcodeFormat barcodeFormat;

    public BarcodeOption(int drawableRes, int titleRes, BarcodeFormat barcodeFormat) {
        this.drawableRes = drawableRes;
        this.titleRes = titleRes;
        this.barcodeFormat = barcodeFormat;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
