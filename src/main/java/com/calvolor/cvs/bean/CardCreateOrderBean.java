/*
 * Holds the order created for a card purchase, with ids typed long or int, amounts as strings, and
 * couponCode and orderStatus as untyped Objects. Every getter and setter passes its value through
 * unchanged, with no checks or conversion.
 */
package com.calvolor.cvs.bean;

public class CardCreateOrderBean {

    /**
     * Typed long, so values above 2147483647 fit here but would not fit the int vendorId or
     * userId.
     */
    private long orderId;
    private int orderFrom;
    private int vendorId;
    private long shopId;
    private int userId;
    /**
     * Declared Object, so whatever type the value arrives as is kept; callers must cast it, or
     * call toString, which throws on null.
     */
    private Object couponCode;
    private String paidAmount;
    private String orderTotalAmount;
    private String receivableAmount;
    /**
     * Also an Object, unlike the int orderStatus in CardOrderListBean, so its runtime type depends
     * on what was stored.
     */
    private Object orderStatus;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Object getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(Object couponCode) {
        this.couponCode = couponCode;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public Object getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Object orderStatus) {
        this.orderStatus = orderStatus;
    }
}
