/*
 * Butter Knife binding for WebViewBibWheelActivity, created by ButterKnife.bind in onCreate. The
 * constructor finds each required view by id under the root and assigns it directly to the
 * activity's non-private fields. It also attaches a debouncing listener that sends back-button
 * clicks to onClick. unbind nulls the fields and removes the listener.
 */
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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calvolor.cvs.R;

public class WebViewBibWheelActivity_ViewBinding implements Unbinder {
  private WebViewBibWheelActivity target;

  private View viewNavigationBarIvBack;

  @UiThread
  public WebViewBibWheelActivity_ViewBinding(WebViewBibWheelActivity target) {
    // Uses the window's decor view as the root, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewBibWheelActivity_ViewBinding(final WebViewBibWheelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    // Retained only so unbind can clear the listener.
    viewNavigationBarIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.bwv_webview, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewBibWheelActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.mNavigationBar = null;
    target.mTitle = null;
    target.webView = null;

    viewNavigationBarIvBack.setOnClickListener(null);
    viewNavigationBarIvBack = null;
  }
}
