/*
 * One recharge option with face value, activity price, product id and a numeric rechargeable code.
 */
package com.calvolor.cvs.bean;

public class RechargeBean {

    /**
     * faceValue : 11
     * activityPrice : 10
     * productId : 393271637
     */

    public String faceValue;
    public String activityPrice;
    public String productId;
    public int rechargeable; // 是否可以充值,1可以，0不可以

    /**
     * True only when rechargeable is exactly 1; any other value, including the default 0, gives
     * false.
     */
    public boolean isRechargeable() {
        return rechargeable == 1;
    }
}
