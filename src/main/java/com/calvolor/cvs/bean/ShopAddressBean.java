/*
 * Pairs the address the cart will use with the delivery options open at it. Both parts are read
 * through getters only. An unfilled part comes back null, so a caller must check for it before
 * reading the address or walking the list. Each option carries its state as string flags rather
 * than booleans.
 */
package com.calvolor.cvs.bean;

import java.util.List;

/**
 * The cart's address and the delivery options open at it.
 */
public class ShopAddressBean {

    private List<DeliveryTypeVOListBean> deliveryTypeVOList;
    private AppAddressVOBean appAddressVO;

    public List<DeliveryTypeVOListBean> getDeliveryTypeVOList() {
        return deliveryTypeVOList;
    }

    public AppAddressVOBean getAppAddressVO() {
        return appAddressVO;
    }

    /**
     * The chosen address: an int id, the receiver, signArea and the address text. The coordinates
     * stay strings, so a caller must parse them before doing any arithmetic with them.
     */
    public static class AppAddressVOBean {
        private int addressId;
        private String name;
        private String phone;
        private String signArea;
        private String address;
        private String latitude;
        private String longitude;

        public int getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSignArea() {
            return signArea;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * One delivery option. Its three flags are strings, so null or any value other than the
     * documented ones matches none of the documented states.
     */
    public static class DeliveryTypeVOListBean {
        /**
         * "0" delivery, "1" pickup.
         */
        private String deliveryType;
        /**
         * "1" when the option can be chosen.
         */
        private String check;
        /**
         * "0" when the address lies within the delivery range.
         */
        private String exceedDistance;

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getCheck() {
            return check;
        }

        public String getExceedDistance() {
            return exceedDistance;
        }
    }
}
