/*
 * Holds a card order's computed amounts and the invoice content options offered with it. As the
 * sample in the field comment shows, the payable and total amounts are strings, and each option
 * has a label, an invoice type code and a default type code. Getters and setters pass values
 * through with no checks, and no field gets a default beyond null or zero.
 */
package com.calvolor.cvs.bean;

import java.util.List;

public class CalculationCardBean {


    /**
     * orderPayableAmount : 50
     * orderAmount : 50
     * invoiceContentList : [{"invoiceContent":"实付款","invoiceType":1,"defaultType":1},{"invoiceContent":"总金额","invoiceType":2,"defaultType":2}]
     */

    private String orderPayableAmount;
    /**
     * Kept as a string, for example 50 in the sample, so numeric use needs parsing by the caller.
     */
    private String orderAmount;
    /**
     * Null until set, since no empty list is supplied, and the getter returns the stored list
     * itself.
     */
    private List<InvoiceContentListBean> invoiceContentList;

    public String getOrderPayableAmount() {
        return orderPayableAmount;
    }

    public void setOrderPayableAmount(String orderPayableAmount) {
        this.orderPayableAmount = orderPayableAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public List<InvoiceContentListBean> getInvoiceContentList() {
        return invoiceContentList;
    }

    public void setInvoiceContentList(List<InvoiceContentListBean> invoiceContentList) {
        this.invoiceContentList = invoiceContentList;
    }

    /**
     * Static, so items can be built without an enclosing CalculationCardBean.
     */
    public static class InvoiceContentListBean {
        /**
         * invoiceContent : 实付款
         * invoiceType : 1
         * defaultType : 1
         */

        private String invoiceContent;
        /**
         * In the sample, type 1 goes with the payable-amount label and type 2 with the
         * total-amount label.
         */
        private int invoiceType;
        private int defaultType;

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public int getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(int defaultType) {
            this.defaultType = defaultType;
        }
    }
}
