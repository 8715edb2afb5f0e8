package com.calvolor.cvs.ui.fragment;

import com.calvolor.cvs.event.CancelOrderForUnPaidEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付. Reloads after a cancel, which takes an order out of this tab.
 */
public class UnPaidOrdersFragment extends OrdersListFragment {

    public static UnPaidOrdersFragment newInstance() {
        return new UnPaidOrdersFragment();
    }

    @Override
    protected int getOrderStatus() {
        return STATUS_UNPAID;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelOrderForUnPaidEvent(CancelOrderForUnPaidEvent event) {
        refresh();
    }
}
