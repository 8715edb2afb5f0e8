package com.calvolor.cvs.bean;

/**
 * Description: 扫码下单结算
 */
public class ScanCheckOutBean {

    /**
     * freightAmount : 0.000000
     * productAmount : 40.000000
     * receivableAmount : 40.000000
     * couponNumber : 12
     * couponAmount : 2.000000
     */

    public String freightAmount;
    /**
     * Amounts arrive as text with six decimals, for example "40.000000". Parse before summing or
     * display.
     */
    public String productAmount;
    public String receivableAmount;
    public String couponNumber;
    public String promotionAmount;
    public String packageAmount;
    public String couponAmount;
    public String couponId;
    /**
     * AppShopVO is an inner class, not static, so each instance needs an enclosing
     * ScanCheckOutBean.
     */
    public AppShopVO appShopVO;
    public String orderRemark;

    /**
     * shopName : string
     * phone : string
     * latitude : 104.0735
     * longitude : 30.6567
     * address : string
     * shopSn : string
     */

    public class AppShopVO {
        /**
         * shopName : string
         * phone : 10086
         * latitude : 104.0735
         * longitude : 30.6567
         * address : string
         * shopSn : 001
         */

        public String shopName;
        public String phone;
        public String latitude;
        public String longitude;
        public String address;
        public String shopSn;
    }
}
