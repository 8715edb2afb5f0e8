// Stand-in for UMeng U-Share (not served by any registry): reaches no network. getPlatformInfo with
// SHARE_MEDIA.WEIXIN is the WeChat sign-in: it hands back this installation's WeChat identity
// (made once, with a random openid, and kept in SharedPreferences "umeng_wechat_identity") through
// UMAuthListener.onComplete with the keys openid, screen_name, gender ("1" male / "2" female) and
// profile_image_url, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    public static UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> info = wechatIdentity(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_GETINFO, info);
            }
        });
    }

    private static Map<String, String> wechatIdentity(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_wechat_identity", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            // WeChat openids are 28 characters long.
            openId = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
            prefs.edit()
                    .putString("openid", openId)
                    .putString("gender", new Random().nextBoolean() ? "1" : "2")
                    .apply();
        }
        Map<String, String> info = new HashMap<>();
        info.put("openid", openId);
        info.put("screen_name", "微信用户" + openId.substring(openId.length() - 4));
        info.put("gender", prefs.getString("gender", "1"));
        info.put("profile_image_url", "http://wx.qlogo.example/avatar/" + openId + "/132");
        return info;
    }

    /** Nothing is held for an activity. */
    public void release() {
    }

    /** No SDK screen is started, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
