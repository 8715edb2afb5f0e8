package com.calvolor.cvs.bean;

import java.util.List;

//推荐商品
public class DetailRecommendBean {
    /**
     * Holds fewer fields than GoodsListBean, with no stock or cart count.
     */
    public List<String> proImg;//商品图片
    public String productName;//商品名称
    public String price;//原价
    public String activityPrice;//活动价
    public String productId;
}
