package com.calvolor.cvs.bean;

/**
 * A shop for scan-and-go, found by place or by name.
 */
public class ScanLocBean {

    private String shopId;
    private String shopName;
    private String address;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }
}
