/*
 * Groups a list of addresses with a list of nearby-shop cities.
 */
package com.calvolor.cvs.bean;

import java.util.List;

public class LocationBean {

    public List<AddressBean> addressList;
    public List<NearShopCityBean> cityList;
}
