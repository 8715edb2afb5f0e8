/*
 * Holds the data for a user page: login state, profile basics, a wallet block, activity banners,
 * function entries and order-type counters, with a nested class for each kind of list item.
 * Getters turn some raw flags into booleans by comparing them with 1 or "1". A few getters
 * substitute empty values for null, while the others return null as stored.
 */
package com.calvolor.cvs.bean;

import java.util.ArrayList;
import java.util.List;

public class UserPageBean {
    private String inviteCode;
    /**
     * Raw ints exposed by getDynamicSalt and getDynamicLength; nothing here interprets them.
     */
    private int dynamicSalt;
    private int dynamicLength;
    private int isLogin;
    private String phoneNumber;
    private String serviceNumber;
    private String title;
    private String userImg;
    private String nickName;
    private MyWallet myWallet;
    private String myWalletUrl;
    /**
     * Stored as text: setWalletShow takes the text, and getWalletShow returns true only when it
     * equals "1", so null or "0" both mean hidden.
     */
    private String walletShow;
    private String about;
    private ArrayList<ActivityList> activityList;
    private List<FunctionArea> functionArea;
    private List<OrderType> orderType;

    /**
     * A null invite code becomes an empty string.
     */
    public String getInviteCode() {
        return inviteCode == null? "" : inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * A null list yields a fresh empty list on each call, and that list is not stored back, so
     * items added to it are lost. A list that was set is returned itself.
     */
    public ArrayList<ActivityList> getActivityList() {
        return activityList == null ? new ArrayList<ActivityList>() : activityList;
    }

    public void setActivityList(ArrayList<ActivityList> activityList) {
        this.activityList = activityList;
    }

    public int getDynamicSalt() {
        return dynamicSalt;
    }

    public int getDynamicLength() {
        return dynamicLength;
    }

    public MyWallet getMyWallet() {
        return myWallet;
    }

    public String getNickName() {
        return nickName;
    }

    public void setWalletShow(String walletShow) {
        this.walletShow = walletShow;
    }

    public String getAbout() {
        return about;
    }

    /**
     * True only when isLogin is 1; the default 0 and any other value read as logged out.
     */
    public boolean isLogin() {
        return isLogin == 1;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserImg() {
        return userImg;
    }

    /**
     * Unlike getActivityList, this and getOrderType can return null.
     */
    public List<FunctionArea> getFunctionArea() {
        return functionArea;
    }

    public List<OrderType> getOrderType() {
        return orderType;
    }

    public boolean getWalletShow() {
        return "1".equals(walletShow);
    }

    public String getMyWalletUrl() {
        return myWalletUrl;
    }

    /**
     * FunctionArea, MyWallet, WalletInfo and OrderType are non-static inner classes, so code that
     * creates one needs an enclosing UserPageBean instance; ActivityList is static.
     */
    public class FunctionArea {
        private int open;
        private int sort;
        private String name;
        private int type;

        public boolean isOpen() {
            return open == 1;
        }

        public int getSort() {
            return sort;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public class MyWallet {
        public List<WalletInfo> list;
        public String show;

        /**
         * This show flag is separate from the page-level walletShow, and it also needs exactly
         * "1".
         */
        public boolean isShow() {
            return "1".equals(show);
        }
    }

    public class WalletInfo {
        public String name;
        public int type;
        public String showText;
        public String value;
        public String url;
    }

    public class OrderType {
        private int num;
        private int sort;
        private String name;
        private int type;

        public int getNum() {
            return num;
        }

        public int getSort() {
            return sort;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public static class ActivityList{
        private String imgUrl;
        private int type;
        private String name;
        private int open;

        /**
         * A null image URL becomes an empty string; name gets no such default.
         */
        public String getImgUrl() {
            return imgUrl == null ? "" : imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the raw int, whereas FunctionArea.isOpen converts its open field to a boolean.
         */
        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }
    }
}
