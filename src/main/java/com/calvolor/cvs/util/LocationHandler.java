/*
 * Wraps an AMap location client that delivers one high-accuracy fix to the given listener. init
 * must run before start, stop or destroy, because it creates the client those calls use, which is
 * otherwise null.
 */
package com.calvolor.cvs.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHandler {
    private AMapLocationClient mLocationClient = null;
    Context context;

    public LocationHandler(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null, so a later init hands a null context to the client.
     */
    public LocationHandler() {
    }

    public LocationHandler init(AMapLocationListener aMapLocationListener) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(aMapLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Single fix, mock locations refused, latest-result mode, and a network timeout of 30000
        // ms (30 seconds).
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setHttpTimeOut(30000);
        mLocationClient.setLocationOption(mLocationOption);
        return this;
    }

    public LocationHandler startAMapLocation() {
        mLocationClient.startLocation();
        return this;
    }

    public LocationHandler stopAMapLocation() {
        mLocationClient.stopLocation();
        return this;
    }

    public LocationHandler destroyAMapLocation() {
        mLocationClient.onDestroy();
        return this;
    }
}
