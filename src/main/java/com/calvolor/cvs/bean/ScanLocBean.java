package com.calvolor.cvs.bean;

/**
 * A shop for scan-and-go, found by place or by name. distance is in metres.
 */
public class ScanLocBean {

    private String shopId;
    private String shopSn;
    private String shopName;
    private String address;
    private String phone;
    private float distance;
    private String longitude;
    private String latitude;

    public String getShopId() {
        return shopId;
    }

    public String getShopSn() {
        return shopSn;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public float getDistance() {
        return distance;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
