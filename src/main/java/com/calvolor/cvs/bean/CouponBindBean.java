package com.calvolor.cvs.bean;

/**
 * Result of binding a coupon code. message is shown to the user either way.
 */
public class CouponBindBean {

    private boolean bindStatus;
    private String message;

    public boolean isBindStatus() {
        return bindStatus;
    }

    public String getMessage() {
        return message;
    }
}
