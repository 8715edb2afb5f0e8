// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds BalanceActivity's views, sends five of them to onViewClicked, and keeps those five so
 * unbind can remove their listeners.
 */
public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

    /**
     * These view fields exist only so unbind can remove their click listeners; the number in each
     * name is used as it stands.
     */
    private View view2131297249;

    private View view2131297253;

    private View view2131297254;

    private View view2131297250;

    private View view2131297252;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        // Binds against the window's decor view, so any id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so the error for a missing view
        // points at both.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        // castView throws if the view found under the id is not an ImageView.
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131297249 = view;
        // Butter Knife's debouncing listener ignores further clicks until the next frame after one
        // is handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same method serves all five views and gets the clicked view to tell them
                // apart.
                target.onViewClicked(p0);
            }
        });
        // Bound without a click listener, like the two tab views below.
        target.balanceValueTv = Utils.findRequiredViewAsType(source, R.id.balance_value_tv, "field 'balanceValueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bind_card_rbtn, "field 'bindCardRbtn' and method 'onViewClicked'");
        target.bindCardRbtn = Utils.castView(view, R.id.bind_card_rbtn, "field 'bindCardRbtn'", RadioButton.class);
        view2131297253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_card_rbtn, "field 'rechargeCardRbtn' and method 'onViewClicked'");
        target.rechargeCardRbtn = Utils.castView(view, R.id.recharge_card_rbtn, "field 'rechargeCardRbtn'", RadioButton.class);
        view2131297254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both tab views are bound as plain View with no cast and no listener.
        target.cardTabView = Utils.findRequiredView(source, R.id.balance_card_tab_view, "field 'cardTabView'");
        target.rechargeTabView = Utils.findRequiredView(source, R.id.balance_recharge_tab_view, "field 'rechargeTabView'");
        view = Utils.findRequiredView(source, R.id.balance_detail_tv, "field 'balanceDetailTv' and method 'onViewClicked'");
        target.balanceDetailTv = Utils.castView(view, R.id.balance_detail_tv, "field 'balanceDetailTv'", TextView.class);
        view2131297250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.balance_tips_tv, "field 'balanceTipsTv' and method 'onViewClicked'");
        target.balanceTipsTv = Utils.castView(view, R.id.balance_tips_tv, "field 'balanceTipsTv'", TextView.class);
        view2131297252 = view;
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
        BalanceActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled first; the listeners are removed from the kept views after that.
        target.backIv = null;
        target.balanceValueTv = null;
        target.bindCardRbtn = null;
        target.rechargeCardRbtn = null;
        target.cardTabView = null;
        target.rechargeTabView = null;
        target.balanceDetailTv = null;
        target.balanceTipsTv = null;

        // Each anonymous listener holds target, so it is removed to stop the views from keeping
        // the activity.
        view2131297249.setOnClickListener(null);
        view2131297249 = null;
        view2131297253.setOnClickListener(null);
        view2131297253 = null;
        view2131297254.setOnClickListener(null);
        view2131297254 = null;
        view2131297250.setOnClickListener(null);
        view2131297250 = null;
        view2131297252.setOnClickListener(null);
        view2131297252 = null;
    }
}
