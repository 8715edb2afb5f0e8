/*
 * Looks up each view field of DiscountCouponActivity by id in a root view, casts it to the field's
 * type, and stores it on the activity. Seven of those views also get click listeners that forward
 * to onViewClicked. A reference to each clickable view is kept so that unbind can later remove its
 * listener. unbind sets all twelve view fields to null and then removes and drops the seven
 * listeners.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.LRecyclerView;

/**
 * Holds the bindings for one activity until unbind is called.
 */
public class DiscountCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DiscountCouponActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View viewTitleBarIvBack;
  private View viewTitleBarRightTitle;
  private View viewBtnBind;
  private View viewRbCanUsed;
  private View viewRbCanNotUsed;
  private View viewTvUseExplain;
  private View viewTvLoseCoupon;

  @UiThread
  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountCouponActivity_ViewBinding(final DiscountCouponActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing, and the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    viewTitleBarIvBack = view;
    // Clicks go through a debouncing listener, which filters out taps that arrive in quick
    // succession before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener, so the title only displays text.
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right_title, "field 'titleBarRightTitle' and method 'onViewClicked'");
    target.titleBarRightTitle = Utils.castView(view, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
    viewTitleBarRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onViewClicked'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    viewBtnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_couponCode, "field 'etCouponCode'", EditText.class);
    // The view is stored as a TextView, which matches the field's declared type.
    view = Utils.findRequiredView(source, R.id.rb_can_used, "field 'rbCanUsed' and method 'onViewClicked'");
    target.rbCanUsed = Utils.castView(view, R.id.rb_can_used, "field 'rbCanUsed'", TextView.class);
    viewRbCanUsed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_can_not_used, "field 'rbCanNotUsed' and method 'onViewClicked'");
    target.rbCanNotUsed = Utils.castView(view, R.id.rb_can_not_used, "field 'rbCanNotUsed'", TextView.class);
    viewRbCanNotUsed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so taps on it are not sent to onViewClicked.
    target.rbUnused = Utils.findRequiredViewAsType(source, R.id.rb_unused, "field 'rbUnused'", RadioButton.class);
    target.lvCouponList = Utils.findRequiredViewAsType(source, R.id.lv_coupon_list, "field 'lvCouponList'", LRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_useExplain, "field 'tv_useExplain' and method 'onViewClicked'");
    target.tv_useExplain = Utils.castView(view, R.id.tv_useExplain, "field 'tv_useExplain'", TextView.class);
    viewTvUseExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loseCoupon, "field 'tv_loseCoupon' and method 'onViewClicked'");
    target.tv_loseCoupon = Utils.castView(view, R.id.tv_loseCoupon, "field 'tv_loseCoupon'", TextView.class);
    viewTvLoseCoupon = view;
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
    DiscountCouponActivity target = this.target;
    // A second call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds its views.
    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.titleBarRightTitle = null;
    target.btn_bind = null;
    target.etCouponCode = null;
    target.rbCanUsed = null;
    target.rbCanNotUsed = null;
    target.rbUnused = null;
    target.lvCouponList = null;
    target.ll_empty = null;
    target.tv_useExplain = null;
    target.tv_loseCoupon = null;

    // Removes each listener before dropping the reference, so the views stop calling into the
    // activity.
    viewTitleBarIvBack.setOnClickListener(null);
    viewTitleBarIvBack = null;
    viewTitleBarRightTitle.setOnClickListener(null);
    viewTitleBarRightTitle = null;
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
    viewRbCanUsed.setOnClickListener(null);
    viewRbCanUsed = null;
    viewRbCanNotUsed.setOnClickListener(null);
    viewRbCanNotUsed = null;
    viewTvUseExplain.setOnClickListener(null);
    viewTvUseExplain = null;
    viewTvLoseCoupon.setOnClickListener(null);
    viewTvLoseCoupon = null;
  }
}
