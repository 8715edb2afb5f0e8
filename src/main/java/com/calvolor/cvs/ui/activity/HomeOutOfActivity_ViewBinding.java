// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.MyViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects HomeOutOfActivity to its layout. The constructor finds thirteen views by id and stores
 * them in the activity's fields. Taps on three of them (the address row, the shop row and the
 * re-locate text) all go to the same onViewClicked, which tells them apart by the view it
 * receives. unbind nulls every field, detaches the three listeners and may run only once.
 */
public class HomeOutOfActivity_ViewBinding implements Unbinder {
    private HomeOutOfActivity target;

    /**
     * There is one field per clickable view, kept so that unbind can detach its listener.
     */
    private View view2131297826;

    private View view2131297828;

    private View view2131297443;

    @UiThread
    public HomeOutOfActivity_ViewBinding(HomeOutOfActivity target) {
        // Uses the window's decor view as the root, so any view in the activity can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeOutOfActivity_ViewBinding(final HomeOutOfActivity target, View source) {
        this.target = target;

        View view;
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.ivAddressLine = Utils.findRequiredViewAsType(source, R.id.iv_address_line, "field 'ivAddressLine'", ImageView.class);
        // This text names the field and the method in the error raised when the id is absent; the
        // same view is then cast and stored in the field.
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        view2131297826 = view;
        // Taps pass through Butter Knife's debouncing listener before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShopLine = Utils.findRequiredViewAsType(source, R.id.iv_shop_line, "field 'ivShopLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
        target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
        view2131297828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShopOutOf = Utils.findRequiredViewAsType(source, R.id.tv_shop_out_of, "field 'tvShopOutOf'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_re_location, "field 'tvReLocation' and method 'onViewClicked'");
        target.tvReLocation = Utils.castView(view, R.id.tv_re_location, "field 'tvReLocation'", TextView.class);
        view2131297443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views looked up by type get no listener here. A view of the wrong type in the layout
        // fails at this cast, with the field named in the message.
        target.rlShopAddress = Utils.findRequiredViewAsType(source, R.id.rl_shop_address, "field 'rlShopAddress'", LinearLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", MyViewPager.class);
        target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
        target.rlWrapper = Utils.findRequiredViewAsType(source, R.id.rl_wrapper, "field 'rlWrapper'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeOutOfActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.tvShop = null;
        target.ivAddressLine = null;
        target.rlAddress = null;
        target.ivShopLine = null;
        target.rlShop = null;
        target.tvShopOutOf = null;
        target.tvAddressName = null;
        target.tvReLocation = null;
        target.rlShopAddress = null;
        target.vpMain = null;
        target.rlTool = null;
        target.rlWrapper = null;

        // Each listener is removed so the clickable views stop referring to the activity through
        // it.
        view2131297826.setOnClickListener(null);
        view2131297826 = null;
        view2131297828.setOnClickListener(null);
        view2131297828 = null;
        view2131297443.setOnClickListener(null);
        view2131297443 = null;
    }
}
