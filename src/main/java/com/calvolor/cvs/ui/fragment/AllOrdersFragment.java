/*
 * Supplies STATUS_ALL to OrdersListFragment, and runs its refresh on the main thread for any of
 * three order events. Because EventBus finds handlers by their parameter type, each method handles
 * only its own event class.
 */
package com.calvolor.cvs.ui.fragment;

import com.calvolor.cvs.event.CancelOrderForAllEvent;
import com.calvolor.cvs.event.ConfirmOrderForAllEvent;
import com.calvolor.cvs.event.CommentOrderForAllEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部订单. Reloads after a cancel, a confirm or a comment anywhere.
 */
public class AllOrdersFragment extends OrdersListFragment {

    public static AllOrdersFragment newInstance() {
        return new AllOrdersFragment();
    }

    /**
     * Decides which orders this tab lists.
     */
    @Override
    protected int getOrderStatus() {
        return STATUS_ALL;
    }

    /**
     * ThreadMode.MAIN lets refresh touch views even when the event was posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelOrderForAllEvent(CancelOrderForAllEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmOrderForAllEvent(ConfirmOrderForAllEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentOrderForAllEvent(CommentOrderForAllEvent event) {
        refresh();
    }
}
