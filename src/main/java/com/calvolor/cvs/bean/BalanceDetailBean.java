/*
 * Holds one balance record, with amounts, ids and times as strings and tradeType as an int code.
 */
package com.calvolor.cvs.bean;

public class BalanceDetailBean {

    public String desc;
    public String rechargeAmount;
    public String tradeAmount;
    public String logId;
    public String tradeTime;
    public int tradeType;
    public String bindTime;
    public String tradeOrderId;
    public String tradeRefundId;
}
