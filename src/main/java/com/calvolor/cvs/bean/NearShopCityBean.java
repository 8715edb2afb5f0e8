package com.calvolor.cvs.bean;

/**
 * A city that has shops. name reads "City-xxx"; the part before "-" is shown. vendorId scopes the
 * shop requests for that city.
 */
public class NearShopCityBean {

    private String name;
    private int vendorId;

    public String getName() {
        return name;
    }

    public int getVendorId() {
        return vendorId;
    }
}
