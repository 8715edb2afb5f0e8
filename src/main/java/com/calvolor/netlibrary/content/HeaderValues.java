package com.calvolor.netlibrary.content;

/**
 * Values sent as request headers with every API call (APIManager reads them at request time, so
 * a change applies to the next request). Header names: TOKEN "token", UUID "uuid", DEVICES
 * "devices", SCREEN "screen", VERSION "version", NET_WORK_TYPE "netWorkType", INSTALL_TIME
 * "installTime", CHANNEL_ID "channelId", SHOP_ID "storeId", VENDORID "vendorId", USER_CODE
 * "userCode"; "platform" is always "2". A null value is not sent.
 */
public class HeaderValues {
    /** Login token; null or empty when logged out. */
    public static String TOKEN;
    /** Device id. */
    public static String UUID;
    /** Device model. */
    public static String DEVICES;
    public static String SCREEN;
    /** App version name. */
    public static String VERSION;
    public static String NET_WORK_TYPE;
    public static String INSTALL_TIME;
    public static String CHANNEL_ID;
    /** Current shop (shopSn or shopId); null until a shop is known. */
    public static String SHOP_ID;
    /** "10" until a shop gives its own vendor id. */
    public static String VENDORID = "10";
    public static String USER_CODE;
}
