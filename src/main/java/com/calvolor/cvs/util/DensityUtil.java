/*
 * Reads the screen size and converts dp to pixels, all from the display metrics of the given
 * Context's resources.
 */
package com.calvolor.cvs.util;

import android.content.Context;

/**
 * 屏幕尺寸与dp/px换算
 */
public class DensityUtil {

    /**
     * dp转px, 四舍五入. For example, 10dp at density 3 gives 30px.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 1.5dp at density 1.5 gives 2.25 + 0.5, which truncates to 2px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(px), 取系统dimen status_bar_height; 取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
