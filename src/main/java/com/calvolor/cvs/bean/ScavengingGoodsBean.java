/*
 * Mutable product model with a public getter and setter for each field and an explicit no-argument
 * constructor. Many fields are typed Object because the sample payload shows them as null, so
 * callers must check for null and cast before use. Only productId, cartNumber, status and
 * activityAmount are primitives, and they read as zero, not null, when never set.
 */
package com.calvolor.cvs.bean;

public class ScavengingGoodsBean {

    /**
     * activityPrice : 4.9
     * cartNumber : 0
     * description : ceshi
     * expressType : 1
     * isMaxLimit : null
     * limitNumber : null
     * price : 15.99
     * processingMethod : null
     * productAttributeVOS : null
     * productId : 454567052
     * productImg : null
     * productName : 水果零食刮刮卡
     * productType : ticket
     * promotionList : null
     * status : 1
     * stock : null
     * storageCondition : null
     * wechatShareDescript : null
     * wechatShareImg : null
     * wechatShareTitle : null
     * wechatShareUrl : null
     */

    private long productId;
    private String productName;
    /**
     * price, activityPrice and activityId are Object, so a number or a string may sit here;
     * callers check for null, then cast or call toString().
     */
    private Object price;
    private Object activityPrice;
    private Object activityId;
    /**
     * proImg and image are separate fields with their own getters, so setting one does not change
     * what the other returns.
     */
    private Object proImg;
    private String description;
    private Object stock;
    /**
     * Primitive int: a value that was never set reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    private int cartNumber;
    private int status;
    private Object promotionList;
    private Object storageCondition;
    private Object processingMethod;
    private Object wechatShareUrl;
    private Object wechatShareImg;
    private Object wechatShareTitle;
    private Object wechatShareDescript;
    private Object productAttributeVOS;
    private String productType;
    private double activityAmount;
    private String image;
    /**
     * isMaxLimit is Object and limitNumber is a boxed Integer, so both can be null; unboxing
     * getLimitNumber() into an int throws NullPointerException when it is null.
     */
    private Object isMaxLimit;
    private Integer limitNumber;

    /**
     * Explicit no-argument constructor; every field starts at its default, null for object types
     * and 0 or 0.0 for primitives.
     */
    public ScavengingGoodsBean() {
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getActivityId() {
        return activityId;
    }

    public void setActivityId(Object activityId) {
        this.activityId = activityId;
    }

    public Object getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(Object activityPrice) {
        this.activityPrice = activityPrice;
    }

    public Object getProImg() {
        return proImg;
    }

    public void setProImg(Object proImg) {
        this.proImg = proImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getStock() {
        return stock;
    }

    public void setStock(Object stock) {
        this.stock = stock;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(Object promotionList) {
        this.promotionList = promotionList;
    }

    public Object getStorageCondition() {
        return storageCondition;
    }

    public void setStorageCondition(Object storageCondition) {
        this.storageCondition = storageCondition;
    }

    public Object getProcessingMethod() {
        return processingMethod;
    }

    public void setProcessingMethod(Object processingMethod) {
        this.processingMethod = processingMethod;
    }

    public Object getWechatShareUrl() {
        return wechatShareUrl;
    }

    public void setWechatShareUrl(Object wechatShareUrl) {
        this.wechatShareUrl = wechatShareUrl;
    }

    public Object getWechatShareImg() {
        return wechatShareImg;
    }

    public void setWechatShareImg(Object wechatShareImg) {
        this.wechatShareImg = wechatShareImg;
    }

    public Object getWechatShareTitle() {
        return wechatShareTitle;
    }

    public void setWechatShareTitle(Object wechatShareTitle) {
        this.wechatShareTitle = wechatShareTitle;
    }

    public Object getWechatShareDescript() {
        return wechatShareDescript;
    }

    public void setWechatShareDescript(Object wechatShareDescript) {
        this.wechatShareDescript = wechatShareDescript;
    }

    public Object getProductAttributeVOS() {
        return productAttributeVOS;
    }

    public void setProductAttributeVOS(Object productAttributeVOS) {
        this.productAttributeVOS = productAttributeVOS;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * activityAmount is a double, unlike the Object-typed activityPrice; the two are stored
     * independently and neither is derived from the other.
     */
    public double getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Object getIsMaxLimit() {
        return isMaxLimit;
    }

    public void setIsMaxLimit(Object isMaxLimit) {
        this.isMaxLimit = isMaxLimit;
    }

    public Integer getLimitNumber() {
        return limitNumber;
    }

    /**
     * Accepts null, which leaves the product with no limit value.
     */
    public void setLimitNumber(Integer limitNumber) {
        this.limitNumber = limitNumber;
    }
}
