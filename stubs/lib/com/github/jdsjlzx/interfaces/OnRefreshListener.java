// Stand-in for LRecyclerView (not served by any registry): called when a pull on the list starts a
// refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {

    void onRefresh();
}
