/*
 * Plain holder of one electronic card's detail: private fields with getters only, so nothing in
 * the class writes them, and unfilled ones read as null, or 0 for the two ints.
 */
package com.calvolor.cvs.bean;

import java.util.List;

/**
 * 电子卡详情. productId and productType go back into the price and order requests.
 */
public class RechargeCardDetailBean {

    private int productId;
    private String productType;
    private String productName;
    private String description;
    private String activityPrice;
    private int stock;
    /**
     * The getter hands out this same list, so a change a caller makes to it shows here too.
     */
    private List<String> proImg;
    private String wechatShareUrl;

    public int getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductName() {
        return productName;
    }

    public String getDescription() {
        return description;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public int getStock() {
        return stock;
    }

    public List<String> getProImg() {
        return proImg;
    }

    public String getWechatShareUrl() {
        return wechatShareUrl;
    }
}
