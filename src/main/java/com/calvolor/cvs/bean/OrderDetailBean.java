package com.calvolor.cvs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情: the order under "order".
 */
public class OrderDetailBean {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    /**
     * The list item's fields plus where and when it goes, the remark, the sum's parts and the
     * status history. Serializable like its parent: it travels whole under "data".
     */
    public static class OrderBean extends com.calvolor.cvs.bean.OrderBean.ListBean.DatasBean {
        /**
         * Where the order goes, or for pickup the shop's address.
         */
        private String address;
        private String acceptName;
        private String acceptPhone;
        private String deliveryTime;
        private String orderRemark;
        private String freightAmount;
        private String discountAmount;
        /**
         * What happened to the order so far, oldest first.
         */
        private List<StatusBean> statusList;

        public String getAddress() {
            return address;
        }

        public String getAcceptName() {
            return acceptName;
        }

        public String getAcceptPhone() {
            return acceptPhone;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getFreightAmount() {
            return freightAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public List<StatusBean> getStatusList() {
            return statusList;
        }
    }

    public static class StatusBean implements Serializable {
        private String statusName;
        private String statusTime;

        public String getStatusName() {
            return statusName;
        }

        public String getStatusTime() {
            return statusTime;
        }
    }
}
