/*
 * Feeds a ViewPager with exactly two pages: index 0 gets an address fragment and index 1 gets a
 * shop fragment. Each fragment is created on its first request and the same instance is returned
 * afterwards.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvolor.cvs.ui.fragment.HomeOutOfAddressFragment;
import com.calvolor.cvs.ui.fragment.HomeOutOfShopFragment;

public class HomeOutOfViewPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * Created on the first getItem(0) call and handed back on every later call.
     */
    private HomeOutOfAddressFragment homeOutOfAddressFragment = null;
    private HomeOutOfShopFragment homeOutOfShopFragment = null;
    /**
     * Page count, and the two page indexes used by getItem.
     */
    public static final int VIEW_SIZE = 2;
    public static final int VIEW_FIRST = 0;
    public static final int VIEW_SECOND = 1;

    public HomeOutOfViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Indexes outside 0..1 return null instead of a fragment.
        if (position >= VIEW_SIZE || position < 0) {
            return null;
        }
        switch (position) {
            case VIEW_FIRST:
                if (homeOutOfAddressFragment == null) {
                    homeOutOfAddressFragment = HomeOutOfAddressFragment.newInstance();
                }
                return homeOutOfAddressFragment;
            case VIEW_SECOND:
                if (homeOutOfShopFragment == null) {
                    homeOutOfShopFragment = HomeOutOfShopFragment.newInstance();
                }
                return homeOutOfShopFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return VIEW_SIZE;
    }
}
