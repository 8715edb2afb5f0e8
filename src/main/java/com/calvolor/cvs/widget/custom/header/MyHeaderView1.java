package com.calvolor.cvs.widget.custom.header;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The header of RichPtrFrameLayout.initOHHomeHeader1; it looks and behaves as MyHeaderView.
 */
public class MyHeaderView1 extends MyHeaderView {

    public MyHeaderView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
