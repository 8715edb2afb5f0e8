/*
 * Supplies STATUS_FINISH to OrdersListFragment. It reloads on the main thread for two events only;
 * a cancel event has no handler here.
 */
package com.calvolor.cvs.ui.fragment;

import com.calvolor.cvs.event.ConfirmOrderForFinishEvent;
import com.calvolor.cvs.event.CommentOrderForFinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成. Reloads after a confirm, which brings an order here, and after a comment.
 */
public class FinishOrdersFragment extends OrdersListFragment {

    public static FinishOrdersFragment newInstance() {
        return new FinishOrdersFragment();
    }

    /**
     * Decides which orders this tab lists.
     */
    @Override
    protected int getOrderStatus() {
        return STATUS_FINISH;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmOrderForFinishEvent(ConfirmOrderForFinishEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentOrderForFinishEvent(CommentOrderForFinishEvent event) {
        refresh();
    }
}
