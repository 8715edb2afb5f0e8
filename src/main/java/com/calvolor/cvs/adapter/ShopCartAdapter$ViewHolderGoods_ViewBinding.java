// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.SwipeMenuView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a goods row of the cart: image, description, old and current prices, quantity text with
 * add and subtract buttons, a check box, the row container, two plain views, and a SwipeMenuView
 * with its delete button.
 */
public class ShopCartAdapter$ViewHolderGoods_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is nulled by unbind, and the guard there tests that null.
     */
    private ShopCartAdapter.ViewHolderGoods target;

    @UiThread
    public ShopCartAdapter$ViewHolderGoods_ViewBinding(ShopCartAdapter.ViewHolderGoods target,
            View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // missing from source or the view found has another class.
        target.tvShopCartItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_item_number, "field 'tvShopCartItemNumber'", TextView.class);
        target.tvList3Des = Utils.findRequiredViewAsType(source, R.id.tv_list3_des, "field 'tvList3Des'", TextView.class);
        target.tvList3Deprecated = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated, "field 'tvList3Deprecated'", TextView.class);
        target.rlGoodInfo = Utils.findRequiredViewAsType(source, R.id.rl_good_info, "field 'rlGoodInfo'", RelativeLayout.class);
        target.ibListCartAdd = Utils.findRequiredViewAsType(source, R.id.ib_list_cart_add, "field 'ibListCartAdd'", ImageButton.class);
        target.ibListCartSub = Utils.findRequiredViewAsType(source, R.id.ib_list_cart_sub, "field 'ibListCartSub'", ImageButton.class);
        target.llShopCartControl = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_control, "field 'llShopCartControl'", LinearLayout.class);
        // rbShopCartItem is read from rb_shop_car_item, and llShopCarItemCheck from
        // ll_shop_car_item_check. These ids use "car" where the gift and balance rows use "cart",
        // so the goods layout must carry exactly these ids.
        target.rbShopCartItem = Utils.findRequiredViewAsType(source, R.id.rb_shop_car_item, "field 'rbShopCartItem'", CheckBox.class);
        target.llShopCarItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_item_check, "field 'llShopCarItemCheck'", LinearLayout.class);
        target.tvList3Price = Utils.findRequiredViewAsType(source, R.id.tv_list3_price, "field 'tvList3Price'", TextView.class);
        target.rlListImage = Utils.findRequiredViewAsType(source, R.id.rl_list_image, "field 'rlListImage'", RelativeLayout.class);
        target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", ImageView.class);
        target.shopCartGoods = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_goods, "field 'shopCartGoods'", RelativeLayout.class);
        // divider and cardView are checked only for presence and stay plain View fields.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.cardView = Utils.findRequiredView(source, R.id.cardView, "field 'cardView'");
        // The delete button and the swipe container use good_-prefixed ids, separate from the
        // unable_ ids the unable rows look up.
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.good_btnDelete, "field 'btnDelete'", Button.class);
        // SwipeMenuView is the app's own widget; a view with this id but of another class makes
        // the lookup throw.
        target.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.good_smv_layout, "field 'swipeMenuView'", SwipeMenuView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so this.target can be nulled before the fields are cleared.
        ShopCartAdapter.ViewHolderGoods target = this.target;
        // Fires on a repeated unbind, since the first call left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every one of the seventeen bound fields is nulled; code that reads them after unbind
        // gets null.
        target.tvShopCartItemNumber = null;
        target.tvList3Des = null;
        target.tvList3Deprecated = null;
        target.rlGoodInfo = null;
        target.ibListCartAdd = null;
        target.ibListCartSub = null;
        target.llShopCartControl = null;
        target.rbShopCartItem = null;
        target.llShopCarItemCheck = null;
        target.tvList3Price = null;
        target.rlListImage = null;
        target.ivList3 = null;
        target.shopCartGoods = null;
        target.divider = null;
        target.cardView = null;
        target.btnDelete = null;
        target.swipeMenuView = null;
    }
}
