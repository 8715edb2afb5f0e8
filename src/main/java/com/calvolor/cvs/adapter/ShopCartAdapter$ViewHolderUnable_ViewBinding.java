// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a ViewHolderUnable row: description, prices, image, a check box with its layout, an unable
 * label, two dividers, and a SwipeMenuView with its delete button. Unlike the goods binding, it
 * has no quantity text and no add or subtract buttons.
 */
public class ShopCartAdapter$ViewHolderUnable_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is nulled by unbind, and the guard there tests that null.
     */
    private ShopCartAdapter.ViewHolderUnable target;

    @UiThread
    public ShopCartAdapter$ViewHolderUnable_ViewBinding(ShopCartAdapter.ViewHolderUnable target,
            View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // absent or the view has another class.
        target.tvList3Des = Utils.findRequiredViewAsType(source, R.id.tv_list3_des, "field 'tvList3Des'", TextView.class);
        target.tvList3Deprecated = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated, "field 'tvList3Deprecated'", TextView.class);
        target.rlGoodInfo = Utils.findRequiredViewAsType(source, R.id.rl_good_info, "field 'rlGoodInfo'", RelativeLayout.class);
        target.llShopCartControl = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_control, "field 'llShopCartControl'", LinearLayout.class);
        // The field here is spelled rbShopCarItem, unlike rbShopCartItem in the goods and gift
        // holders. The ids match the goods row: rb_shop_car_item and ll_shop_car_item_check.
        target.rbShopCarItem = Utils.findRequiredViewAsType(source, R.id.rb_shop_car_item, "field 'rbShopCarItem'", CheckBox.class);
        target.llShopCarItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_item_check, "field 'llShopCarItemCheck'", LinearLayout.class);
        target.tvList3Price = Utils.findRequiredViewAsType(source, R.id.tv_list3_price, "field 'tvList3Price'", TextView.class);
        target.rlListImage = Utils.findRequiredViewAsType(source, R.id.rl_list_image, "field 'rlListImage'", RelativeLayout.class);
        target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", ImageView.class);
        // vDivider (v_divider) and divider (divider) are separate views, each checked only for
        // presence.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.tvList3Unable = Utils.findRequiredViewAsType(source, R.id.tv_list3_unable, "field 'tvList3Unable'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // The delete button and swipe container use unable_-prefixed ids, distinct from the good_
        // ids of goods rows, so each row layout needs its own pair.
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.unable_btnDelete, "field 'btnDelete'", Button.class);
        target.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.unable_smv_layout, "field 'swipeMenuView'", SwipeMenuView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy so this.target can be cleared before the fields are.
        ShopCartAdapter.ViewHolderUnable target = this.target;
        // A second unbind ends here, since the first call left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fourteen bound fields are nulled, so reading them after unbind gives null.
        target.tvList3Des = null;
        target.tvList3Deprecated = null;
        target.rlGoodInfo = null;
        target.llShopCartControl = null;
        target.rbShopCarItem = null;
        target.llShopCarItemCheck = null;
        target.tvList3Price = null;
        target.rlListImage = null;
        target.ivList3 = null;
        target.vDivider = null;
        target.tvList3Unable = null;
        target.divider = null;
        target.btnDelete = null;
        target.swipeMenuView = null;
    }
}
