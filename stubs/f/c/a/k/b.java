package f.c.a.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import f.c.a.c;
import f.c.a.e_2;

/**
 * Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served) under the
 * minified name the project uses: b = ColorPickerDialogBuilder. Builds an AlertDialog around the
 * colour wheel; the positive button hands the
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

    public static b with(Context context) {
        return new b(context);
    }

    public b setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public b initialColor(int initialColor) {
        pickerView.setInitialColor(initialColor);
        return this;
    }

    /** Only the circle wheel is drawn. */
    public b wheelType(c.c_2 wheelType) {
        return this;
    }

    /** This picker has no alpha slider: colours are opaque. */
    public b showAlphaSlider(boolean showAlphaSlider) {
        return this;
    }

    public b density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public b setOnColorChangedListener(e_2 listener) {
        pickerView.setOnColorChangedListener(listener);
        return this;
    }

    public b setPositiveButton(String text, a listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int selectedColor = pickerView.getSelectedColor();
            listener.a(dialog, selectedColor, new Integer[]{selectedColor});
        });
        return this;
    }

    public b setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public b setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
