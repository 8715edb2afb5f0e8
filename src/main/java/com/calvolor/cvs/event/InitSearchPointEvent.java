/*
 * Wraps one LocationSearchBean so it travels as a single object; the constructor sets it and the
 * setter can replace it later.
 */
package com.calvolor.cvs.event;

import com.calvolor.cvs.bean.LocationSearchBean;

public class InitSearchPointEvent {

    /**
     * Holds whatever reference was passed in, null included, since nothing here checks it.
     */
    private LocationSearchBean locationSearchBean;

    public InitSearchPointEvent(LocationSearchBean locationSearchBean) {
        this.locationSearchBean = locationSearchBean;
    }

    public LocationSearchBean getLocationSearchBean() {
        return locationSearchBean;
    }

    public void setLocationSearchBean(LocationSearchBean locationSearchBean) {
        this.locationSearchBean = locationSearchBean;
    }
}
