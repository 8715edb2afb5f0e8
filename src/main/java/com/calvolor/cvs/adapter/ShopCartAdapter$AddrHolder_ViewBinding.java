// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills each view field of an AddrHolder from one item view by resource id, and clears those
 * fields again in unbind; each instance serves the one holder passed to its constructor.
 */
public class ShopCartAdapter$AddrHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is non-null from construction until unbind, and unbind sets it to
     * null to mark the bindings as cleared.
     */
    private ShopCartAdapter.AddrHolder target;

    @UiThread
    public ShopCartAdapter$AddrHolder_ViewBinding(ShopCartAdapter.AddrHolder target, View source) {
        // Stored before the lookups so that unbind can reach the holder. If any lookup below
        // throws, the constructor never completes and no binder exists.
        this.target = target;

        // Each required lookup searches source for the id. It throws IllegalStateException naming
        // the quoted field if the view is missing or is not of the given class, so the item layout
        // must contain every id used here.
        target.shopSelectBg = Utils.findRequiredViewAsType(source, R.id.shop_select_bg, "field 'shopSelectBg'", LinearLayout.class);
        target.self = Utils.findRequiredViewAsType(source, R.id.self, "field 'self'", TextView.class);
        target.give = Utils.findRequiredViewAsType(source, R.id.give, "field 'give'", TextView.class);
        target.beyondText = Utils.findRequiredViewAsType(source, R.id.beyond_text, "field 'beyondText'", TextView.class);
        // addressInfoLayout, addressInfoInput and addLayout are checked only for presence, not for
        // class, so they stay plain View fields.
        target.addressInfoLayout = Utils.findRequiredView(source, R.id.ll_shop_address_info, "field 'addressInfoLayout'");
        target.addressInfoInput = Utils.findRequiredView(source, R.id.tv_shop_cart_address_input, "field 'addressInfoInput'");
        target.receiverName = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_name, "field 'receiverName'", TextView.class);
        target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_phone, "field 'receiverPhone'", TextView.class);
        target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_address, "field 'receiverAddress'", TextView.class);
        target.addLayout = Utils.findRequiredView(source, R.id.rl_shop_address, "field 'addLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared before the holder's own fields are.
        ShopCartAdapter.AddrHolder target = this.target;
        // A second call to unbind reaches this throw, because the first call left this.target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field leaves the holder with no view references, so any code that reads
        // them after unbind gets null.
        target.shopSelectBg = null;
        target.self = null;
        target.give = null;
        target.beyondText = null;
        target.addressInfoLayout = null;
        target.addressInfoInput = null;
        target.receiverName = null;
        target.receiverPhone = null;
        target.receiverAddress = null;
        target.addLayout = null;
    }
}
