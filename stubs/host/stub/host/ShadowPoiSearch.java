package stub.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Stand-in for AMap's place search under Robolectric (a Robolectric shadow): searchPOIAsyn answers
 * the app's own listener, on the main thread, with the {@link ShadowGeocodeSearch#places} whose
 * name holds the keyword, in the query's city when it names one (code 1000).
 */
@Implements(PoiSearch.class)
public class ShadowPoiSearch {

    private PoiSearch.Query query;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        String city = query.getCity();
        for (PoiItem p : ShadowGeocodeSearch.places) {
            if (p.getTitle().contains(query.getQueryString())
                    && (city == null || city.isEmpty() || p.getCityName().startsWith(city))) {
                pois.add(p);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(PoiResult.createPagedResult(query, null, new ArrayList<String>(),
                            new ArrayList<SuggestionCity>(), query.getPageSize(), 1, pois), 1000);
                }
            }
        });
    }
}
