/*
 * Holds one card order as it appears in a list: the order number, product code, name and image,
 * face value, status codes, counts of total and used cards, and the cards themselves. Each nested
 * card entry carries view and card codes, a status, a bind time, tips, a secret and an untyped
 * description. Only getCardSecret adjusts its value, returning an empty string instead of null.
 * Every other getter returns its field as stored, and setters accept any value.
 */
package com.calvolor.cvs.bean;

import java.util.List;

public class CardOrderListBean {

    /**
     * Stored as long, so printing it gives plain digits without leading zeros.
     */
    private long orderSn;
    private int cardTotal;
    /**
     * Set independently of cardTotal; for example, cardTotal 5 and useTotal 2 leave 3 unused by
     * subtraction, but no check keeps this value at or below the total.
     */
    private int useTotal;
    private long productCode;
    private String productName;
    private String productImg;
    /**
     * An int, so fractional face values cannot be held here.
     */
    private int faceValue;
    private int orderStatus;
    private int orderFrom;
    /**
     * Null until set, and getCardList returns this same list, so changes made through it affect
     * the bean.
     */
    private List<CardListBean> cardList;

    public long getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(long orderSn) {
        this.orderSn = orderSn;
    }

    public int getCardTotal() {
        return cardTotal;
    }

    public void setCardTotal(int cardTotal) {
        this.cardTotal = cardTotal;
    }

    public int getUseTotal() {
        return useTotal;
    }

    public void setUseTotal(int useTotal) {
        this.useTotal = useTotal;
    }

    public long getProductCode() {
        return productCode;
    }

    public void setProductCode(long productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public int getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(int faceValue) {
        this.faceValue = faceValue;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    /**
     * Static nested type, so card entries can be created without an enclosing order.
     */
    public static class CardListBean {

        private String cardViewCode;
        /**
         * Object-typed, so its runtime type depends on what was stored, and callers must cast it.
         */
        private Object cardDesc;
        private int cardStatus;
        private String bindTime;
        private String cardCode;
        private String tips;
        private String cardSecret;

        /**
         * Returns an empty string for a missing secret so callers can show or compare it without a
         * null check; the setter still stores null as given.
         */
        public String getCardSecret() {
            return cardSecret == null ? "" : cardSecret;
        }

        public void setCardSecret(String cardSecret) {
            this.cardSecret = cardSecret;
        }

        public String getCardViewCode() {
            return cardViewCode;
        }

        public void setCardViewCode(String cardViewCode) {
            this.cardViewCode = cardViewCode;
        }

        public String getCardCode() {
            return cardCode;
        }

        public void setCardCode(String cardCode) {
            this.cardCode = cardCode;
        }

        public Object getCardDesc() {
            return cardDesc;
        }

        public void setCardDesc(Object cardDesc) {
            this.cardDesc = cardDesc;
        }

        public int getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }

        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
