/*
 * Supplies the two pages of a help pager: a contact form at position 0, and a web page at position
 * 1. The web page's address is read from remote config under the key "help_web_page_address" each
 * time that page's fragment is created. Any other position yields null.
 */
package com.belnonia.android.smartinventory.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.fragment.ContactUsFragment;
import com.belnonia.android.smartinventory.fragment.WebPageFragment;

public class HelpPagerAdapter extends FragmentPagerAdapter {

    public HelpPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem(); any other position returns null.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ContactUsFragment.newInstance();

            case 1:
                return WebPageFragment.newInstance(
                        MainApp.getInstance()
                                .getRemoteConfig()
                                .getString("help_web_page_address"),
                        null
                );
        }

        // Reached only for positions other than 0 and 1, which the count of 2 keeps the pager from
        // requesting.
        return null;
    }
}
