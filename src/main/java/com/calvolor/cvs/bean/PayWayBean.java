/*
 * Lists the payment channels offered for one order, alongside its order number and total price.
 * Each PayChannel holds its provided details plus a client-side isSelected flag, which callers
 * toggle with setSelected, and isAvailable turns the numeric available code into a boolean.
 */
package com.calvolor.cvs.bean;

import java.util.List;

public class PayWayBean {
    /**
     * orderSn : string
     * allPrice : 1
     * pclist : [{"payChannelId":"string","channelType":0,"channelNo":"string","channelTitle":"string","channelPic":"string","channelDescribe":"string","activityDescribe":"string","available":0}]
     */

    private String orderSn;
    private String allPrice;
    private List<PayChannel> pclist;

    public String getOrderSn() {
        return orderSn;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public List<PayChannel> getPclist() {
        return pclist;
    }

    /**
     * Non-static inner class, so every instance belongs to an enclosing PayWayBean.
     */
    public class PayChannel {
        /**
         * payChannelId : string
         * channelType : 0
         * channelNo : string
         * channelTitle : string
         * channelPic : string
         * channelDescribe : string
         * activityDescribe : string
         * available : 0
         */

        private String payChannelId;
        /**
         * Kept as a String even though the sample above shows a number.
         */
        private String channelType;
        private String channelNo;
        private String channelTitle;
        private String channelPic;
        private String channelDescribe;
        private String activityDescribe;
        /**
         * The only mutable field; it is not in the sample payload and starts as false.
         */
        private boolean isSelected;
        private int available;
        private String ohepayUrl;

        public String getPayChannelId() {
            return payChannelId;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getChannelNo() {
            return channelNo;
        }


        public String getChannelTitle() {
            return channelTitle;
        }

        public String getChannelPic() {
            return channelPic;
        }

        public String getChannelDescribe() {
            return channelDescribe;
        }

        public String getActivityDescribe() {
            return activityDescribe;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Only the exact value 1 counts as available: 0, 2 or any other code returns false, while
         * getAvailable returns the raw code.
         */
        public boolean isAvailable() {
            return available == 1;
        }

        public int getAvailable() {
            return available;
        }

        public String getOhepayUrl() {
            return ohepayUrl;
        }
    }
}
