// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a gift row of the cart: the quantity text with its add and subtract buttons, the product
 * description, the old and current prices, the image, and a check box with its layout.
 */
public class ShopCartAdapter$ViewHolderGift_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null state is what the guard in unbind tests.
     */
    private ShopCartAdapter.ViewHolderGift target;

    @UiThread
    public ShopCartAdapter$ViewHolderGift_ViewBinding(ShopCartAdapter.ViewHolderGift target,
            View source) {
        this.target = target;

        // Ids such as tv_list3_des, rl_good_info and iv_list3 are also looked up by the goods and
        // unable row bindings, so those row layouts share these id names.
        target.tvShopCartItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_item_number, "field 'tvShopCartItemNumber'", TextView.class);
        target.tvList3Des = Utils.findRequiredViewAsType(source, R.id.tv_list3_des, "field 'tvList3Des'", TextView.class);
        target.tvList3Deprecated = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated, "field 'tvList3Deprecated'", TextView.class);
        target.rlGoodInfo = Utils.findRequiredViewAsType(source, R.id.rl_good_info, "field 'rlGoodInfo'", RelativeLayout.class);
        target.ibListCartAdd = Utils.findRequiredViewAsType(source, R.id.ib_list_cart_add, "field 'ibListCartAdd'", ImageButton.class);
        target.ibListCartSub = Utils.findRequiredViewAsType(source, R.id.ib_list_cart_sub, "field 'ibListCartSub'", ImageButton.class);
        target.llShopCartControl = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_control, "field 'llShopCartControl'", LinearLayout.class);
        // Gift rows look up rb_shop_cart_item and ll_shop_cart_item_check, the same ids the
        // balance row uses. The goods rows look up rb_shop_car_item and ll_shop_car_item_check
        // instead, so the gift layout must carry the "cart" spelling.
        target.rbShopCartItem = Utils.findRequiredViewAsType(source, R.id.rb_shop_cart_item, "field 'rbShopCartItem'", CheckBox.class);
        target.llShopCartItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_item_check, "field 'llShopCartItemCheck'", LinearLayout.class);
        target.tvList3Price = Utils.findRequiredViewAsType(source, R.id.tv_list3_price, "field 'tvList3Price'", TextView.class);
        target.rlListImage = Utils.findRequiredViewAsType(source, R.id.rl_list_image, "field 'rlListImage'", RelativeLayout.class);
        target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds null here and throws IllegalStateException, because the first one
        // cleared it.
        ShopCartAdapter.ViewHolderGift target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve bound fields are nulled, so the holder keeps no view references after unbind.
        target.tvShopCartItemNumber = null;
        target.tvList3Des = null;
        target.tvList3Deprecated = null;
        target.rlGoodInfo = null;
        target.ibListCartAdd = null;
        target.ibListCartSub = null;
        target.llShopCartControl = null;
        target.rbShopCartItem = null;
        target.llShopCartItemCheck = null;
        target.tvList3Price = null;
        target.rlListImage = null;
        target.ivList3 = null;
    }
}
