/*
 * Connects PaySuccessActivity's annotated fields to the views in its layout. It also sends clicks
 * on the back arrow, look-order and go-shop views to the activity's onClick. The constructor finds
 * each view by id, checks it against the field's type and stores it; unbind reverses this by
 * clearing the fields and listeners. The target is held only until unbind, which may run once.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private PaySuccessActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View navigationBarIvBackView;
  private View lookOrderView;
  private View goShopView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The window's decor view is the lookup root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The message string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    navigationBarIvBackView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been allowed through again, which keeps rapid taps from stacking onClick calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For views with no click handler, lookup and type check happen in one call.
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_look_order, "field 'mBtLookOrder' and method 'onClick'");
    target.mBtLookOrder = Utils.castView(view, R.id.bt_look_order, "field 'mBtLookOrder'", Button.class);
    lookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_go_shop, "field 'mBtGoShop' and method 'onClick'");
    target.mBtGoShop = Utils.castView(view, R.id.bt_go_shop, "field 'mBtGoShop'", Button.class);
    goShopView = view;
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
    PaySuccessActivity target = this.target;
    // A second unbind fails loudly with IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so the guard above stops any later call.
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.mNavigationBarTvTitle = null;
    target.mNavigationBarRightTitle = null;
    target.mImageView2 = null;
    target.mTvOrderNum = null;
    target.mTvOrderPrice = null;
    target.mBtLookOrder = null;
    target.mBtGoShop = null;

    // Removing the listeners stops these views from calling back into the activity.
    navigationBarIvBackView.setOnClickListener(null);
    navigationBarIvBackView = null;
    lookOrderView.setOnClickListener(null);
    lookOrderView = null;
    goShopView.setOnClickListener(null);
    goShopView = null;
  }
}
