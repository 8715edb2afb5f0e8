/*
 * Describes one order action button by display name, integer code and color string. It has plain
 * getters and setters and implements Serializable, so its three fields can travel through Java
 * object serialization.
 */
package com.calvolor.cvs.bean;

import java.io.Serializable;

public class OrderBtnBean implements Serializable {
    private String btnName;
    private int btnCode;
    private String btnColor;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public int getBtnCode() {
        return btnCode;
    }

    public void setBtnCode(int btnCode) {
        this.btnCode = btnCode;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }
}
