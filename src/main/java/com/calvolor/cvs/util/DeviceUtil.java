package com.calvolor.cvs.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备与应用信息, 用于请求头 (see InitUtil)
 */
public class DeviceUtil {

    /**
     * 设备唯一标识: Settings.Secure.ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 手机型号, e.g. "Pixel 3"
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 屏幕分辨率 "宽*高" in px, e.g. "1080*1920"
     */
    public static String getDeviceScreen(Context context) {
        return DensityUtil.getScreenWidth(context) + "*" + DensityUtil.getScreenHeight(context);
    }

    /**
     * 应用版本名 (versionName); "" if the package lookup fails
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 首次安装时间, milliseconds since the epoch as a string; "" if the package lookup fails
     */
    public static String getAppInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.firstInstallTime);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
