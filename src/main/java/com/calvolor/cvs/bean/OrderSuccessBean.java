/*
 * Result of placing an order: status code, message, order id, total and receivable amounts, and an
 * order status.
 */
package com.calvolor.cvs.bean;

public class OrderSuccessBean {

    /**
     * code : 0
     * message : success
     * orderId : cm64100974
     * orderTotalAmount : 0.36
     * receivableAmount : 0.36
     */

    private String code;
    private String message;
    private String orderId;
    private String orderTotalAmount;
    /**
     * Stored as a double while orderTotalAmount is a String, so comparing the two amounts needs
     * parsing first.
     */
    private double receivableAmount;
    private String orderStatus;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public double getReceivableAmount() {
        return receivableAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * The only setter in the class; orderStatus is the one field callers can change after the
     * object exists.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
