/*
 * Wires each of the eight view fields of a CouponListAdapter.ViewHolderFinish to the matching view
 * inside its item layout, and later clears them. The constructor looks up every id under the given
 * source view and fails if a view is absent or of the wrong type. unbind drops the holder
 * reference first, so a second call throws, and then nulls every field.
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

public class CouponListAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private CouponListAdapter.ViewHolderFinish target;

  @UiThread
  public CouponListAdapter$ViewHolderFinish_ViewBinding(CouponListAdapter.ViewHolderFinish target,
      View source) {
    this.target = target;

    // The message string names the field in the exception raised when the id is missing from the
    // layout or the view found is not a LinearLayout.
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", LinearLayout.class);
    target.tv_limitAmount = Utils.findRequiredViewAsType(source, R.id.tv_limitAmount, "field 'tv_limitAmount'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_offsetAmount = Utils.findRequiredViewAsType(source, R.id.tv_offsetAmount, "field 'tv_offsetAmount'", TextView.class);
    target.tv_couponName = Utils.findRequiredViewAsType(source, R.id.tv_couponName, "field 'tv_couponName'", TextView.class);
    target.tv_couponDescribe = Utils.findRequiredViewAsType(source, R.id.tv_couponDescribe, "field 'tv_couponDescribe'", TextView.class);
    target.tv_vaildDate = Utils.findRequiredViewAsType(source, R.id.tv_vaildDate, "field 'tv_vaildDate'", TextView.class);
    target.iv_country_icon = Utils.findRequiredViewAsType(source, R.id.iv_country_icon, "field 'iv_country_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolderFinish target = this.target;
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
