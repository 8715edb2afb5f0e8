package com.calvolor.cvs.bean;

import java.util.List;

/**
 * Public fields throughout. Amounts and counts are text, for example totalAmount "0.00" and
 * totalNum "30".
 */
public class ShopCartListBean {


    /**
     * venderId : 467606
     * storeId : 45172
     * amountPayable : 0.00
     * totalAmount : 0.00
     * cartId : 111080
     * freightDescription : 您正在使用门店配送服务。
     * totalNum : 30
     * discountAmount : 0.00
     * cartDesc : 无
     */

    public String venderId;
    public String storeId;
    public String amountPayable;
    public String totalAmount;
    public String cartId;
    public String freightDescription;
    public String totalNum;
    public String discountAmount;
    public String cartDesc;
    public List<CartProductList> cartProductList;

    /**
     * Static nested, so items need no enclosing cart. Its own PromotionList is an inner class and
     * does need a CartProductList.
     */
    public static class CartProductList {
        /**
         * productId : 424773015
         * productName : 宾灵娜超（特）级牛奶1L*2【先锋服务】
         * price : in stock
         * activityId : NO_ACTIVITY
         * activityPrice : in stock
         * promotionList : [{"name":"超级品牌日","type":"Activity","color":"#ff2815","promotionTag":"赠","activityTag":"品牌日"}]
         * status : 1
         * cartNumber : 1
         * expirationDate : null
         * unableText : 超值换购
         * proSizeDescribe : 毫升
         * addTime :
         * isDeleteCheck : true
         * isCheck : true
         * stock : null
         * description : 装卸(品牌：宾灵娜;8.5°～9.1°;规格：360ML*2 ；项目：钾，钙；保质期：6个月；产品类别：超(特)级牛奶)【售完下架】
         * isGift : true
         * giftMaxNum : 1000000
         */

        public String productId;
        public String productName;
        public String orgProductId;
        /**
         * Held as text, and the sample even shows a non-numeric value. Parse it with care.
         */
        public String price;
        public String activityId;
        public String activityPrice;
        public String status;
        public String cartNumber;
        public String expirationDate;
        public String unableText;
        public String proSizeDescribe;
        public String addTime;
        public boolean isDeleteCheck;
        public boolean isCheck;
        public String stock;
        public String description;
        public boolean isGift;
        public String giftMaxNum;
        public List<PromotionList> promotionList;
        /**
         * A list of image strings, not a single one.
         */
        public List<String> proImg;

        /**
         * Declares four fields. The sample entry's activityTag has no field here.
         */
        public class PromotionList {
            /**
             * name : 超级品牌日
             * type : Activity
             * color : #ff2815
             * promotionTag : 赠
             * activityTag : 品牌日
             */

            public String name;
            public String type;
            public String color;
            public String promotionTag;
        }
    }
}
