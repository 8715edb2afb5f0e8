// Stand-in for LRecyclerView (not served by any registry): the footer row under the list items,
// told about the load-more state.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface ILoadMoreFooter {

    void onReset();

    void onLoading();

    void onComplete();

    void onNoMore();

    View getFootView();
}
