// Stand-in for LRecyclerView (not served by any registry): called when the list is scrolled to its
// end and more items may be loaded.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
