/*
 * Connects each field of a ScanShopCartAdapter.ViewHolderFinish to its view in the cart row and
 * disconnects them on unbind, which may run only once per binding.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

/**
 * Fills thirteen holder fields from adapter_scan_shopcart. Each lookup throws if its id is missing,
 * and typed lookups also throw on a different view class.
 */
public class ScanShopCartAdapter$ViewHolderFinish_ViewBinding implements Unbinder {
  private ScanShopCartAdapter.ViewHolderFinish target;

  @UiThread
  public ScanShopCartAdapter$ViewHolderFinish_ViewBinding(ScanShopCartAdapter.ViewHolderFinish target,
      View source) {
    // The target is kept so that unbind can later reach the same holder.
    this.target = target;

    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goodsImage, "field 'ivGoodsImage'", ImageView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
    target.tvGiveGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_give_goods_name, "field 'tvGiveGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    // The quantity buttons must be ImageButton views in the layout, matching the types the holder
    // declares.
    target.ivGoodsDel = Utils.findRequiredViewAsType(source, R.id.iv_goodsDel, "field 'ivGoodsDel'", ImageButton.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tvGoodsNum'", TextView.class);
    target.ivGoodsAdd = Utils.findRequiredViewAsType(source, R.id.iv_goodsAdd, "field 'ivGoodsAdd'", ImageButton.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    // vSpace uses an untyped lookup, so any View class under view_space is accepted and only a
    // missing id throws.
    target.vSpace = Utils.findRequiredView(source, R.id.view_space, "field 'vSpace'");
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanShopCartAdapter.ViewHolderFinish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the null check above
    // rather than nulling the fields twice.
    this.target = null;

    // Every field set in the constructor is reset here, so the holder no longer references the
    // row's views.
    target.ivGoodsImage = null;
    target.tvDiscount = null;
    target.tvGoodsName = null;
    target.tvGive = null;
    target.tvGiveGoodsName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.ivGoodsDel = null;
    target.tvGoodsNum = null;
    target.ivGoodsAdd = null;
    target.tvPromotion = null;
    target.vSpace = null;
    target.rlRoot = null;
  }
}
