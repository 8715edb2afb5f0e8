/*
 * Finds the price grid, the recharge button, the content layout and the empty-state text by id and
 * assigns them to the fragment, throwing if any is missing or of the wrong type. It also sends
 * clicks on the recharge button to onViewClicked. The button's view is kept so that unbind can
 * remove that click listener after clearing the four fields and the fragment reference.
 */
package com.calvolor.cvs.ui.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View toRechargeView;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    target.rechargePriceRv = Utils.findRequiredViewAsType(source, R.id.recharge_price_rv, "field 'rechargePriceRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.to_recharge_tv, "field 'toRechargeTv' and method 'onViewClicked'");
    target.toRechargeTv = Utils.castView(view, R.id.to_recharge_tv, "field 'toRechargeTv'", TextView.class);
    toRechargeView = view;
    // A debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rechargeRootLl = Utils.findRequiredViewAsType(source, R.id.recharge_root_ll, "field 'rechargeRootLl'", LinearLayout.class);
    target.rechargeEmptyTv = Utils.findRequiredViewAsType(source, R.id.recharge_empty_tv, "field 'rechargeEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargePriceRv = null;
    target.toRechargeTv = null;
    target.rechargeRootLl = null;
    target.rechargeEmptyTv = null;

    // The listener captured the fragment, so it is removed here to stop the view from keeping the
    // fragment alive.
    toRechargeView.setOnClickListener(null);
    toRechargeView = null;
  }
}
