package com.belnonia.android.smartinventory.click;

import android.view.View;

/**
 * The position is fixed when the listener is built, so a click reports that index even if the list
 * later shifts.
 */
public final class PositionClickListener implements View.OnClickListener {
    final OnItemClickCallback callback;
    final int position;

    public interface OnItemClickCallback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(OnItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reports the click together with the position this listener was created for
        this.callback.onItemClick(position, v);
    }
}
