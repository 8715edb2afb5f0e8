// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single text view of a tip row and clears it on unbind.
 */
public class ShopCartAdapter$ViewHolderTip_ViewBinding implements Unbinder {
    private ShopCartAdapter.ViewHolderTip target;

    @UiThread
    public ShopCartAdapter$ViewHolderTip_ViewBinding(ShopCartAdapter.ViewHolderTip target,
            View source) {
        this.target = target;

        // Throws IllegalStateException naming tvShopCartTip if the id is missing from source or
        // the view is not a TextView.
        target.tvShopCartTip = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_tip, "field 'tvShopCartTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCartAdapter.ViewHolderTip target = this.target;
        // A second unbind throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopCartTip = null;
    }
}
