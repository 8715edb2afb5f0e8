package com.calvolor.cvs.ui.fragment;

import com.calvolor.cvs.event.ConfirmOrderForWaitEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待取货. Reloads after a confirm, which takes an order out of this tab.
 */
public class WaitOrdersFragment extends OrdersListFragment {

    public static WaitOrdersFragment newInstance() {
        return new WaitOrdersFragment();
    }

    @Override
    protected int getOrderStatus() {
        return STATUS_WAIT;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmOrderForWaitEvent(ConfirmOrderForWaitEvent event) {
        refresh();
    }
}
