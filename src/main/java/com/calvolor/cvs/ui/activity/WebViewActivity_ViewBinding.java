// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds WebViewActivity's back arrow, title, navigation bar and BridgeWebView by id. Only the back
 * arrow gets a click listener, which forwards to onClick.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * The one clickable view, kept so unbind can remove its listener.
     */
    private View view2131297224;

    /**
     * Binds against the activity's decor view, so it must run after the content view is set.
     */
    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming this description, when the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
        target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
        view2131297224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mTitle'", TextView.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.bwv_webview, "field 'webView'", BridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBarIvBack = null;
        target.mTitle = null;
        target.mNavigationBar = null;
        target.webView = null;

        // Removing the listener drops the listener's reference to the activity.
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
    }
}
