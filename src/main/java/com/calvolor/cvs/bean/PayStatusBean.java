/*
 * Payment-status result: a paid flag, the order number and the total price as text, all read-only.
 */
package com.calvolor.cvs.bean;

/*
 {"payStatus":true,"orderSn":"string","allPrice":"1"}*/
public class PayStatusBean {

    /**
     * payStatus : true
     * orderSn : string
     * allPrice : 1
     */

    private boolean payStatus;
    private String orderSn;
    private String allPrice;

    /**
     * Returns false when the field was never set.
     */
    public boolean isPayStatus() {
        return payStatus;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getAllPrice() {
        return allPrice;
    }
}
