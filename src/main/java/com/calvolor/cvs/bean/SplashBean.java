package com.calvolor.cvs.bean;

/**
 * 启动配置: whether the splash plays a video, and the newcomer pop-up image.
 */
public class SplashBean {

    private boolean video;
    private boolean showNewerImage;
    private String newerImage;

    public boolean isVideo() {
        return video;
    }

    public boolean isShowNewerImage() {
        return showNewerImage;
    }

    public String getNewerImage() {
        return newerImage;
    }
}
