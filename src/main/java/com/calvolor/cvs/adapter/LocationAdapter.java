package com.calvolor.cvs.adapter;

import com.calvolor.cvs.bean.LocationBean;

/**
 * The saved addresses of a LocationBean, shown as in the address list but without delete. A null
 * addressList shows no rows.
 */
public class LocationAdapter extends AddressAdapter {

    public LocationAdapter(LocationBean locationBean) {
        super(locationBean == null ? null : locationBean.addressList, false);
    }
}
