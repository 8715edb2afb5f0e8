/*
 * Connects ShopCartFragment's view fields and click handlers to views under a root view, and
 * undoes this in unbind. The constructor finds each view by id, failing when one is missing or has
 * the wrong type. It attaches debouncing click listeners that forward to onViewClicked and
 * onAddressEdit. unbind nulls target first, so a second call throws, and then clears the fields
 * and listeners.
 */
package com.calvolor.cvs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.shopRefresh.PullToRefreshLayout;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View view2131296681;

  private View view2131296997;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRlTitleBar'", RelativeLayout.class);
    target.balance_bottom = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_balance, "field 'balance_bottom'", RelativeLayout.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.lv_shop_cart_goods, "field 'goodsList'", ListView.class);
    // This view serves as both a field and a click source, and the field is a plain View, so no
    // type check is needed.
    view = Utils.findRequiredView(source, R.id.iv_tool_edit, "field 'editView' and method 'onViewClicked'");
    target.editView = view;
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullScrollView, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_address, "method 'onAddressEdit'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressEdit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitleBar = null;
    target.balance_bottom = null;
    target.goodsList = null;
    target.editView = null;
    target.pullToRefreshLayout = null;
    target.headImg = null;

    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
