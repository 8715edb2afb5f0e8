// Stand-in for UMeng U-Share (not served by any registry): the app's package name, from the
// context UMShareAPI.get set, else from the running application.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    public static String getPackageName() {
        if (DeviceConfig.context != null) {
            return DeviceConfig.context.getPackageName();
        }
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app.getPackageName();
            }
        } catch (Exception e) {
            // No running application to ask.
        }
        return "";
    }
}
