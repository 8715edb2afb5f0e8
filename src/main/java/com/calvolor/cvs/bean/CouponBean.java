package com.calvolor.cvs.bean;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class CouponBean {

    private List<DatasBean> datas;
    private int totalPage;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class DatasBean {
        private String couponId;
        /**
         * "0" 满减, "1" 代金, "2" 运费, "3" 折扣.
         */
        private String couponType;
        /**
         * Amounts are text with a '.', e.g. "20.00"; the lists show the part before it.
         */
        private String limitAmount;
        private String offsetAmount;
        /**
         * In tenths of a full price: 85 shows as 8.5折.
         */
        private int discountRate;
        /**
         * 2 is 全国.
         */
        private int vendorRangeType;
        private String couponName;
        private String couponDescribe;
        private String vaildDate;
        /**
         * "1" used, "2" expired.
         */
        private String status;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getLimitAmount() {
            return limitAmount;
        }

        public String getOffsetAmount() {
            return offsetAmount;
        }

        public int getDiscountRate() {
            return discountRate;
        }

        public int getVendorRangeType() {
            return vendorRangeType;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponDescribe() {
            return couponDescribe;
        }

        public String getVaildDate() {
            return vaildDate;
        }

        public String getStatus() {
            return status;
        }
    }
}
