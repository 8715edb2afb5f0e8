/*
 * Holds a floor activity page as a tree: banner image strings at the top, then categories, each
 * with a name, an optional image and its products. Each class offers only getters; nothing here
 * assigns the fields, so they keep whatever values were put into them when the object was built.
 * Flags are strings compared as text, not booleans.
 */
package com.calvolor.cvs.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层活动页: banner images, then one block of products per category. isShowAnchor "0" hides the
 * category strip.
 */
public class ActiveBean {

    /**
     * Compared as text against "0", so any other string, such as "1", does not hide the strip.
     */
    private String isShowAnchor;
    private List<String> bannerList;
    /**
     * ArrayList, since LifePreferenceAdapter takes exactly that type.
     */
    private ArrayList<CategoryListBean> categoryList;

    public String getIsShowAnchor() {
        return isShowAnchor;
    }

    public List<String> getBannerList() {
        return bannerList;
    }

    public ArrayList<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    /**
     * One category block; its products sit in productList below the optional categoryImg.
     */
    public static class CategoryListBean {
        private String categoryName;
        /**
         * "0" hides categoryImg above the products.
         */
        private String isShowImg;
        private String categoryImg;
        private List<ProductListBean> productList;

        public String getCategoryName() {
            return categoryName;
        }

        public String getIsShowImg() {
            return isShowImg;
        }

        public String getCategoryImg() {
            return categoryImg;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * One product tile. productId and stock are ints, while every price stays a string, so
         * prices keep the exact text they were given.
         */
        public static class ProductListBean {
            private int productId;
            /**
             * "2" is an electronic card, opened from appLink; anything else is a goods item.
             */
            private String productType;
            private String appLink;
            private int stock;
            private String productName;
            /**
             * price and activityPrice are two separate text amounts; neither is computed from the
             * other here.
             */
            private String price;
            private String activityPrice;
            private String proImg;

            public int getProductId() {
                return productId;
            }

            public String getProductType() {
                return productType;
            }

            public String getAppLink() {
                return appLink;
            }

            public int getStock() {
                return stock;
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

            public String getProImg() {
                return proImg;
            }
        }
    }
}
