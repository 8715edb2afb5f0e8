/*
 * Holds one product list item: images, prices, stock, size text, cart count, ids, product type and
 * promotion tags, with every scalar kept as a string.
 */
package com.calvolor.cvs.bean;

import java.util.List;

public class GoodsListBean {
    public List<String> proImg;//商品图片
    public String stock;//库存
    public String productName;//商品名称
    public String price;//原价
    public String activityPrice;//活动价
    public String proSizeDescribe;//商品规格
    public String cartNumber;//购物车数量
    public String productId;
    public String activityId;//商品活动id
    public String productType;
    public List<PromotionList> promotionList;

    /**
     * Same fields as DetailBean.PromotionList plus typeName, but a separate type, so the two
     * promotion lists are not interchangeable.
     */
    public class PromotionList {
        public String name;
        public String color;
        public String type;
        public String typeName;
        public String promotionTag;
        public String activityTag;
    }

}
