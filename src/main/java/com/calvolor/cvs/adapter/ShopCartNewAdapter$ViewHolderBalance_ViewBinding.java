/*
 * Connects a ShopCartNewAdapter.ViewHolderBalance to the views of one inflated balance row, and
 * later releases them. The constructor finds each view by resource id inside source and stores it
 * in the holder's fields. unbind clears those same fields and drops the holder reference, so the
 * calls must come in that order and unbind works only once.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class ShopCartNewAdapter$ViewHolderBalance_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs, then becomes null; a second unbind detects that
   * null.
   */
  private ShopCartNewAdapter.ViewHolderBalance target;

  @UiThread
  public ShopCartNewAdapter$ViewHolderBalance_ViewBinding(ShopCartNewAdapter.ViewHolderBalance target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id. It throws IllegalStateException, with the quoted
    // field description in the message, when the view is missing or is not of the given class, so
    // a layout lacking any of these ids fails at bind time.
    target.btSettlement = Utils.findRequiredViewAsType(source, R.id.bt_settlement, "field 'btSettlement'", Button.class);
    target.vDividerBottom = Utils.findRequiredView(source, R.id.v_divider_bottom, "field 'vDividerBottom'");
    target.rbShopCartItem = Utils.findRequiredViewAsType(source, R.id.rb_shop_cart_item, "field 'rbShopCartItem'", CheckBox.class);
    target.llShopCartItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_item_check, "field 'llShopCartItemCheck'", LinearLayout.class);
    target.tvShopCartRealTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_real_total, "field 'tvShopCartRealTotal'", TextView.class);
    target.tvShopCartRealTotalText = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_real_total_text, "field 'tvShopCartRealTotalText'", TextView.class);
    target.tvShopCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_total, "field 'tvShopCartTotal'", TextView.class);
    target.tvShopCartDiscount = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_discount, "field 'tvShopCartDiscount'", TextView.class);
    target.llShopCarPriceLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_price_layout, "field 'llShopCarPriceLayout'", LinearLayout.class);
    // The field named rlShopCarBottom is found under rl_shop_cart_balance, the same id the adapter
    // uses as the tag key for this holder.
    target.rlShopCarBottom = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_balance, "field 'rlShopCarBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartNewAdapter.ViewHolderBalance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind throw, instead of nulling a
    // released holder again.
    this.target = null;

    target.btSettlement = null;
    target.vDividerBottom = null;
    target.rbShopCartItem = null;
    target.llShopCartItemCheck = null;
    target.tvShopCartRealTotal = null;
    target.tvShopCartRealTotalText = null;
    target.tvShopCartTotal = null;
    target.tvShopCartDiscount = null;
    target.llShopCarPriceLayout = null;
    target.rlShopCarBottom = null;
  }
}
