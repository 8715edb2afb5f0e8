/*
 * Pairs fixed app constants with public static fields that any code in the process can overwrite,
 * such as coordinates, chosen address, city, shop details, cart count and a refresh flag; readers
 * see only the last write.
 */
package com.calvolor.cvs.content;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.AddressBean;

import java.io.File;

public class Values {
    public static final String RMB = "¥";
    //首页
    public static final int HOME = 0;
    /**
     * CLASSIFY through MINE continue HOME's numbering, giving consecutive positions 0 to 4.
     */
    public static final int CLASSIFY = 1;
    public static final int GUIDE = 2;
    public static final int SHOP_CART = 3;
    public static final int MINE = 4;
    public static final String WHERE = "WHERE";

    public static final String IMAGE_URL_HEAD = "";
    /**
     * Stays null until assigned, as longitude does, so readers must check before use.
     */
    public static String latitude;
    public static String longitude;
    public static File file = null;
    public static String SHOP_CART_NUM = "0";

    /*****
     * 已选地址bean
     ****/
    public static AddressBean ADDRESSBEAN;

    /*****
     * 定位选中的地址信息
     ****/
    public static String CITY = "北京";
    /*****
     * 购物车刷新
     ****/
    public static boolean SHOP_CART_REFRESH = true;

    /*****
     * 选中的门店信息
     ****/
    public static String SHOP_NAME = "";
    public static String SHOP_ADDR = "";
    public static String SHOP_POINT = "";

    /**
     * Nine raw resource ids in numeric order. final fixes only the array reference, so its
     * elements can still be reassigned.
     */
    public static final int[] LOADING_RAW = new int[]{
        R.raw.oh_loading_1,
        R.raw.oh_loading_2,
        R.raw.oh_loading_3,
        R.raw.oh_loading_4,
        R.raw.oh_loading_5,
        R.raw.oh_loading_6,
        R.raw.oh_loading_7,
        R.raw.oh_loading_8,
        R.raw.oh_loading_9,
    };
}
