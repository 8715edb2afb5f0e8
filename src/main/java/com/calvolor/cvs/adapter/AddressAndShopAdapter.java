package com.calvolor.cvs.adapter;

import com.calvolor.cvs.bean.LocationBean;

/**
 * The same list as LocationAdapter, under the name the out-of-range screen uses.
 */
public class AddressAndShopAdapter extends LocationAdapter {

    public AddressAndShopAdapter(LocationBean locationBean) {
        super(locationBean);
    }
}
