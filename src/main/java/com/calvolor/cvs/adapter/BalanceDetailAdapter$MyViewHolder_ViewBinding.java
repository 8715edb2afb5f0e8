/*
 * Connects the three text views of a BalanceDetailAdapter row holder to views found by id in the
 * row, and clears them again on unbind.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class BalanceDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BalanceDetailAdapter.MyViewHolder target;

  @UiThread
  public BalanceDetailAdapter$MyViewHolder_ViewBinding(BalanceDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView, so
    // the row layout must contain all three views.
    target.balanceDetailNameTv = Utils.findRequiredViewAsType(source, R.id.balance_detail_name_tv, "field 'balanceDetailNameTv'", TextView.class);
    target.balanceDetailPeiceTv = Utils.findRequiredViewAsType(source, R.id.balance_detail_peice_tv, "field 'balanceDetailPeiceTv'", TextView.class);
    target.balanceDetailDateTv = Utils.findRequiredViewAsType(source, R.id.balance_detail_date_tv, "field 'balanceDetailDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceDetailNameTv = null;
    target.balanceDetailPeiceTv = null;
    target.balanceDetailDateTv = null;
  }
}
