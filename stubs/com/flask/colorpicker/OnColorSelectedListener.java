package com.flask.colorpicker;

/**
 * Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
 * OnColorSelectedListener. The picker also tells its live colour changes through it.
 */
public interface OnColorSelectedListener {

    void onColorSelected(int color);
}
