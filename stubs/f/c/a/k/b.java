package f.c.a.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import f.c.a.c;
import f.c.a.e_2;

/**
 * Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served) under the
 * minified names the project uses: b = ColorPickerDialogBuilder; a(Context) = with, a(String) =
 * setTitle, b(int) = initialColor, a(c_2) = wheelType, a(boolean) = showAlphaSlider, a(int) =
 * density, a(e_2) = setOnColorChangedListener, a(String, a) = setPositiveButton,
 * a(String, OnClickListener) = setNegativeButton, b(String, OnClickListener) = setNeutralButton,
 * a() = build. Builds an AlertDialog around the colour wheel; the positive button hands the
 * chosen colour to its listener.
 */
public class b {

    private final AlertDialog.Builder builder;
    private final c pickerView;

    private b(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new c(context);
        builder.setView(pickerView);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    public b b(int initialColor) {
        pickerView.setInitialColor(initialColor);
        return this;
    }

    /** Only the circle wheel is drawn. */
    public b a(c.c_2 wheelType) {
        return this;
    }

    /** This picker has no alpha slider: colours are opaque. */
    public b a(boolean showAlphaSlider) {
        return this;
    }

    public b a(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public b a(e_2 listener) {
        pickerView.setOnColorChangedListener(listener);
        return this;
    }

    public b a(String text, a listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int selectedColor = pickerView.getSelectedColor();
            listener.a(dialog, selectedColor, new Integer[]{selectedColor});
        });
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public b b(String text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        return builder.create();
    }
}
