/*
 * Thin static wrappers over the JPush alias calls that set, delete or query an alias. Each catches
 * any Exception and prints its stack trace, so a failure never reaches the caller; sequence is
 * passed to JPush unchanged.
 */
package com.calvolor.cvs.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class AliasMethod {
    public static void setAlias(Context context, int sequence, String alias) {
        try {
            JPushInterface.setAlias(context, sequence, alias);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        try {
            JPushInterface.deleteAlias(context, sequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getAlias(Context context, int sequence) {
        try {
            JPushInterface.getAlias(context, sequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
