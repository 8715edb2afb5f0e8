/*
 * Holds a product's detail: image list, prices, stock, descriptive text, promotion tags and
 * name/value attributes, with every scalar kept as a string.
 */
package com.calvolor.cvs.bean;

import java.util.List;

public class DetailBean {
    public List<String> proImg;//商品图片
    public String stock;//库存
    public String productName;//商品名称
    public String price;//原价
    public String activityPrice;//活动价
    public String productId;//商品id
    public String activityId;//活动ID
    public String expirationDate;//到期时间
    public String storageCondition;//储存条件
    public String graphicDescription;//图片描述
    public String processingMethod;//处理方式
    public String proSizeDescribe;//商品规格
    public String cartNumber;//购物车数量
    public List<PromotionList> promotionList;//促销信息
    public String brand;//品牌
    public String description;//描述
    public String status;
    /**
     * Only this list has a getter; the other public fields are read directly.
     */
    public List<ProductAttributeVOS> productAttributeVOS;

    public List<ProductAttributeVOS> getProductAttributeVOS() {
        return productAttributeVOS;
    }

    /**
     * Non-static inner classes: an attribute is a text label with a value, and a promotion is a
     * name, color, type and two tags.
     */
    public class ProductAttributeVOS {
        public String text;
        public String value;
    }

    public class PromotionList {
        public String name;
        public String color;
        public String type;
        public String promotionTag;
        public String activityTag;
    }

}
