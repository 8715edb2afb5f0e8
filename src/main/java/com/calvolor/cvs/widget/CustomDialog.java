package com.calvolor.cvs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Dialog for a caller's own layout (see DialogUtils.createCommonDialog). The window background is
 * transparent, so only the layout's own background shows.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
