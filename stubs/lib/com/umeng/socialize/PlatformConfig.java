// Stand-in for UMeng U-Share (not served by any registry): the app registers its WeChat app key
// pair here; the stand-in reaches no WeChat server, so it has no use for them.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
