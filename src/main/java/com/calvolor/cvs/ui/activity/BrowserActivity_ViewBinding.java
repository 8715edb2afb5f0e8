/*
 * Binds BrowserActivity's title bar views and web view from the layout. It forwards clicks on the
 * back arrow to the activity's no-argument onViewClicked. unbind releases these references once
 * and throws if it is called again.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calvolor.cvs.R;

/**
 * description：BrowserActivity
 */
public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View titleBarIvBackView;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // Looks views up under the window's decor view, so it needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    titleBarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click handler takes no view, so the passed view p0 is ignored.
        target.onViewClicked();
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
    target.showWeb = Utils.findRequiredViewAsType(source, R.id.show_web, "field 'showWeb'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // After the first unbind the target is null, and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.titleBarRightTitle = null;
    target.showWeb = null;

    // The back arrow's listener is detached so the view no longer references the activity.
    titleBarIvBackView.setOnClickListener(null);
    titleBarIvBackView = null;
  }
}
