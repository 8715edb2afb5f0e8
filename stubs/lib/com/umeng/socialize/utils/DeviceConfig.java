// Stand-in for UMeng U-Share (not served by any registry): the application context, set by
// UMShareAPI.get(context).
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {

    public static Context context;
}
