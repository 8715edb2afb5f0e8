/*
 * Supplies a ViewPager with five order-list pages, one fragment per tab index from 0 to 4, in the
 * order all, unpaid, awaiting pickup, expired and finished. getCount reports VIEW_SIZE, which sets
 * the range of indices the pager asks getItem for. getItem creates each page on its first request
 * and keeps it in a field, so later requests for the same index return that same instance. The
 * VIEW_* constants are the tab indices used to pick a page.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvolor.cvs.ui.fragment.AllOrdersFragment;
import com.calvolor.cvs.ui.fragment.FinishOrdersFragment;
import com.calvolor.cvs.ui.fragment.ReturnOrdersFragment;
import com.calvolor.cvs.ui.fragment.UnPaidOrdersFragment;
import com.calvolor.cvs.ui.fragment.WaitOrdersFragment;

/**
 * <pre>
 *     desc   : 订单信息列表（所有、未支付、待取货、已过期、已完成）
 * </pre>
 */
public class AllOrdersViewPagerAdapter extends FragmentStatePagerAdapter {
    /** 标签总数*/
    public final static int VIEW_SIZE = 5;

    /** 第一个标签*/
    public final static int VIEW_FIRST = 0;

    /** 第二个标签*/
    public final static int VIEW_SECOND = 1;

    /** 第三个标签*/
    public final static int VIEW_THIRD = 2;

    /** 第四个标签*/
    public final static int VIEW_FOURTH = 3;

    /** 第五个标签*/
    public final static int VIEW_FIVE = 4;

    private Context context;

    /** 全部订单*/
    private AllOrdersFragment allOrdersFragment = null;

    /** 待支付*/
    private UnPaidOrdersFragment unPaidOrdersFragment = null;

    /** 待取货*/
    private WaitOrdersFragment waitOrdersFragment = null;

    /** 已过期 */
    private ReturnOrdersFragment returnOrdersFragment = null;

    /** 已完成*/
    private FinishOrdersFragment finishOrdersFragment = null;

    public AllOrdersViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any index outside 0 to VIEW_SIZE-1 yields null instead of a fragment.
        if (position < 0 || position >= VIEW_SIZE) {
            return null;
        }

        switch (position) {
            // 全部订单
            case VIEW_FIRST:
                // Each case creates its page on the first request and reuses it afterwards, so for
                // example position 2 always returns the one WaitOrdersFragment held in
                // waitOrdersFragment.
                if (allOrdersFragment == null) {
                    allOrdersFragment = AllOrdersFragment.newInstance();
                }
                return allOrdersFragment;
            case VIEW_SECOND:
                if (unPaidOrdersFragment == null) {
                    unPaidOrdersFragment = UnPaidOrdersFragment.newInstance();
                }
                return unPaidOrdersFragment;
            case VIEW_THIRD:
                if (waitOrdersFragment == null) {
                    waitOrdersFragment = WaitOrdersFragment.newInstance();
                }
                return waitOrdersFragment;
            case VIEW_FOURTH:
                if (returnOrdersFragment == null) {
                    returnOrdersFragment = ReturnOrdersFragment.newInstance();
                }
                return returnOrdersFragment;
            case VIEW_FIVE:
                if (finishOrdersFragment == null) {
                    finishOrdersFragment = FinishOrdersFragment.newInstance();
                }
                return finishOrdersFragment;
            default:
                break;
        }

        // Only reachable through the default branch, which the range check at the top already
        // rules out.
        return null;
    }

    @Override
    public int getCount() {
        return VIEW_SIZE;
    }
}
