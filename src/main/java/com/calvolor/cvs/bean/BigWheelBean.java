package com.calvolor.cvs.bean;

import java.io.Serializable;

/**
 * Serializable, so it can be passed in a Bundle or an Intent extra.
 */
public class BigWheelBean implements Serializable {

    /**
     * back : 背景图片地址
     * tit : 幸运大抽奖
     * url : 活动页面地址
     */

    public String back;
    public String tit;
    public String url;
}
