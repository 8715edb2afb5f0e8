// Stand-in for LRecyclerView (not served by any registry): the header row above the list that
// grows while the list is pulled down and shows the refresh.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {

    void onReset();

    void onPrepare();

    void onRefreshing();

    /** offSet: this move (already damped); sumOffSet: the finger's whole pull so far. */
    void onMove(float offSet, float sumOffSet);

    /** The finger left the screen; true starts the refresh. */
    boolean onRelease();

    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();
}
