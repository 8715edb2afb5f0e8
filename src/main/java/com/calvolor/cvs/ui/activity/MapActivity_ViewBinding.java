// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps2d.MapView;
import com.calvolor.cvs.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the map screen's map view, city label, list and search bar to the activity's fields, and
 * wires three clicks. The city label goes to onCityClick, and the back icon and search label go to
 * onViewClicked.
 */
public class MapActivity_ViewBinding implements Unbinder {
    private MapActivity target;

    private View view2131297220;

    private View view2131297218;

    private View view2131297221;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException when its id is absent. For the typed
        // ones it also throws when the view is not the declared MapView, TextView or ListView.
        target.mvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity' and method 'onCityClick'");
        target.tvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
        view2131297220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityClick(p0);
            }
        });
        target.lvMapList = Utils.findRequiredViewAsType(source, R.id.lv_map_list, "field 'lvMapList'", ListView.class);
        // searchBar is bound as a plain View, so no cast can fail for it.
        target.searchBar = Utils.findRequiredView(source, R.id.ll_search_bar, "field 'searchBar'");
        // The back icon and the search label get listeners but no activity fields. Only this
        // binding keeps them, so that unbind can reach them.
        view = Utils.findRequiredView(source, R.id.iv_tool_back, "method 'onViewClicked'");
        view2131297218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both of these listeners pass the clicked view to onViewClicked, which lets the
                // handler tell back from search.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location_search, "method 'onViewClicked'");
        view2131297221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mvMap = null;
        target.tvLocationCity = null;
        target.lvMapList = null;
        target.searchBar = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        view2131297220.setOnClickListener(null);
        view2131297220 = null;
        view2131297218.setOnClickListener(null);
        view2131297218 = null;
        view2131297221.setOnClickListener(null);
        view2131297221 = null;
    }
}
