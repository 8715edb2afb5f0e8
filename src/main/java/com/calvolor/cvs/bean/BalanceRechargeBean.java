/*
 * Holds the order for a balance recharge; every id, amount and status is a string except the int
 * orderFrom.
 */
package com.calvolor.cvs.bean;

public class BalanceRechargeBean {

    public String couponCode;
    public int orderFrom;
    public String orderId;
    public String orderStatus;
    public String orderTotalAmount;
    public String paidAmount;
    public String receivableAmount;
    public String shopId;
    public String userId;
    public String vendorId;
}
