package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
 * ColorPickerClickListener, the positive button's listener, handed the chosen colour.
 */
public interface ColorPickerClickListener {

    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
