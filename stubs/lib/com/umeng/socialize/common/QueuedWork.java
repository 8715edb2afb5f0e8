// Stand-in for UMeng U-Share (not served by any registry): the SDK's thread-pool switch; the
// stand-in runs its callbacks on the main thread either way.
package com.umeng.socialize.common;

public class QueuedWork {

    public static boolean isUseThreadPool = true;
}
