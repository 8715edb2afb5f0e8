/*
 * Fills the four TextView fields of a NearShopAdapter.NearShopViewHolder from its item view by id,
 * using ButterKnife's findRequiredViewAsType, which throws when a view is missing or has another
 * type. unbind nulls those fields and the stored holder, so a second unbind throws
 * IllegalStateException.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class NearShopAdapter$NearShopViewHolder_ViewBinding implements Unbinder {
  private NearShopAdapter.NearShopViewHolder target;

  @UiThread
  public NearShopAdapter$NearShopViewHolder_ViewBinding(NearShopAdapter.NearShopViewHolder target,
      View source) {
    this.target = target;

    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'shopDistance'", TextView.class);
    target.shopAddr = Utils.findRequiredViewAsType(source, R.id.shop_addr, "field 'shopAddr'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.shop_city, "field 'city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearShopAdapter.NearShopViewHolder target = this.target;
    // target doubles as the bound flag: it stays non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.shopDistance = null;
    target.shopAddr = null;
    target.city = null;
  }
}
