package com.calvolor.cvs.adapter;

import android.content.Context;

/**
 * The products of an order opened from its detail page; the same strip as from the list.
 */
public class OrderDetailRichRecyclerViewAdapter extends OrderRichRecyclerViewAdapter {

    public OrderDetailRichRecyclerViewAdapter(Context context) {
        super(context);
    }
}
