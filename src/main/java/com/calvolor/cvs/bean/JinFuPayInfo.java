/*
 * Holds a single payment URL, exposed only through a getter.
 */
package com.calvolor.cvs.bean;

/**
 * 金服支付返回信息
 */

public class JinFuPayInfo {

    private String ohepayUrl;

    public String getOhepayUrl() {
        return ohepayUrl;
    }

}
