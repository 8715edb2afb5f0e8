// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.LRecyclerView;
import com.calvolor.cvs.widget.RichPtrFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the search result screen's list, input, empty-state layout, refresh frame and two image
 * views to the activity's fields. Clicks on iv_x, the add-to-cart icon and the cancel label go to
 * onViewClicked.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    private View view2131297447;

    private View view2131297535;

    private View view2131297449;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // The decor view is used as the lookup root, so the content view has to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        // iv_x and iv_search_add_shop_cart are both fields and click targets. For each of them,
        // unbind nulls the field and also detaches the listener.
        view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'onViewClicked'");
        target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
        view2131297447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view under gv_search_result must be an LRecyclerView, or the typed lookup throws
        // IllegalStateException.
        target.searchResult = Utils.findRequiredViewAsType(source, R.id.gv_search_result, "field 'searchResult'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_search_add_shop_cart, "field 'addShopCart' and method 'onViewClicked'");
        target.addShopCart = Utils.castView(view, R.id.iv_search_add_shop_cart, "field 'addShopCart'", ImageView.class);
        view2131297535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'searchInput'", EditText.class);
        // ll_empty and rl are fields only and have no listener to detach.
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        // The view under root_PtrFrameLayout must be a RichPtrFrameLayout here.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_PtrFrameLayout, "field 'ptrFrameLayout'", RichPtrFrameLayout.class);
        // The cancel label is a click target only, and this view field is its only reference.
        view = Utils.findRequiredView(source, R.id.tv_tool_cancel, "method 'onViewClicked'");
        view2131297449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view, so the single handler can tell its three
                // sources apart.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.x = null;
        target.searchResult = null;
        target.addShopCart = null;
        target.searchInput = null;
        target.ll_empty = null;
        target.rl = null;
        target.ptrFrameLayout = null;

        // Detaching each listener frees the anonymous class that captured the activity.
        view2131297447.setOnClickListener(null);
        view2131297447 = null;
        view2131297535.setOnClickListener(null);
        view2131297535 = null;
        view2131297449.setOnClickListener(null);
        view2131297449 = null;
    }
}
