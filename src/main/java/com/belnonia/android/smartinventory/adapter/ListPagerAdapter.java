/*
 * Pages a list screen by object type: position 0 shows items, 1 shows groups and 2 shows tags,
 * each as a ListFragment built for that type. The page count comes from the caller, so a count
 * above 3 makes getItem return null for the extra positions, and a smaller count hides the later
 * types.
 */
package com.belnonia.android.smartinventory.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnonia.android.smartinventory.fragment.ListFragment;
import com.belnonia.android.smartinventory.util.AppConstants;

public class ListPagerAdapter extends FragmentPagerAdapter {

    private final int pageCount;

    public ListPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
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
