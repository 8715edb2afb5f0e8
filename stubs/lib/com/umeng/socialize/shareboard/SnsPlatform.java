// Stand-in for UMeng U-Share (not served by any registry): the share-board entry handed to the
// ShareBoardlistener together with its SHARE_MEDIA, which is all the app reads.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
