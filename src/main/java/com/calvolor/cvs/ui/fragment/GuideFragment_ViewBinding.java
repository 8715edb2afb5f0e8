/*
 * Connects GuideFragment's three view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.calvolor.cvs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.RichPtrFrameLayout;
import com.calvolor.cvs.widget.ScrollBridgeWebView;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mSbwWebView = Utils.findRequiredViewAsType(source, R.id.sbw_webview, "field 'mSbwWebView'", ScrollBridgeWebView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_PtrFrameLayout, "field 'ptrFrameLayout'", RichPtrFrameLayout.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRlTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // A second unbind fails with this exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbwWebView = null;
    target.ptrFrameLayout = null;
    target.mRlTitleBar = null;
  }
}
