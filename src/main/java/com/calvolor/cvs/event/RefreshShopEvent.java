/*
 * Carries either an AddressBean or a coordinate-and-name triple, optionally with a select type;
 * each constructor fills only its own fields, and every field it skips stays null.
 */
package com.calvolor.cvs.event;

import com.calvolor.cvs.bean.AddressBean;

public class RefreshShopEvent {
    public AddressBean addressBean;
    public String longitude;
    public String latitude;
    public String addressName;
    public String selectType;

    /**
     * With this form, selectType and addressBean are left null.
     */
    public RefreshShopEvent(String longitude, String latitude, String addressName) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.addressName = addressName;
    }

    public RefreshShopEvent(String selectType, String longitude, String latitude, String addressName) {
        this.selectType = selectType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.addressName = addressName;
    }

    public RefreshShopEvent(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

}
