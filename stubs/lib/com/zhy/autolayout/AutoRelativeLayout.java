// Stand-in for AutoLayout (not served by any registry): a plain RelativeLayout (the app names it
// only as a parameter type, in the pick-up calls).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
