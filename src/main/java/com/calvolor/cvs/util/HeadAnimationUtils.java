/*
 * Delays the pull-to-refresh header's launchMan call so it runs no earlier than a fixed time after
 * the refresh began: 1000 ms for the first header view, 1500 ms for the second. Both methods share
 * one lazily created handler and act only while the layout is refreshing.
 */
package com.calvolor.cvs.util;

import android.os.Handler;
import android.os.Message;

import com.calvolor.cvs.widget.RichPtrFrameLayout;

public class HeadAnimationUtils {

    /**
     * Created on first use with the no-argument Handler constructor, so it posts to the looper of
     * the thread that made the first call.
     */
    private static MyHandler mHandler;

    public static void startAnimaton(final RichPtrFrameLayout ptrFrameLayout, final long currentTime) {
        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
            long endTime = System.currentTimeMillis();
            // currentTime is the refresh start in epoch milliseconds; e.g. 400 ms elapsed gives a
            // 600 ms delay, while 1000 ms or more runs at once. The delayed run does not recheck
            // isRefreshing.
            if (endTime - currentTime < 1000) {
                if (mHandler == null) {
                    mHandler = new MyHandler();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.getMyHeaderView().launchMan(ptrFrameLayout);
                    }
                }, 1000 - (endTime - currentTime));
            } else {
                ptrFrameLayout.getMyHeaderView().launchMan(ptrFrameLayout);
            }
        }
    }

    public static void startAnimaton1(final RichPtrFrameLayout ptrFrameLayout, final long currentTime) {
        if (ptrFrameLayout != null && ptrFrameLayout.isRefreshing()) {
            long endTime = System.currentTimeMillis();
            if (endTime - currentTime < 1500) {
                if (mHandler == null) {
                    mHandler = new MyHandler();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.getMyHeaderView1().launchMan(ptrFrameLayout);
                    }
                }, 1500 - (endTime - currentTime));
            } else {
                ptrFrameLayout.getMyHeaderView1().launchMan(ptrFrameLayout);
            }
        }
    }

    static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
