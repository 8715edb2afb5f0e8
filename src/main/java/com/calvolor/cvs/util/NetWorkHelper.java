/*
 * Answers connectivity questions from the ConnectivityManager's active network. Both public
 * methods share the same lookup and count a network only when it is connected.
 */
package com.calvolor.cvs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkHelper {

    /**
     * 当前网络类型: "WIFI", "MOBILE" (the NetworkInfo type name), or "NONE" when not connected
     */
    public static String getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is still connecting, or has been lost, also yields "NONE".
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
