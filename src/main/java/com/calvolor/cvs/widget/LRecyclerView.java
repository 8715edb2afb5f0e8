package com.calvolor.cvs.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the jdsjlzx LRecyclerView (pull refresh, load-more footer, "no more"); the
 * coupon, search result and balance lists use it. It adds nothing to the library class.
 */
public class LRecyclerView extends com.github.jdsjlzx.recyclerview.LRecyclerView {

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
