package com.polyak.iconswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for IconSwitch (com.polyak:icon-switch, not served): a two-position switch showing a
 * left and a right icon; the checked side is shown in full on a shaded thumb, the other dimmed. A
 * click or a() (toggle) flips it and tells the listener.
 */
public class IconSwitch extends LinearLayout {

    public enum Checked {
        LEFT, RIGHT
    }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private Checked checked = Checked.LEFT;
    private CheckedChangeListener listener;

    public IconSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftIcon = new ImageView(context);
        rightIcon = new ImageView(context);
        addView(leftIcon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightIcon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        setOnClickListener(v -> toggle());
        showChecked();
    }

    public Checked getChecked() {
        return checked;
    }

    public void setChecked(Checked newChecked) {
        if (checked != newChecked) {
            toggle();
        }
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    /** toggle() */
    public void toggle() {
        checked = checked == Checked.LEFT ? Checked.RIGHT : Checked.LEFT;
        showChecked();
        if (listener != null) {
            listener.onCheckChanged(checked);
        }
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    private void showChecked() {
        leftIcon.setImageAlpha(checked == Checked.LEFT ? 255 : 96);
        rightIcon.setImageAlpha(checked == Checked.RIGHT ? 255 : 96);
        // the thumb: a shaded half under the checked side, so the side shows without icons too
        leftIcon.setBackgroundColor(checked == Checked.LEFT ? 0x66000000 : 0);
        rightIcon.setBackgroundColor(checked == Checked.RIGHT ? 0x66000000 : 0);
    }
}
