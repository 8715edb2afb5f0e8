/*
 * Copies device, app, network, channel and token values into the static HeaderValues fields; they
 * are snapshots taken at call time, and nothing here refreshes them when, for example, the token
 * or network type later changes.
 */
package com.calvolor.cvs.util;

import android.content.Context;

import com.calvolor.netlibrary.content.HeaderValues;
import com.umeng.analytics.AnalyticsConfig;

public class InitUtil {

    public static void init(Context context) {
        HeaderValues.UUID = DeviceUtil.getDeviceId(context);
        HeaderValues.DEVICES = DeviceUtil.getSystemModel();
        HeaderValues.SCREEN = DeviceUtil.getDeviceScreen(context);
        HeaderValues.VERSION = DeviceUtil.getAppVersion(context);
        HeaderValues.NET_WORK_TYPE = NetWorkHelper.getNetWorkType(context);
        HeaderValues.INSTALL_TIME = DeviceUtil.getAppInstallTime(context);
        HeaderValues.CHANNEL_ID = AnalyticsConfig.getChannel(context);
        HeaderValues.TOKEN = SharedPreferencesUtil.getToken(context);
    }
}
