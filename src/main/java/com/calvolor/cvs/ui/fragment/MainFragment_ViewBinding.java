/*
 * Binds MainFragment's six view fields by id from a root view, and clears them again in unbind. A
 * lookup fails with an exception that names the field if a view is missing or has the wrong type.
 */
package com.calvolor.cvs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mMsvScrollview = Utils.findRequiredViewAsType(source, R.id.msv_scrollview, "field 'mMsvScrollview'", RecyclerView.class);
    // The requested class must match the field type RichPtrFrameLayout, or the lookup fails.
    target.mPfP2r = Utils.findRequiredViewAsType(source, R.id.pf_p2r, "field 'mPfP2r'", RichPtrFrameLayout.class);
    target.mTvTitleTextMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_text_middle, "field 'mTvTitleTextMiddle'", TextView.class);
    target.mTvSerachBar = Utils.findRequiredViewAsType(source, R.id.tv_serach_bar, "field 'mTvSerachBar'", TextView.class);
    target.mIvSerachIcon = Utils.findRequiredViewAsType(source, R.id.iv_serach_icon, "field 'mIvSerachIcon'", ImageView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsvScrollview = null;
    target.mPfP2r = null;
    target.mTvTitleTextMiddle = null;
    target.mTvSerachBar = null;
    target.mIvSerachIcon = null;
    target.mRlTitleBar = null;
  }
}
