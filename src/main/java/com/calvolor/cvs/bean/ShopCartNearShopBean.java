package com.calvolor.cvs.bean;

/**
 * A shop near the user: an OutOfShopBean with its number and vendor.
 */
public class ShopCartNearShopBean extends OutOfShopBean {

    private String shopSn;
    private int vendorId;

    public String getShopSn() {
        return shopSn;
    }

    public int getVendorId() {
        return vendorId;
    }
}
