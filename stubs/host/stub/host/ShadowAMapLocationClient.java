package stub.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's part of AMap location under Robolectric (a Robolectric shadow): there
 * is no GPS or AMap server here, so startLocation hands the app's own listener the fix that the
 * host sets in {@link #fix} (error code 12, no permission, while it is null), as the SDK would on
 * the main thread. Everything from the fix on runs the app's own code.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    /** The device's position: where the user is. */
    public static AMapLocation fix = at(39.9089, 116.4597, "北京市", "国贸大厦");

    private AMapLocationListener listener;

    /** A fix at the given point, as AMap reports it with its reverse geocoding. */
    public static AMapLocation at(double latitude, double longitude, String city, String poiName) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCity(city);
        location.setPoiName(poiName);
        location.setAddress(city + poiName);
        return location;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                AMapLocation location = fix;
                if (location == null) {
                    location = new AMapLocation("gps");
                    location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
                }
                listener.onLocationChanged(location);
            }
        });
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
        listener = null;
    }
}
