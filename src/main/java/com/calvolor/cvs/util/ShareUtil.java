/*
 * Shows a bottom share board that offers only WEIXIN and WEIXIN_CIRCLE, and shares a web link card
 * to whichever platform the user taps, using the Umeng share API. init sets the Weixin keys and
 * creates the UMShareAPI instance. Every share overload ends in the six-argument one, which opens
 * the board; the card is built from url, title, des and pic only when an entry is tapped. The
 * outcome goes to the caller's listener, or to OHShareListener when that listener is null.
 */
package com.calvolor.cvs.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.calvolor.cvs.bean.ShareBean;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

public class ShareUtil {

    /**
     * Config.DEBUG is a static flag of the share library, so it affects every share in the
     * process.
     */
    public static void setDebugMod(boolean debug) {
        Config.DEBUG = debug;
    }

    /**
     * Sets the Weixin credentials and turns the library's QueuedWork thread pool flag off, then
     * calls UMShareAPI.get to create the shared API instance for this context.
     */
    public static void init(Context context) {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        QueuedWork.isUseThreadPool = false;
        UMShareAPI.get(context);
    }

    /**
     * The shorter overloads pass null for the missing pic and listener; a null listener selects
     * OHShareListener.
     */
    public static void share(final Activity activity, final String url, final String title,
                             final String des) {
        share(activity, url, title, des, null, null);
    }

    public static void share(final Activity activity, final String url, final String title,
                             final String des, final UMShareListener umShareListener) {
        share(activity, url, title, des, null, umShareListener);
    }

    public static void share(final Activity activity, final String url, final String title, final
    String des, final String pic) {
        share(activity, url, title, des, pic, null);
    }

    public static void share(final Activity activity, final String url, final String title, final
    String des, final String pic, final UMShareListener umShareListener) {
        // This first ShareAction only drives the board; the actual share is a second ShareAction,
        // built in the click callback for the tapped platform.
        ShareAction shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The source marker is added as a query parameter, so every shared link
                        // carries it whatever the caller passed.
                        String newUrl = SchemeUtil.addQuery(url, "source=android");

                        UMWeb web = new UMWeb(newUrl);
                        web.setTitle(title);//标题
                        web.setDescription(des);//描述
                        // pic is passed on as given, including the null that comes from the
                        // overloads without a picture.
                        web.setThumb(new UMImage(activity,pic));
                        new ShareAction(activity).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(
                                        umShareListener == null ? new OHShareListener(activity) :
                                                umShareListener
                                )
                                .share();
                    }
                });

        // Nothing is shown until setConfig calls open on this action.
        setConfig(shareAction);

    }

    /**
     * Applies the board styling (bottom position, circular item backgrounds, hidden title and
     * indicator, white background and a custom cancel label), then opens the board.
     */
    private static void setConfig(ShareAction shareAction) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setTitleVisibility(false);
        config.setCancelButtonText("取消");
        config.setIndicatorVisibility(false);
        config.setShareboardBackgroundColor(Color.parseColor("#ffffff"));
        shareAction.open(config);
    }

    /**
     * Holds the activity through a WeakReference so a pending share does not keep it alive; get()
     * returns null once the activity is collected, and that null is handed to ToastUtil unchanged.
     */
    private static class OHShareListener implements UMShareListener {

        private WeakReference<Activity> mActivity;

        private OHShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A ShareBean is posted only on success, and only when this default listener is in
            // use; callers that pass their own listener get no event.
            ToastUtil.show(mActivity.get(), "分享成功", Toast.LENGTH_SHORT);
            EventBusHelper.post(new ShareBean());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show(mActivity.get(), "分享失败", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show(mActivity.get(), "取消分享", Toast.LENGTH_SHORT);
        }
    }

}
