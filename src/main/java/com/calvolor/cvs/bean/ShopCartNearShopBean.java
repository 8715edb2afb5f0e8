package com.calvolor.cvs.bean;

/**
 * A shop near the user. distance is in metres; coordinates stay strings.
 */
public class ShopCartNearShopBean {

    private String shopSn;
    private int vendorId;
    private String shopName;
    private String address;
    private float distance;
    private String longitude;
    private String latitude;

    public String getShopSn() {
        return shopSn;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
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
