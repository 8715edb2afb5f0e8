/*
 * Implements the refresh frame's UI callbacks, swapping the status text as the user pulls,
 * releases and waits. It also puts the man back in place on reset. launchMan ends a refresh: it
 * animates the man upward and calls refreshComplete only in the end action, so the frame closes
 * after the flight rather than when the data arrives.
 */
package com.calvolor.cvs.widget.custom.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

/**
 * 自定义下拉刷新header: a little man above the pull status. When the data is back, launchMan
 * sends the man flying up and then ends the refresh of the frame.
 */
public class MyHeaderView extends FrameLayout implements PtrUIHandler {

    private static final long LAUNCH_MILLIS = 300;

    private final View ivMan;
    private final TextView tvStatus;

    public MyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_my_header_view, this);
        ivMan = findViewById(R.id.iv_header_man);
        tvStatus = (TextView) findViewById(R.id.tv_header_status);
    }

    public void launchMan(final RichPtrFrameLayout frame) {
        tvStatus.setText("刷新完成");
        // Lifts the man by the header's full height; refreshComplete waits for the animation's
        // end.
        ivMan.animate().translationY(-getHeight()).setDuration(LAUNCH_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                frame.refreshComplete();
            }
        }).start();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Cancels any running launch before zeroing the offset, so the next pull starts with the
        // man in place.
        ivMan.animate().cancel();
        ivMan.setTranslationY(0);
        tvStatus.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvStatus.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvStatus.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Updates only while the finger is down and no refresh is running, so the refreshing text
        // is never overwritten.
        if (isUnderTouch && !frame.isRefreshing()) {
            tvStatus.setText(indicator.isOverOffsetToRefresh() ? "松开刷新" : "下拉刷新");
        }
    }
}
