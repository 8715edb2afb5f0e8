// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.RichPtrFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * The fragment's views are found by id and written into its fields, and unbind clears them; no
 * listeners are set here.
 */
public class NewShopCardFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards shows that the bindings are already cleared.
     */
    private NewShopCardFragment target;

    @UiThread
    public NewShopCardFragment_ViewBinding(NewShopCardFragment target, View source) {
        this.target = target;

        // If the id is missing or the view has another class, Butter Knife throws
        // IllegalStateException naming the field, so a layout mismatch shows up when binding.
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.lv_shop_cart_goods, "field 'goodsList'", RecyclerView.class);
        target.wrapper = Utils.findRequiredViewAsType(source, R.id.rl_wrapper, "field 'wrapper'", RelativeLayout.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRlTitleBar'", RelativeLayout.class);
        // Bound as plain View with no cast, like addressInfoLayout and addressInfoInput, so any
        // view type with that id fits.
        target.editView = Utils.findRequiredView(source, R.id.iv_tool_edit, "field 'editView'");
        target.richPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pf_p2r, "field 'richPtrFrameLayout'", RichPtrFrameLayout.class);
        target.balance_bottom = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_balance, "field 'balance_bottom'", RelativeLayout.class);
        target.addressInfoLayout = Utils.findRequiredView(source, R.id.ll_shop_address_info, "field 'addressInfoLayout'");
        target.receiverName = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_name, "field 'receiverName'", TextView.class);
        target.receiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_phone, "field 'receiverPhone'", TextView.class);
        target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_address, "field 'receiverAddress'", TextView.class);
        target.addressInfoInput = Utils.findRequiredView(source, R.id.tv_shop_cart_address_input, "field 'addressInfoInput'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewShopCardFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the check above trips on any later call.
        this.target = null;

        // After this the fragment keeps no references into the view tree it was bound to.
        target.goodsList = null;
        target.wrapper = null;
        target.mRlTitleBar = null;
        target.editView = null;
        target.richPtrFrameLayout = null;
        target.balance_bottom = null;
        target.addressInfoLayout = null;
        target.receiverName = null;
        target.receiverPhone = null;
        target.receiverAddress = null;
        target.addressInfoInput = null;
    }
}
