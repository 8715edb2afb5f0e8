/*
 * Shows a toast with the given text and duration, built by Toast.makeText on each call.
 */
package com.calvolor.cvs.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtil {

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void show(Context context, CharSequence msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
