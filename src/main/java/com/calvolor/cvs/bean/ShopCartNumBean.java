/*
 * Holds the cart's total item count as a public string.
 */
package com.calvolor.cvs.bean;

public class ShopCartNumBean {
    /**
     * totalNum : 0
     */

    public String totalNum;
}
