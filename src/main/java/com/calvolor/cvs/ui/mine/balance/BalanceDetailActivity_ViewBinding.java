/*
 * Binds BalanceDetailActivity's annotated views and routes clicks on three of them to its
 * onViewClicked, in the way a ButterKnife binding does. The constructor finds each view by id and
 * casts it to the field type where one is declared. For the back button and both radio buttons it
 * also attaches a debouncing listener and keeps the view for later. unbind nulls the activity's
 * fields and detaches those three listeners, and it can run only once.
 */
package com.calvolor.cvs.ui.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private BalanceDetailActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View titleBarIvBackView;
    private View consumeRbtnView;
    private View rechargeRbtnView;

    /**
     * Uses the window's decor view as the search root, so the whole activity window is searched;
     * call it after setContentView, or the required lookups throw.
     */
    @UiThread
    public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException naming the field when the id is absent,
     * and castView throws when the view has a different class.
     */
    @UiThread
    public BalanceDetailActivity_ViewBinding(final BalanceDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
        target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
        titleBarIvBackView = view;
        // Debounced so a quick double tap triggers a single back or tab switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.consume_rbtn, "field 'consumeRbtn' and method 'onViewClicked'");
        target.consumeRbtn = Utils.castView(view, R.id.consume_rbtn, "field 'consumeRbtn'", RadioButton.class);
        consumeRbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_rbtn, "field 'rechargeRbtn' and method 'onViewClicked'");
        target.rechargeRbtn = Utils.castView(view, R.id.recharge_rbtn, "field 'rechargeRbtn'", RadioButton.class);
        rechargeRbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab indicators are declared as plain View, so no cast is needed.
        target.consumeTabView = Utils.findRequiredView(source, R.id.consume_tab_view, "field 'consumeTabView'");
        target.rechargeTabView = Utils.findRequiredView(source, R.id.recharge_tab_view, "field 'rechargeTabView'");
    }

    /**
     * Reading target into a local and nulling the field first lets a second call fail at once. The
     * fields are then cleared and the listeners removed, so the views no longer reference the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        BalanceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarIvBack = null;
        target.titleBarTvTitle = null;
        target.consumeRbtn = null;
        target.rechargeRbtn = null;
        target.consumeTabView = null;
        target.rechargeTabView = null;

        titleBarIvBackView.setOnClickListener(null);
        titleBarIvBackView = null;
        consumeRbtnView.setOnClickListener(null);
        consumeRbtnView = null;
        rechargeRbtnView.setOnClickListener(null);
        rechargeRbtnView = null;
    }
}
