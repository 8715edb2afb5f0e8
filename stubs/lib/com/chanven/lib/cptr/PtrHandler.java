// Stand-in for CommonPullToRefresh (not served by any registry): decides whether a pull may start
// and runs the refresh.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    /** Called on each downward move; false lets the content scroll instead. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** The header was released past the refresh offset; call frame.refreshComplete() when done. */
    void onRefreshBegin(PtrFrameLayout frame);
}
