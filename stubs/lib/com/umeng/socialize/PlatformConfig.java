// Stand-in for UMeng U-Share (not served by any registry): keeps the WeChat app key pair the app
// registers (the stand-in reaches no WeChat server, so it only holds them).
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
