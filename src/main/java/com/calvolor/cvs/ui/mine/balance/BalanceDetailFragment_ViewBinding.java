/*
 * Finds the pull-to-refresh frame and the recycler view by id in the fragment's layout and assigns
 * them to its fields, throwing if either is missing or of the wrong type. unbind clears both
 * fields and drops the fragment reference.
 */
package com.calvolor.cvs.ui.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.LRecyclerView;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

public class BalanceDetailFragment_ViewBinding implements Unbinder {
  private BalanceDetailFragment target;

  @UiThread
  public BalanceDetailFragment_ViewBinding(BalanceDetailFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_PtrFrameLayout, "field 'ptrFrameLayout'", RichPtrFrameLayout.class);
    target.balanceDetailRv = Utils.findRequiredViewAsType(source, R.id.balance_detail_rv, "field 'balanceDetailRv'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.balanceDetailRv = null;
  }
}
