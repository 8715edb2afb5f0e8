package com.calvolor.cvs.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Goods list of the classify page: a jdsjlzx LRecyclerView with its load-more footer. It adds
 * nothing to the library class.
 */
public class RichLRecycleView extends LRecyclerView {

    public RichLRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
