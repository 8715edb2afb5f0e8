package com.calvolor.cvs.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化, all as "yyyy-MM-dd HH:mm:ss" in the device time zone
 */
public class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间, e.g. "2018-05-02 14:03:09"
     */
    public static String getCurDate() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒时间戳转日期, e.g. "1525241000000" gives "2018-05-02 14:03:20" in UTC+8. A stamp that is
     * not a number throws NumberFormatException.
     */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }
}
