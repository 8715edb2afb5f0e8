package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvolor.cvs.ui.fragment.OrderDetailPageFragment;

/**
 * The two pages of an order's detail screen: page 0 its status, page 1 its details. Both load the
 * order by orderSn; orderStatus and orderId come with the screen's extras but neither page needs
 * them for that.
 */
public class OrderDetailViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final int VIEW_SIZE = 2;
    private String orderSn;

    public OrderDetailViewPagerAdapter(FragmentManager fm, Context context, int orderStatus, long orderId, String orderSn) {
        super(fm);
        this.orderSn = orderSn;
    }

    @Override
    public Fragment getItem(int position) {
        return OrderDetailPageFragment.newInstance(position == 0 ? OrderDetailPageFragment.PAGE_STATUS
                : OrderDetailPageFragment.PAGE_DETAIL, orderSn);
    }

    @Override
    public int getCount() {
        return VIEW_SIZE;
    }
}
