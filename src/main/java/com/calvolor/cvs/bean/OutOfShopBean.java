package com.calvolor.cvs.bean;

/**
 * A shop offered when the user's place lies outside every delivery range. distance is in metres;
 * coordinates stay strings.
 */
public class OutOfShopBean {

    private String shopName;
    private String address;
    private float distance;
    private String longitude;
    private String latitude;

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
