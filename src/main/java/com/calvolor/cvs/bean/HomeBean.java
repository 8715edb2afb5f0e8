/*
 * Read-only model of one home-screen floor: its name, numeric type and layout codes, two links, an
 * image and a list of HomePosition entries, each of which may carry its own PromotionList tags.
 * Nothing in the class assigns a field, so every value stays null, zero or false unless it is set
 * from outside the class, for example reflectively. Callers read the floor, walk getPositions()
 * and then each position's getPromotionList().
 */
package com.calvolor.cvs.bean;

import java.util.List;

public class HomeBean {
    private String floorName;
    private int floorType;
    private int floorLayout;
    private String appLink;
    private String httpLink;
    private String floorImg;

    public String getFloorName() {
        return floorName;
    }

    public int getFloorType() {
        return floorType;
    }

    public int getFloorLayout() {
        return floorLayout;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getHttpLink() {
        return httpLink;
    }

    /**
     * May be null; no empty-list default is set, so iterate only after a null check.
     */
    private List<HomePosition> positions;

    public List<HomePosition> getPositions() {
        return positions;
    }

    public String getFloorImg() {
        // Concatenating with the empty string turns a null floorImg into the four-character text
        // "null" instead of null, so this getter never returns a null reference.
        return "" + floorImg;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing HomeBean.
     */
    public class HomePosition {
        private String type;
        private String productId;
        private boolean isAddCart;
        private String title;
        private String img;
        private String appLink;
        private String httpLink;
        private int cartNumber;
        private String originalPrice;
        private String promotionPrice;
        private String wechatShareUrl;
        private String wechatShareImg;
        private String wechatShareTitle;
        private String wechatShareDescript;
        private List<PromotionList> promotionList;

        public String getType() {
            return type;
        }

        public boolean isAddCart() {
            return isAddCart;
        }

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            // Same concatenation as getFloorImg: a null img comes back as the text "null", not as
            // null.
            return "" + img;
        }

        public String getAppLink() {
            return appLink;
        }

        public String getHttpLink() {
            return httpLink;
        }

        public int getCartNumber() {
            return cartNumber;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getWechatShareUrl() {
            return wechatShareUrl;
        }

        public String getWechatShareImg() {
            return wechatShareImg;
        }

        public String getWechatShareTitle() {
            return wechatShareTitle;
        }

        public String getWechatShareDescript() {
            return wechatShareDescript;
        }

        public List<PromotionList> getPromotionList() {
            return promotionList;
        }

        /**
         * Unlike the outer classes, these fields are public, so they can be read or written
         * directly as well as through the getters.
         */
        public class PromotionList {
            public String type;
            public String name;
            public String promotionTag;
            public String activityTag;
            public String color;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getPromotionTag() {
                return promotionTag;
            }

            public String getActivityTag() {
                return activityTag;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
