// Stand-in for UMeng U-Share (not served by any registry): SDK switches.
package com.umeng.socialize;

public class Config {

    /** Log switch of the share SDK. */
    public static boolean DEBUG = false;
}
