package com.calvolor.cvs.bean;

/**
 * One line of the growth value log: what happened, the change (e.g. "+10") and when.
 */
public class GrowthValue {

    private String desc;
    private String value;
    private String time;

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }
}
