package com.calvolor.cvs.bean;

/**
 * Description: 附近门店
 */
public class NearShopBean {

    /**
     * address : string
     * exceedDistance : string
     * phone : string
     * shopId : string
     * shopName : string
     * shopSn : string
     * vendorId : string
     */

    public String address;
    /**
     * Every field here is a String, numeric ones included. Parse before any arithmetic or
     * comparison.
     */
    public String exceedDistance;
    public String phone;
    public String shopId;
    public String shopName;
    public String shopSn;
    public String vendorId;

}
