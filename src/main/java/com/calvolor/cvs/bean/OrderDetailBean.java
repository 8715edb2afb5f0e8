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
         * Where the order goes, and the shop's address (where a pickup order is fetched); the
         * names of SettleInfoBean.
         */
        private String deliveryAddress;
        private String shopAddress;
        private String acceptName;
        private String acceptPhone;
        private String deliveryTime;
        private String orderRemark;
        /**
         * When the order was paid; empty while it is not.
         */
        private String payTime;
        /**
         * The parts of the sum (商品金额, 配送费, 优惠券 ...), as the settle screen gets them.
         */
        private List<CostBean> costList;
        /**
         * What happened to the order so far, oldest first.
         */
        private List<StatusBean> statusList;

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public String getShopAddress() {
            return shopAddress;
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

        public String getPayTime() {
            return payTime;
        }

        public List<CostBean> getCostList() {
            return costList;
        }

        public List<StatusBean> getStatusList() {
            return statusList;
        }
    }

    /**
     * One part of the sum: its name and the amount as shown (e.g. "¥5.00", "-¥1.00").
     */
    public static class CostBean implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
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
