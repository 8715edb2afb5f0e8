package com.calvolor.cvs.ui.fragment;

import com.calvolor.cvs.event.CancelOrderForAllEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已过期 (cancelled and expired orders). Reloads after a cancel, which brings an order here.
 */
public class ReturnOrdersFragment extends OrdersListFragment {

    public static ReturnOrdersFragment newInstance() {
        return new ReturnOrdersFragment();
    }

    @Override
    protected int getOrderStatus() {
        return STATUS_RETURN;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelOrderForAllEvent(CancelOrderForAllEvent event) {
        refresh();
    }
}
