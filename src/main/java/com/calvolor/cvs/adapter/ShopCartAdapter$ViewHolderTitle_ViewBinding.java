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
 * Binds a title row's name text and its tip text, and clears both on unbind.
 */
public class ShopCartAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
    private ShopCartAdapter.ViewHolderTitle target;

    @UiThread
    public ShopCartAdapter$ViewHolderTitle_ViewBinding(ShopCartAdapter.ViewHolderTitle target,
            View source) {
        this.target = target;

        // title comes from tv_shop_cart_item_title_name and tip from the bare id tip. Both must be
        // TextViews or the lookup throws IllegalStateException naming the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_item_title_name, "field 'title'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCartAdapter.ViewHolderTitle target = this.target;
        // Throws on a repeated unbind, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tip = null;
    }
}
