package f.c.a;

/**
 * Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served) under the
 * minified name the project uses: e_2 = OnColorSelectedListener.
 * The picker also tells its live colour changes through it.
 */
public interface e_2 {

    void onColorSelected(int color);
}
