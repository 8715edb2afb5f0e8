package stub.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stub.backend.State;

/**
 * Stand-in for AMap's reverse geocoding under Robolectric (a Robolectric shadow): AMap's servers
 * are not here, so getFromLocationAsyn answers the app's own listener, on the main thread as the
 * SDK does, with the {@link #places} that lie within the query's radius, nearest first (code 1000).
 * Everything from the answer on runs the app's own code. {@link ShadowPoiSearch} searches the
 * same places by name.
 */
@Implements(GeocodeSearch.class)
public class ShadowGeocodeSearch {

    /** The places AMap knows: name, address, city and point. */
    static final List<PoiItem> places = Arrays.asList(
            place("国贸大厦", "建国门外大街1号", "北京市", 39.9089, 116.4597),
            place("国贸商城", "建国门外大街1号", "北京市", 39.9097, 116.4590),
            place("中国国际贸易中心", "建国门外大街1号", "北京市", 39.9093, 116.4605),
            place("建外SOHO", "东三环中路39号", "北京市", 39.9050, 116.4600),
            place("中关村大厦", "中关村大街27号", "北京市", 39.9830, 116.3160),
            place("望京SOHO", "阜通东大街1号", "北京市", 39.9963, 116.4700),
            place("天津站", "新纬路1号", "天津市", 39.1367, 117.2107),
            place("东方明珠", "世纪大道1号", "上海市", 31.2397, 121.4998));

    private GeocodeSearch.OnGeocodeSearchListener listener;

    private static PoiItem place(String title, String snippet, String city, double latitude, double longitude) {
        PoiItem item = new PoiItem(title, new LatLonPoint(latitude, longitude), title, snippet);
        item.setCityName(city);
        return item;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void getFromLocationAsyn(final RegeocodeQuery query) {
        final List<PoiItem> pois = new ArrayList<>();
        for (PoiItem p : places) {
            LatLonPoint a = query.getPoint();
            LatLonPoint b = p.getLatLonPoint();
            int d = (int) Math.round(State.distance(a.getLatitude(), a.getLongitude(),
                    b.getLatitude(), b.getLongitude()));
            if (d <= query.getRadius()) {
                p.setDistance(d);
                pois.add(p);
            }
        }
        Collections.sort(pois, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return a.getDistance() - b.getDistance();
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    RegeocodeAddress address = new RegeocodeAddress();
                    address.setPois(pois);
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
                }
            }
        });
    }
}
