package com.belnonia.android.smartinventory.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m;
import androidx.fragment.app.s;

import com.belnonia.android.smartinventory.fragment.ListFragment;
import com.belnonia.android.smartinventory.util.AppConstants;

public class ListPagerAdapter extends s {

    private final int pageCount;

    public ListPagerAdapter(m fragmentManager, int pageCount) {
        super(fragmentManager);
        // The caller sets the count, but only positions 0 to 2 have a fragment. A count above 3
        // yields null pages.
        this.pageCount = pageCount;
    }

    @Override
    public int a() {
        return pageCount;
    }

    @Override
    public Fragment c(int position) {
        // Page order is items, groups, then tags.
        switch (position){
            case 0:
                return ListFragment.newInstance(AppConstants.ObjectType.ITEM);
            case 1:
                return ListFragment.newInstance(AppConstants.ObjectType.GROUP);
            case 2:
                return ListFragment.newInstance(AppConstants.ObjectType.TAG);
        }

        return null;
    }
}
