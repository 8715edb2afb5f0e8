/*
 * Connects ShopCarActivity to its layout. The constructor finds each required view by id, casts it
 * and stores it in the activity's package-visible fields. It also hooks the edit and back views to
 * onViewClicked and goBack, and resolves the white color. ButterKnife.bind(this) in the activity
 * finds this class by its name and returns it as the Unbinder kept in mBind, and unbind undoes the
 * work exactly once.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.shopRefresh.PullToRefreshLayout;

public class ShopCarActivity_ViewBinding implements Unbinder {

    private ShopCarActivity target;
    /**
     * Both views are kept only so unbind can detach their click listeners.
     */
    private View rightTitleView;
    private View backView;

    @UiThread
    public ShopCarActivity_ViewBinding(ShopCarActivity target) {
        // Binds against the window's decor view, so the lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
        this.target = target;
        // Each required lookup fails with an error naming the field if the id is missing or the
        // view has the wrong type; the quoted text goes into that message.
        target.balance_bottom = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_balance, "field 'balance_bottom'", RelativeLayout.class);
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.lv_shop_cart_goods, "field 'goodsList'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.navigation_bar_right_title, "field 'editView' and method 'onViewClicked'");
        target.editView = Utils.castView(view, R.id.navigation_bar_right_title, "field 'editView'", TextView.class);
        this.rightTitleView = view;
        // Debounced, so a rapid second tap is dropped and edit mode does not flip twice for one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'title'", TextView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'backImg' and method 'goBack'");
        target.backImg = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'backImg'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullScrollView, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
        // Copied once at bind time; unbind leaves this value untouched.
        target.white = ContextCompat.getColor(source.getContext(), R.color.white);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCarActivity target = this.target;
        // A second unbind throws, so it must run only once, as the activity's onDestroy does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.balance_bottom = null;
        target.goodsList = null;
        target.editView = null;
        target.title = null;
        target.navigationBar = null;
        target.backImg = null;
        target.pullToRefreshLayout = null;
        target.headImg = null;
        this.rightTitleView.setOnClickListener(null);
        this.rightTitleView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
