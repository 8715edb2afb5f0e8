/*
 * Holds one bottom bar entry: a title, normal and active image URLs, an active color, and link
 * fields. There are getters but no setters, so fields stay null unless filled reflectively, as a
 * JSON mapper does.
 */
package com.calvolor.cvs.bean;

public class BottomBarBean {

    private String title;
    private String activeColor;
    private String imgUrl;
    private String activeImgUrl;
    private String linkPageType;
    private String linkAddress;
    private String appLink;
    private String httpLink;

    public String getTitle() {
        return title;
    }

    public String getActiveColor() {
        return activeColor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getActiveImgUrl() {
        return activeImgUrl;
    }

    public String getLinkPageType() {
        return linkPageType;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getHttpLink() {
        return httpLink;
    }
}
