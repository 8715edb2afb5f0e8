/*
 * PullToRefreshLayout calls refreshData on a pull and loadMore on a push.
 */
package com.calvolor.cvs.widget.shopRefresh;

/**
 * Callbacks of PullToRefreshLayout.
 */
public interface BaseRefreshListener {

    void refreshData();

    void loadMore();
}
