/*
 * Binds the recharge holder's rechargeTv to the item_recharge_tv view in the row, failing at once
 * if that view is missing or is not a TextView, and clears the field again on unbind.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class RechargeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RechargeAdapter.MyViewHolder target;

  @UiThread
  public RechargeAdapter$MyViewHolder_ViewBinding(RechargeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.item_recharge_tv, "field 'rechargeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of silently repeating.
    this.target = null;

    target.rechargeTv = null;
  }
}
