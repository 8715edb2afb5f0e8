/*
 * Binds the eight coupon-row view fields of a ChoiceCouponListAdapter.ViewHolderFinish to views
 * found by id under one row view, and releases them in unbind. The constructor runs first and
 * fills every field. Unbind nulls the stored target before clearing the fields, so releasing twice
 * raises IllegalStateException instead of repeating the work.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class ChoiceCouponListAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  private ChoiceCouponListAdapter.ViewHolderFinish target;

  @UiThread
  public ChoiceCouponListAdapter$ViewHolderFinish_ViewBinding(ChoiceCouponListAdapter.ViewHolderFinish target,
      View source) {
    this.target = target;

    // The row container is required to be a LinearLayout. A different view type at this id makes
    // the lookup fail, and the message names the field.
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", LinearLayout.class);
    target.tv_limitAmount = Utils.findRequiredViewAsType(source, R.id.tv_limitAmount, "field 'tv_limitAmount'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_offsetAmount = Utils.findRequiredViewAsType(source, R.id.tv_offsetAmount, "field 'tv_offsetAmount'", TextView.class);
    target.tv_couponName = Utils.findRequiredViewAsType(source, R.id.tv_couponName, "field 'tv_couponName'", TextView.class);
    target.tv_couponDescribe = Utils.findRequiredViewAsType(source, R.id.tv_couponDescribe, "field 'tv_couponDescribe'", TextView.class);
    target.tv_vaildDate = Utils.findRequiredViewAsType(source, R.id.tv_vaildDate, "field 'tv_vaildDate'", TextView.class);
    // Like the text fields, the icon is required; a layout without R.id.iv_country_icon cannot be
    // bound.
    target.iv_country_icon = Utils.findRequiredViewAsType(source, R.id.iv_country_icon, "field 'iv_country_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCouponListAdapter.ViewHolderFinish target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_coupon = null;
    target.tv_limitAmount = null;
    target.tv_unit = null;
    target.tv_offsetAmount = null;
    target.tv_couponName = null;
    target.tv_couponDescribe = null;
    target.tv_vaildDate = null;
    target.iv_country_icon = null;
  }
}
