// Stand-in for AutoLayout (not served by any registry): a RelativeLayout; its children are laid out
// by RelativeLayout from their own sizes (use AutoUtils.autoSize for design-px sizes).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
