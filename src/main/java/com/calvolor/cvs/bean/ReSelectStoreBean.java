/*
 * Pairs a product name with its quantity, both kept as public strings.
 */
package com.calvolor.cvs.bean;

public class ReSelectStoreBean {
    /**
     * productName : string
     * number : 1
     */

    public String productName;
    public String number;
}
