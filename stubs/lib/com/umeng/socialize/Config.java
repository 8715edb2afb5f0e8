// Stand-in for UMeng U-Share (not served by any registry): the SDK's log switch, which the app
// sets; the stand-in logs nothing.
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
