// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the pay screen's payment-method list, order number and price texts, pay button and
 * navigation bar to the activity. The pay button and the back icon both send clicks to onClick.
 */
public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    /**
     * Kept so unbind can detach the pay button's listener. The next field does the same for the
     * back icon.
     */
    private View view2131297505;

    private View view2131297224;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // The lookups search the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws IllegalStateException if its id is missing or its view is of
        // another class.
        target.mRvSelectedPay = Utils.findRequiredViewAsType(source, R.id.rv_selected_pay, "field 'mRvSelectedPay'", RecyclerView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'onClick'");
        target.mBtPay = Utils.castView(view, R.id.bt_pay, "field 'mBtPay'", Button.class);
        view2131297505 = view;
        // onClick receives the clicked view, so the activity separates pay from back by that view.
        // DebouncingOnClickListener also drops a second tap that lands before the first has been
        // released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title and right title are fields only, with no listeners, so unbind just nulls them.
        target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
        target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
        target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
        view2131297224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSelectedPay = null;
        target.mTvOrderNum = null;
        target.mTvOrderPrice = null;
        target.mBtPay = null;
        target.mNavigationBarTvTitle = null;
        target.mNavigationBarRightTitle = null;
        target.mNavigationBarIvBack = null;

        // Removing the listeners frees the anonymous classes that captured the activity.
        view2131297505.setOnClickListener(null);
        view2131297505 = null;
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
    }
}
