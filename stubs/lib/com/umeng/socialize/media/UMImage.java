// Stand-in for UMeng U-Share (not served by any registry): an image (URL) attached to a share;
// the stand-in shares nothing, so it keeps nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
