// Stand-in for UMeng U-Share (not served by any registry): the app's package name, from the
// application context that UMShareAPI.get set (the Application does so first, in ShareUtil.init).
package com.umeng.socialize.utils;

public class ContextUtil {

    public static String getPackageName() {
        return DeviceConfig.context.getPackageName();
    }
}
