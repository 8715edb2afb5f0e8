// Stand-in for UMeng U-Share (not served by any registry): the outcome of a sign-in; onComplete
// gets the user's data (keys openid, screen_name, gender, profile_image_url).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    /** action of a getPlatformInfo result. */
    int ACTION_GETINFO = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
