/*
 * Linear layout manager whose smooth scrolls run at a fixed, slower pace. Each
 * smoothScrollToPosition call builds a fresh LinearSmoothScroller aimed at the target position and
 * hands it to startSmoothScroll. All other layout behavior is inherited unchanged.
 */
package com.belnonia.android.smartinventory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SlowlyLinearLayoutManager extends LinearLayoutManager {

    public SlowlyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SlowlyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // 900 ms per inch of scroll distance
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // densityDpi pixels make one inch. For example, at 450 dpi this returns 900/450 =
                // 2 ms per pixel, so a 900-pixel (two-inch) scroll takes about 1800 ms.
                return 900f/displayMetrics.densityDpi;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
