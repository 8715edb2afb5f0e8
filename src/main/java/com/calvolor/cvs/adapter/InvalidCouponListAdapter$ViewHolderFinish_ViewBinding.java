/*
 * Connects the views of one invalid-coupon row holder to the holder's fields by resource id, and
 * disconnects them again. The constructor looks up each view in the source view and assigns it.
 * unbind nulls every field and the stored target, and it may run only once.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class InvalidCouponListAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private InvalidCouponListAdapter.ViewHolderFinish target;

  @UiThread
  public InvalidCouponListAdapter$ViewHolderFinish_ViewBinding(
      InvalidCouponListAdapter.ViewHolderFinish target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the given class, and the quoted field text appears in that error.
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_limitAmount = Utils.findRequiredViewAsType(source, R.id.tv_limitAmount, "field 'tv_limitAmount'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_offsetAmount = Utils.findRequiredViewAsType(source, R.id.tv_offsetAmount, "field 'tv_offsetAmount'", TextView.class);
    target.tv_couponName = Utils.findRequiredViewAsType(source, R.id.tv_couponName, "field 'tv_couponName'", TextView.class);
    target.tv_couponDescribe = Utils.findRequiredViewAsType(source, R.id.tv_couponDescribe, "field 'tv_couponDescribe'", TextView.class);
    target.tv_vaildDate = Utils.findRequiredViewAsType(source, R.id.tv_vaildDate, "field 'tv_vaildDate'", TextView.class);
    target.iv_isType = Utils.findRequiredViewAsType(source, R.id.iv_isType, "field 'iv_isType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidCouponListAdapter.ViewHolderFinish target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_coupon = null;
    target.tv_limitAmount = null;
    target.tv_unit = null;
    target.tv_offsetAmount = null;
    target.tv_couponName = null;
    target.tv_couponDescribe = null;
    target.tv_vaildDate = null;
    target.iv_isType = null;
  }
}
