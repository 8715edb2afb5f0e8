/*
 * Connects a ShopCartNewAdapter.ViewHolderGift to the views of one inflated gift row, and later
 * releases them. The constructor resolves every field from source by resource id. unbind nulls the
 * same fields and the stored holder, so it may follow the constructor only once. The holder cannot
 * be used for drawing after unbind, because all its view fields are null.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class ShopCartNewAdapter$ViewHolderGift_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards.
   */
  private ShopCartNewAdapter.ViewHolderGift target;

  @UiThread
  public ShopCartNewAdapter$ViewHolderGift_ViewBinding(ShopCartNewAdapter.ViewHolderGift target,
      View source) {
    this.target = target;

    // A missing view or one of the wrong class throws IllegalStateException naming the quoted
    // field, so the gift layout must define every id used here, including rb_shop_cart_item and
    // ll_shop_cart_item_check.
    target.rbShopCartItem = Utils.findRequiredViewAsType(source, R.id.rb_shop_cart_item, "field 'rbShopCartItem'", CheckBox.class);
    target.llShopCartItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_item_check, "field 'llShopCartItemCheck'", LinearLayout.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", ImageView.class);
    target.rlListImage = Utils.findRequiredViewAsType(source, R.id.rl_list_image, "field 'rlListImage'", RelativeLayout.class);
    target.tvList3Price = Utils.findRequiredViewAsType(source, R.id.tv_list3_price, "field 'tvList3Price'", TextView.class);
    target.tvList3Deprecated = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated, "field 'tvList3Deprecated'", TextView.class);
    target.ibListCartSub = Utils.findRequiredViewAsType(source, R.id.ib_list_cart_sub, "field 'ibListCartSub'", ImageButton.class);
    target.tvShopCartItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_item_number, "field 'tvShopCartItemNumber'", TextView.class);
    target.ibListCartAdd = Utils.findRequiredViewAsType(source, R.id.ib_list_cart_add, "field 'ibListCartAdd'", ImageButton.class);
    target.llShopCartControl = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_control, "field 'llShopCartControl'", LinearLayout.class);
    target.tvList3Des = Utils.findRequiredViewAsType(source, R.id.tv_list3_des, "field 'tvList3Des'", TextView.class);
    target.rlGoodInfo = Utils.findRequiredViewAsType(source, R.id.rl_good_info, "field 'rlGoodInfo'", RelativeLayout.class);
    // The divider is bound as a plain View with no type cast, so any view class under v_divider is
    // accepted.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartNewAdapter.ViewHolderGift target = this.target;
    // A second call throws here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbShopCartItem = null;
    target.llShopCartItemCheck = null;
    target.ivList3 = null;
    target.rlListImage = null;
    target.tvList3Price = null;
    target.tvList3Deprecated = null;
    target.ibListCartSub = null;
    target.tvShopCartItemNumber = null;
    target.ibListCartAdd = null;
    target.llShopCartControl = null;
    target.tvList3Des = null;
    target.rlGoodInfo = null;
    target.vDivider = null;
  }
}
