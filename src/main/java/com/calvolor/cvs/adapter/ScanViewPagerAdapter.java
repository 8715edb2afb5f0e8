/*
 * Supplies the two pages of the scan screen's ViewPager. Page 0 is a ScanOdenFragment and page 1
 * is a ScanHotFoodsFragment, and each is created on first request and then reused.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvolor.cvs.ui.scavenging.ScanHotFoodsFragment;
import com.calvolor.cvs.ui.scavenging.ScanOdenFragment;

public class ScanViewPagerAdapter extends FragmentStatePagerAdapter {

    /*
	 * 页面数
	 */
    public static final int VIEW_SIZE = 2;

    /*
     * 页面第一页
     */
    public static final int VIEW_FIRST = 0;

    /*
     * 页面第二页
     */
    public static final int VIEW_SECOND = 1;

    /**
     * Cached page instances, so getItem returns the same object on later calls for that page.
     */
    private ScanOdenFragment scanOdenFragment = null;
    private ScanHotFoodsFragment scanHotFoodsFragment = null;

    private Context context;


    /**
     * 构造器
     *
     * @param fm
     * @param context
     */
    public ScanViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to VIEW_SIZE - 1 fall through to return null.
        if (position >= 0 && position < VIEW_SIZE) {
            switch (position) {
                case VIEW_FIRST:
                    if (scanOdenFragment == null) {
                        scanOdenFragment = ScanOdenFragment.newInstance();
                    }
                    return scanOdenFragment;
                case VIEW_SECOND:

                    if (scanHotFoodsFragment == null) {
                        scanHotFoodsFragment = ScanHotFoodsFragment.newInstance();
                    }
                    return scanHotFoodsFragment;
            }
        }
        return null;
    }


    @Override
    public int getCount() {
        // Fixed at two pages, matching the two cases getItem handles.
        return VIEW_SIZE;
    }

}
