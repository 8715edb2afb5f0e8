package com.calvolor.cvs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the order list: list.datas holds the orders, list.totalPage the page count.
 */
public class OrderBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DatasBean> datas;
        private int totalPage;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * One order. Serializable: it travels whole in a Bundle under "data" to the comment
         * screen. OrderDetailBean.OrderBean extends it with the detail fields.
         */
        public static class DatasBean implements Serializable {
            private long orderId;
            private String orderSn;
            /**
             * The text shown for the order's status.
             */
            private String orderStatusName;
            /**
             * Which detail screen fits the order: 0 without status pages, 1 with the status and
             * detail pages, 2 a scan-and-go order.
             */
            private int orderType;
            /**
             * "0" delivery, "1" pickup.
             */
            private String deliveryType;
            private String shopName;
            private String shopPhone;
            private String createTime;
            /**
             * The order's total, and what is left to pay after points and balance (e.g. "20.00"),
             * as order/create (OrderSuccessBean) names them.
             */
            private String orderTotalAmount;
            private String receivableAmount;
            private List<OpListBean> opList;
            /**
             * The buttons the order's status offers (cancel, pay, confirm, ...).
             */
            private List<OrderBtnBean> btnList;

            public long getOrderId() {
                return orderId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getDeliveryType() {
                return deliveryType;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopPhone() {
                return shopPhone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getOrderTotalAmount() {
                return orderTotalAmount;
            }

            public String getReceivableAmount() {
                return receivableAmount;
            }

            public List<OpListBean> getOpList() {
                return opList;
            }

            public List<OrderBtnBean> getBtnList() {
                return btnList;
            }
        }
    }

    /**
     * One ordered product, in list and detail alike. num is the quantity as text.
     */
    public static class OpListBean implements Serializable {
        private String productName;
        private String proImg;
        private String num;

        public String getProductName() {
            return productName;
        }

        public String getProImg() {
            return proImg;
        }

        public String getNum() {
            return num;
        }
    }
}
