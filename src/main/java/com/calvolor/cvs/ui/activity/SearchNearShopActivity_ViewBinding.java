// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the nearby-shop search screen's title layout, city text, search box and list to the
 * activity's fields. Clicks on back_img and search_iv go to onViewClicked.
 */
public class SearchNearShopActivity_ViewBinding implements Unbinder {
    private SearchNearShopActivity target;

    private View view2131297430;

    private View view2131297433;

    @UiThread
    public SearchNearShopActivity_ViewBinding(SearchNearShopActivity target) {
        // Looks up under the window's decor view, which must already hold the content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchNearShopActivity_ViewBinding(final SearchNearShopActivity target, View source) {
        this.target = target;

        View view;
        // All four of these are field-only and get no listener here. Unlike in
        // NearShopActivity_ViewBinding, city and editext are not click targets in this binding.
        target.titlLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titlLayout'", RelativeLayout.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        target.editext = Utils.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        // back_img and search_iv are click targets only. These view fields are kept so that unbind
        // can reach them.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view2131297430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onViewClicked can tell back from search.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_iv, "method 'onViewClicked'");
        view2131297433 = view;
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
        SearchNearShopActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlLayout = null;
        target.city = null;
        target.editext = null;
        target.recycle = null;

        // Removing the listeners drops the anonymous classes that captured the activity.
        view2131297430.setOnClickListener(null);
        view2131297430 = null;
        view2131297433.setOnClickListener(null);
        view2131297433 = null;
    }
}
