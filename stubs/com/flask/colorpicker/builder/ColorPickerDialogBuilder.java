/*
 * Wraps the wheel in an AlertDialog with no lightness slider, so the brightness stays that of the
 * initial colour, where the library's builder adds such a slider by default.
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
 * ColorPickerDialogBuilder. Builds an AlertDialog around the colour wheel; the positive button hands
 * the chosen colour to its listener.
 */
public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        builder.setView(pickerView);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        pickerView.setInitialColor(initialColor);
        return this;
    }

    /** Only the circle wheel is drawn. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /** This picker has no alpha slider: colours are opaque. */
    public ColorPickerDialogBuilder showAlphaSlider(boolean showAlphaSlider) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorSelectedListener listener) {
        pickerView.setOnColorChangedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int selectedColor = pickerView.getSelectedColor();
            // The array holds only the chosen colour, where the library passes the colours of all
            // its preview slots.
            listener.a(dialog, selectedColor, new Integer[]{selectedColor});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
