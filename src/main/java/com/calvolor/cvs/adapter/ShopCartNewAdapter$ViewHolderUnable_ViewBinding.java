/*
 * Connects a ShopCartNewAdapter.ViewHolderUnable to the views of one inflated row for an
 * unavailable product, and later releases them. Compared with the goods binding it adds a label
 * view for the unavailable reason and has no add or subtract buttons. Its swipe container and
 * delete button use their own unable_ prefixed ids. unbind nulls every field the constructor set
 * and may run only once.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.SwipeMenuView;

public class ShopCartNewAdapter$ViewHolderUnable_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, then null.
   */
  private ShopCartNewAdapter.ViewHolderUnable target;

  @UiThread
  public ShopCartNewAdapter$ViewHolderUnable_ViewBinding(ShopCartNewAdapter.ViewHolderUnable target,
      View source) {
    this.target = target;

    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // Uses the rb_shop_car_item and ll_shop_car_item_check spellings, as the goods row does; a
    // missing or mistyped view throws IllegalStateException naming the field.
    target.rbShopCarItem = Utils.findRequiredViewAsType(source, R.id.rb_shop_car_item, "field 'rbShopCarItem'", CheckBox.class);
    target.llShopCarItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_item_check, "field 'llShopCarItemCheck'", LinearLayout.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", ImageView.class);
    // tvList3Unable exists only in this binding; the adapter writes the product's unableText into
    // it.
    target.tvList3Unable = Utils.findRequiredViewAsType(source, R.id.tv_list3_unable, "field 'tvList3Unable'", TextView.class);
    target.rlListImage = Utils.findRequiredViewAsType(source, R.id.rl_list_image, "field 'rlListImage'", RelativeLayout.class);
    target.tvList3Price = Utils.findRequiredViewAsType(source, R.id.tv_list3_price, "field 'tvList3Price'", TextView.class);
    target.tvList3Deprecated = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated, "field 'tvList3Deprecated'", TextView.class);
    target.llShopCartControl = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_control, "field 'llShopCartControl'", LinearLayout.class);
    target.tvList3Des = Utils.findRequiredViewAsType(source, R.id.tv_list3_des, "field 'tvList3Des'", TextView.class);
    target.rlGoodInfo = Utils.findRequiredViewAsType(source, R.id.rl_good_info, "field 'rlGoodInfo'", RelativeLayout.class);
    // The unable_ prefixed ids keep this row's swipe views separate from the good_ ids of the
    // goods row.
    target.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.unable_smv_layout, "field 'swipeMenuView'", SwipeMenuView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.unable_btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartNewAdapter.ViewHolderUnable target = this.target;
    // A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.rbShopCarItem = null;
    target.llShopCarItemCheck = null;
    target.ivList3 = null;
    target.tvList3Unable = null;
    target.rlListImage = null;
    target.tvList3Price = null;
    target.tvList3Deprecated = null;
    target.llShopCartControl = null;
    target.tvList3Des = null;
    target.rlGoodInfo = null;
    target.swipeMenuView = null;
    target.btnDelete = null;
  }
}
