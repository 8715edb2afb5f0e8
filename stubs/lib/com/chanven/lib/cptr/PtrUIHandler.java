// Stand-in for CommonPullToRefresh (not served by any registry): a header (or any view) that
// follows the pull: reset, prepare, refresh begin, refresh complete and every position change.
package com.chanven.lib.cptr;

import com.chanven.lib.cptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    /** The content is back at the top and the frame is idle again. */
    void onUIReset(PtrFrameLayout frame);

    /** The content left the top: a pull has started. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /** status is one of PtrFrameLayout.PTR_STATUS_*. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
