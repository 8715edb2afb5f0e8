/*
 * Holds a balance value and an accompanying tip text, both as strings.
 */
package com.calvolor.cvs.bean;

public class BalanceBean {

    public String balance;
    public String tips;
}
