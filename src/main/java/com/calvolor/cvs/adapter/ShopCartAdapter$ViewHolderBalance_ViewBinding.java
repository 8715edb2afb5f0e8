// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the cart's balance row: the totals and discount texts, the price layout, the check box
 * with its surrounding layout, the settlement button, the bottom container and a divider, all
 * found by id in one item view.
 */
public class ShopCartAdapter$ViewHolderBalance_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private ShopCartAdapter.ViewHolderBalance target;

    @UiThread
    public ShopCartAdapter$ViewHolderBalance_ViewBinding(ShopCartAdapter.ViewHolderBalance target,
            View source) {
        // Kept before the lookups so that unbind can reach the holder later; a failed lookup
        // aborts the constructor.
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // absent from source or the view found has another class.
        target.tvShopCartRealTotalText = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_real_total_text, "field 'tvShopCartRealTotalText'", TextView.class);
        target.tvShopCartRealTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_real_total, "field 'tvShopCartRealTotal'", TextView.class);
        target.tvShopCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_total, "field 'tvShopCartTotal'", TextView.class);
        target.tvShopCartDiscount = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_discount, "field 'tvShopCartDiscount'", TextView.class);
        target.llShopCarPriceLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_price_layout, "field 'llShopCarPriceLayout'", LinearLayout.class);
        target.rbShopCartItem = Utils.findRequiredViewAsType(source, R.id.rb_shop_cart_item, "field 'rbShopCartItem'", CheckBox.class);
        target.llShopCartItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_item_check, "field 'llShopCartItemCheck'", LinearLayout.class);
        target.btSettlement = Utils.findRequiredViewAsType(source, R.id.bt_settlement, "field 'btSettlement'", Button.class);
        // The field rlShopCarBottom is filled from the id rl_shop_cart_balance, so the layout must
        // keep that id, not one that matches the field name.
        target.rlShopCarBottom = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_balance, "field 'rlShopCarBottom'", RelativeLayout.class);
        // vDividerBottom is checked only for presence and stays a plain View.
        target.vDividerBottom = Utils.findRequiredView(source, R.id.v_divider_bottom, "field 'vDividerBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so this.target can be cleared first; a repeated unbind then fails at
        // the check below.
        ShopCartAdapter.ViewHolderBalance target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field of the holder is null, so touching them after unbind
        // yields null.
        target.tvShopCartRealTotalText = null;
        target.tvShopCartRealTotal = null;
        target.tvShopCartTotal = null;
        target.tvShopCartDiscount = null;
        target.llShopCarPriceLayout = null;
        target.rbShopCartItem = null;
        target.llShopCartItemCheck = null;
        target.btSettlement = null;
        target.rlShopCarBottom = null;
        target.vDividerBottom = null;
    }
}
