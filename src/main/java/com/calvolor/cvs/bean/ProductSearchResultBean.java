package com.calvolor.cvs.bean;

import java.util.List;

/**
 * A product found by keyword. cartNumber is how many are in the cart; the result list updates it
 * as the user steps it.
 */
public class ProductSearchResultBean {

    private int productId;
    private String productName;
    private List<String> proImg;
    private String price;
    private String activityPrice;
    private int stock;
    private int cartNumber;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public List<String> getProImg() {
        return proImg;
    }

    public String getPrice() {
        return price;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public int getStock() {
        return stock;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }
}
