// Stand-in for LRecyclerView (not served by any registry): a header view built from a layout
// resource, for LRecyclerViewAdapter.addHeaderView.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class CommonHeader extends RelativeLayout {

    public CommonHeader(Context context, int layoutRes) {
        super(context);
        inflate(context, layoutRes, this);
    }
}
