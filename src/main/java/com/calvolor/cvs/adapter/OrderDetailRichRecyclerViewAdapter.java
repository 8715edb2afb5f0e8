package com.calvolor.cvs.adapter;

import android.content.Context;

import com.calvolor.cvs.bean.OrderBean;

/**
 * The products of an order opened from its detail page; the same strip as from the list, with
 * each product's name beside its count.
 */
public class OrderDetailRichRecyclerViewAdapter extends OrderRichRecyclerViewAdapter {

    public OrderDetailRichRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected String label(OrderBean.OpListBean bean) {
        return bean.getProductName() + " x" + bean.getNum();
    }
}
