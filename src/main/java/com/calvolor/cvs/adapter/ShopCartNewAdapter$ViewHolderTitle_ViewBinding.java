/*
 * Connects a ShopCartNewAdapter.ViewHolderTitle to the shop-name text view of an inflated title
 * row, and clears it on unbind, which may run only once.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class ShopCartNewAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  private ShopCartNewAdapter.ViewHolderTitle target;

  @UiThread
  public ShopCartNewAdapter$ViewHolderTitle_ViewBinding(ShopCartNewAdapter.ViewHolderTitle target,
      View source) {
    this.target = target;

    // The holder's field title is found under tv_shop_cart_item_title_name and must be a TextView,
    // or binding throws IllegalStateException.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_item_title_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartNewAdapter.ViewHolderTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
