/*
 * Holds a third-party login profile, with sex as text; fill it with the four-argument constructor,
 * or assign the public fields after using the empty one.
 */
package com.calvolor.cvs.bean;

public class WechatLoginBean {
    public String openId;
    public String nickName;
    public String sex;
    public String headImgUrl;

    /**
     * Key strings kept beside the fields they name.
     */
    public static final String OPEN_ID = "openid";
    public static final String NICK_NAME = "screen_name";
    public static final String SEX = "gender";
    public static final String HEAD_IMG_URL = "profile_image_url";


    public WechatLoginBean(String openId, String nickName, String sex, String headImgUrl) {
        this.openId = openId;
        this.nickName = nickName;
        this.sex = sex;
        this.headImgUrl = headImgUrl;
    }

    public WechatLoginBean(){

    }

}
