/*
 * Connects a ShopCartNewAdapter.ViewHolderTip to the tip text view of one inflated row, and nulls
 * it again on unbind, which may run only once.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class ShopCartNewAdapter$ViewHolderTip_ViewBinding implements Unbinder {
  private ShopCartNewAdapter.ViewHolderTip target;

  @UiThread
  public ShopCartNewAdapter$ViewHolderTip_ViewBinding(ShopCartNewAdapter.ViewHolderTip target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if source has no TextView under
    // tv_shop_cart_tip.
    target.tvShopCartTip = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_tip, "field 'tvShopCartTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartNewAdapter.ViewHolderTip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopCartTip = null;
  }
}
