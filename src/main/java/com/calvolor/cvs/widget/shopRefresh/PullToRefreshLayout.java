/*
 * Hands a new HeaderView to the superclass constructor and keeps it. Pull callbacks are routed to
 * the BaseRefreshListener, and the pull distance goes to the header. Push loading is switched on
 * by installing a fixed push listener and off by clearing it. The listener may be set at any time,
 * because each callback reads the field when it fires.
 */
package com.calvolor.cvs.widget.shopRefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.calvolor.cvs.widget.SuperSwipeRefreshLayout;

/**
 * Pull-to-refresh of the shop cart: refreshData on a pull, loadMore on a push (only after
 * setCanLoadMore(true)); finishRefresh closes both. Its header moves the page's cart icon.
 */
public class PullToRefreshLayout extends SuperSwipeRefreshLayout {

    private final HeaderView mHeaderView;
    private BaseRefreshListener refreshListener;

    private final OnPushLoadMoreListener pushListener = new OnPushLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (refreshListener != null) {
                refreshListener.loadMore();
            }
        }

        @Override
        public void onPushDistance(int distance) {
        }

        @Override
        public void onPushEnable(boolean enable) {
        }
    };

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, new HeaderView(context));
        // The cast relies on header being the HeaderView passed to super above.
        mHeaderView = (HeaderView) header;
        setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.refreshData();
                }
            }

            @Override
            public void onPullDistance(int distance) {
                // The distance becomes the translationY of the image given to the header.
                mHeaderView.setPullDistance(distance);
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // Passing null removes the push listener, which turns load-more off.
        setOnPushLoadMoreListener(canLoadMore ? pushListener : null);
    }

    public void finishRefresh() {
        // Both calls are made, so whichever of refresh or load-more is running gets closed.
        setRefreshing(false);
        setLoadMore(false);
    }

    public HeaderView getmHeaderView() {
        return mHeaderView;
    }
}
