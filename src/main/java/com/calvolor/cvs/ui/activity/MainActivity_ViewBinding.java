// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.reveallayout.CircularRevealButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the activity's five bottom buttons and one layout to its fields, sends every button
 * click to the activity's onClick, and undoes all of it in unbind. Each button is looked up once
 * and cast to CircularRevealButton. It is then stored on the activity and also kept in one of the
 * view fields here, so unbind can detach its listener later.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Holds the home button only so unbind can remove its click listener. The other view fields
     * below do the same for mine, shopping cart, classify and guide.
     */
    private View view2131297460;

    private View view2131297464;

    private View view2131297463;

    private View view2131297461;

    private View view2131297462;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Looks up views under the window's decor view, so it has to run after the activity has
        // set its content view. Otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rb_home, "field 'radioHome' and method 'onClick'");
        target.radioHome = Utils.castView(view, R.id.rb_home, "field 'radioHome'", CircularRevealButton.class);
        view2131297460 = view;
        // All five listeners call the same onClick with the clicked view, so the activity tells
        // the buttons apart by that view. DebouncingOnClickListener drops a click that arrives
        // before the previous click has been released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_mine, "field 'radioMine' and method 'onClick'");
        target.radioMine = Utils.castView(view, R.id.rb_mine, "field 'radioMine'", CircularRevealButton.class);
        view2131297464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is bound to a field only and gets no listener, so unbind only nulls it and has
        // nothing to detach.
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_shop_cart, "field 'radioShopCart' and method 'onClick'");
        target.radioShopCart = Utils.castView(view, R.id.rb_shop_cart, "field 'radioShopCart'", CircularRevealButton.class);
        view2131297463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_classify, "field 'radioClassify' and method 'onClick'");
        target.radioClassify = Utils.castView(view, R.id.rb_classify, "field 'radioClassify'", CircularRevealButton.class);
        view2131297461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_guide, "field 'radioGuide' and method 'onClick'");
        target.radioGuide = Utils.castView(view, R.id.rb_guide, "field 'radioGuide'", CircularRevealButton.class);
        view2131297462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the resets below makes unbind single-use even if a later step
        // throws.
        this.target = null;

        target.radioHome = null;
        target.radioMine = null;
        target.rl = null;
        target.radioShopCart = null;
        target.radioClassify = null;
        target.radioGuide = null;

        // The anonymous listeners capture the final target, so detaching them drops each view's
        // reference to the activity.
        view2131297460.setOnClickListener(null);
        view2131297460 = null;
        view2131297464.setOnClickListener(null);
        view2131297464 = null;
        view2131297463.setOnClickListener(null);
        view2131297463 = null;
        view2131297461.setOnClickListener(null);
        view2131297461 = null;
        view2131297462.setOnClickListener(null);
        view2131297462 = null;
    }
}
