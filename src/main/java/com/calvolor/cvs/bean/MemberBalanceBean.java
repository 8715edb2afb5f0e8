package com.calvolor.cvs.bean;

/**
 * The member's balance, as text (e.g. "12.50").
 */
public class MemberBalanceBean {

    private String balance;

    public String getBalance() {
        return balance;
    }
}
