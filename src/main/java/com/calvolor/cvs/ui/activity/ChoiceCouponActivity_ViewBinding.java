/*
 * Connects ChoiceCouponActivity's annotated fields to views in its layout and sends clicks from
 * four of them to onViewClicked. The one-argument constructor searches the activity's decor view.
 * Each required lookup fails with an error naming the field if its id is missing or has the wrong
 * type. The four clickable views are also kept here so unbind can remove their listeners. unbind
 * clears the activity's fields and may be called only once.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.LRecyclerView;

public class ChoiceCouponActivity_ViewBinding implements Unbinder
{
    /**
     * Becomes null in unbind; that null is what makes a second unbind throw.
     */
    private ChoiceCouponActivity target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View navigationBarIvBackView;
    private View navigationBarRightTitleView;
    private View btnBindView;
    private View btnNotUseView;

    @UiThread
    public ChoiceCouponActivity_ViewBinding(ChoiceCouponActivity target) {
        // The decor view is the window root, so every view in the content layout can be found
        // below it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceCouponActivity_ViewBinding(final ChoiceCouponActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error thrown when the id is not found.
        view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'navigationBarIvBack' and method 'onViewClicked'");
        target.navigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'navigationBarIvBack'", ImageView.class);
        navigationBarIvBackView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view on, so onViewClicked can switch on its id.
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are looked up and cast in one call and are not kept here.
        target.navigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'navigationBarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.navigation_bar_right_title, "field 'navigationBarRightTitle' and method 'onViewClicked'");
        target.navigationBarRightTitle = Utils.castView(view, R.id.navigation_bar_right_title, "field 'navigationBarRightTitle'", TextView.class);
        navigationBarRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onViewClicked'");
        target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
        btnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_couponCode, "field 'etCouponCode'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rbCanUsed = Utils.findRequiredViewAsType(source, R.id.rb_can_used, "field 'rbCanUsed'", RadioButton.class);
        target.rbCanNotUsed = Utils.findRequiredViewAsType(source, R.id.rb_can_not_used, "field 'rbCanNotUsed'", RadioButton.class);
        target.lvCouponList = Utils.findRequiredViewAsType(source, R.id.lv_coupon_list, "field 'lvCouponList'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_notUse, "field 'btn_notUse' and method 'onViewClicked'");
        target.btn_notUse = Utils.castView(view, R.id.btn_notUse, "field 'btn_notUse'", Button.class);
        btnNotUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceCouponActivity target = this.target;
        // A second unbind, or one after the target was released, fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.navigationBarIvBack = null;
        target.navigationBarTvTitle = null;
        target.navigationBarRightTitle = null;
        target.btn_bind = null;
        target.etCouponCode = null;
        target.radioGroup = null;
        target.rbCanUsed = null;
        target.rbCanNotUsed = null;
        target.lvCouponList = null;
        target.btn_notUse = null;

        // Removing the listeners releases the anonymous listeners, which hold a reference to the
        // activity.
        navigationBarIvBackView.setOnClickListener(null);
        navigationBarIvBackView = null;
        navigationBarRightTitleView.setOnClickListener(null);
        navigationBarRightTitleView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
        btnNotUseView.setOnClickListener(null);
        btnNotUseView = null;
    }
}
