/*
 * Returns a new NewLoadingDialog on every call; nothing is cached or shown here.
 */
package com.calvolor.cvs.util;

import android.content.Context;

import com.calvolor.cvs.widget.NewLoadingDialog;

public class LoadingViewUtil {

    public static NewLoadingDialog getLoadingDialog(Context context) {
        return new NewLoadingDialog(context);
    }
}
