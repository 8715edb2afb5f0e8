/*
 * Checkout data for one order: display flags, shop and user details, delivery address, price
 * totals, cost lines, delivery times and types, coupons, balance and score figures, the product
 * list and invoice content options. Nearly every value is a String, flags and amounts included, so
 * callers parse or compare text. The class and all its inner classes implement Serializable, and
 * because the inner classes are non-static, serializing one of them also writes its enclosing
 * SettleInfoBean. Only the flag, balance and invoice-option fields have setters; the rest are
 * read-only.
 */
package com.calvolor.cvs.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettleInfoBean implements Serializable {
    /**
     * These flags are Strings, not booleans, so testing them means comparing text.
     */
    private String isShowScore;//是否需要展示积分提示
    private String isShowBalance;//是否需要展示余额提示
    private String scoreAmount;//满赠积分

    private String isShowInvoice; //是否显示发票

    public String getCouponId() {
        return couponId;
    }

    private String couponId;//优惠券id
    public String getShopSn() {
        return shopSn;
    }

    private String shopSn;
    private String shopName;
    private String userId;

    public String getOrderRemark() {
        return orderRemark;
    }

    private String orderRemark;

    public String getIsShowScore() {
        return isShowScore;
    }

    public void setIsShowScore(String isShowScore) {
        this.isShowScore = isShowScore;
    }

    public String getIsShowBalance() {
        return isShowBalance;
    }

    public void setIsShowBalance(String isShowBalance) {
        this.isShowBalance = isShowBalance;
    }

    public String getScoreAmount() {
        return scoreAmount;
    }

    public void setScoreAmount(String scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    public String getIsShowInvoice() {
        return isShowInvoice;
    }

    public void setIsShowInvoice(String isShowInvoice) {
        this.isShowInvoice = isShowInvoice;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUserId() {
        return userId;
    }


    //地址信息
    private String acceptName;//收货人姓名
    private String acceptPhone;//收货人手机号
    private String deliveryAddress;//收货人地址

    public String getAcceptName() {
        return acceptName;
    }

    public String getAcceptPhone() {
        return acceptPhone;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPayablePrice() {
        return payablePrice;
    }

    public InVoice getInvoice() {
        return invoice;
    }

    public ScoreVO getScoreVO() {
        return scoreVO;
    }

    /**
     * totalPrice and payablePrice are text, so any arithmetic on them needs parsing first.
     */
    private String totalPrice;
    private String payablePrice;
    /**
     * InVoice declares no fields, so this object holds no invoice details; the selectable invoice
     * options come from invoiceContentList.
     */
    private InVoice invoice;

    private ScoreVO scoreVO;

    public List<PriceInfo> getCostList() {
        return costList;
    }

    /**
     * Each PriceInfo keeps its sort key as a String, so ordering by it without parsing is lexical:
     * "10" sorts before "9".
     */
    private List<PriceInfo> costList;
    public List<DeliveryTime> getDeliveryTimeList() {
        return deliveryTimeList;
    }

    public List<DeliveryType> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    /**
     * Neither list gets a default, so both may be null.
     */
    private List<DeliveryTime> deliveryTimeList; //配送时间
    private List<DeliveryType> deliveryTypeList; //配送类型
    private String shopPhone;
    private String shopAddress;
    public List<SettleCouponBean> getCouponVos() {
        return couponVos;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    private List<SettleCouponBean> couponVos;   //优惠券列表
    private String couponNumber; //可用优惠券数

    private String balanceAmount; //余额可抵用金
    private String availableBalance; //用户余额

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getIsUseBalance() {
        return isUseBalance;
    }

    public void setIsUseBalance(String isUseBalance) {
        this.isUseBalance = isUseBalance;
    }

    /**
     * Held as text, so a check must compare with the string "1", not with an int.
     */
    private String isUseBalance;   //（1|0）

    /**
     * Declared as ArrayList rather than List, so whatever fills it must supply an ArrayList.
     */
    private ArrayList<GoodsBean> opList;

    public ArrayList<GoodsBean> getOpList() {
        return opList;
    }

    /**
     * Non-static inner class that implements Serializable: serializing one instance also writes
     * the enclosing SettleInfoBean.
     */
    public class PriceInfo implements Serializable {
        private String name;
        private String sort;
        private String color;
        private String value;
        public String getSort() {
            return sort;
        }
        public String getColor() {
            return color;
        }
        public String getName() {
            return name;
        }
        public String getValue() {
            return value;
        }
    }


    public class SettleCouponBean implements Serializable {
        private String couponId;
        private String couponType;
        private String couponName;
        private String couponAmount;
        private String validity;
        /**
         * isUse is a String flag, not a boolean, so it is compared as text.
         */
        private String isUse;
        private String userId;
        private String couponRemark;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getValidity() {
            return validity;
        }

        public String getIsUse() {
            return isUse;
        }

        public String getUserId() {
            return userId;
        }

        public String getCouponRemark() {
            return couponRemark;
        }


    }

    /**
     * Each line item keeps its price, activity price and quantity as strings; no total is computed
     * here.
     */
    public class GoodsBean implements Serializable {
        private String id;
        private String orderId;
        private String productId;
        private String productName;
        private String price;
        private String activityPrice;
        private String num;
        private String proImg;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public String getNum() {
            return num;
        }

        public String getProImg() {
            return proImg;
        }
    }

    /**
     * Score totals and the amount they can cover, all kept as unparsed strings.
     */
    public class ScoreVO implements Serializable {
        private String totalScore;
        private String availableScore;
        private String availableAmount;

        public String getTotalScore() {
            return totalScore;
        }

        public String getAvailableScore() {
            return availableScore;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }
    }

    /**
     * Has no fields or methods.
     */
    public class InVoice implements Serializable {
    }


    public class DeliveryTime implements Serializable {
        private String deliveryDate;
        private String deliveryTimes;
        /**
         * checkFlag is text; this class neither parses it nor ensures that only one DeliveryTime
         * is flagged.
         */
        private String checkFlag;
        private String dateStr;


        public String getDeliveryDate() {
            return deliveryDate;
        }

        public String getDeliveryTimes() {
            return deliveryTimes;
        }

        public String getCheckFlag() {
            return checkFlag;
        }

        public String getDateStr() {
            return dateStr;
        }
    }

    public class DeliveryType implements Serializable {
        private String deliveryName;
        private String deliveryType;
        /**
         * check is a String, so a selected delivery type is identified by comparing text.
         */
        private String check;

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getCheck() {
            return check;
        }
    }

    public ArrayList<InvoiceContentList> getInvoiceContentList() {
        return invoiceContentList;
    }

    /**
     * Typed as ArrayList, like opList, and may be null.
     */
    private ArrayList<InvoiceContentList> invoiceContentList; //发票内容列表

    public class InvoiceContentList implements Serializable {
        private String invoiceContent;   //具体内容
        /**
         * Primitive int: a missing value reads as 0, which by the comment means not the default
         * choice.
         */
        private int defaultType;         //是否是默认选中 1为默认，0为其他
        /**
         * Also a primitive int, so a missing value reads as 0, a code the comment does not list.
         */
        private int invoiceType;          //发票类型 1为普通发票，增值税发票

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

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }
    }
}
