// Stand-in for UMeng U-Share (not served by any registry): a web link to share, with title,
// description and thumbnail. The stand-in shares nothing, so it keeps none of them.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
