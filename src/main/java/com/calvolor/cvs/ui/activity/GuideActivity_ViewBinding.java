// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.ScrollBridgeWebView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects GuideActivity to its layout. The constructor finds three views by id, stores them in
 * the activity's fields and sends taps on the back view to onClick; unbind undoes all of it and
 * may run only once.
 */
public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View view2131297224;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // With no root given, the search covers the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        // The text names the field and the method in the error raised when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
        target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
        view2131297224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
        target.mSbwWebView = Utils.findRequiredViewAsType(source, R.id.sbw_webview, "field 'mSbwWebView'", ScrollBridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBarIvBack = null;
        target.mNavigationBarTvTitle = null;
        target.mSbwWebView = null;

        // Removing the listener stops the view from referring to the activity through it.
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
    }
}
