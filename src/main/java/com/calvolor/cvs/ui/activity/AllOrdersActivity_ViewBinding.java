/*
 * Connects AllOrdersActivity to its layout. The constructor looks up each required view in the
 * source view, casts it and stores it in the activity's field. It attaches debouncing click
 * listeners that forward the back arrow and the five tab labels to onViewClicked, and it resolves
 * the two bound colours. unbind clears those fields and listeners and may run only once; a second
 * call throws.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.MyViewPager;

/**
 * description：AllOrdersActivity
 */
public class AllOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AllOrdersActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View titleBarIvBackView;

  private View tvAllOrdersView;

  private View tvUnPaidOrdersView;

  private View tvWaitOrdersView;

  private View tvReturnOrdersView;

  private View tvFinishOrdersView;

  @UiThread
  public AllOrdersActivity_ViewBinding(AllOrdersActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView, when
    // the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrdersActivity_ViewBinding(final AllOrdersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    titleBarIvBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so onViewClicked runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarRightTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_allOrders, "field 'tvAllOrders' and method 'onViewClicked'");
    target.tvAllOrders = Utils.castView(view, R.id.tv_allOrders, "field 'tvAllOrders'", TextView.class);
    tvAllOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unPaidOrders, "field 'tvUnPaidOrders' and method 'onViewClicked'");
    target.tvUnPaidOrders = Utils.castView(view, R.id.tv_unPaidOrders, "field 'tvUnPaidOrders'", TextView.class);
    tvUnPaidOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waitOrders, "field 'tvWaitOrders' and method 'onViewClicked'");
    target.tvWaitOrders = Utils.castView(view, R.id.tv_waitOrders, "field 'tvWaitOrders'", TextView.class);
    tvWaitOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_returnOrders, "field 'tvReturnOrders' and method 'onViewClicked'");
    target.tvReturnOrders = Utils.castView(view, R.id.tv_returnOrders, "field 'tvReturnOrders'", TextView.class);
    tvReturnOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finishOrders, "field 'tvFinishOrders' and method 'onViewClicked'");
    target.tvFinishOrders = Utils.castView(view, R.id.tv_finishOrders, "field 'tvFinishOrders'", TextView.class);
    tvFinishOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Colours are resolved through ContextCompat from the layout's context, which works the same
    // on old and new API levels.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrdersActivity target = this.target;
    // Rejects a second unbind because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they no longer point to the released layout.
    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.titleBarRightTitle = null;
    target.vpMain = null;
    target.tvAllOrders = null;
    target.tvUnPaidOrders = null;
    target.tvWaitOrders = null;
    target.tvReturnOrders = null;
    target.tvFinishOrders = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous classes that reference the activity.
    titleBarIvBackView.setOnClickListener(null);
    titleBarIvBackView = null;
    tvAllOrdersView.setOnClickListener(null);
    tvAllOrdersView = null;
    tvUnPaidOrdersView.setOnClickListener(null);
    tvUnPaidOrdersView = null;
    tvWaitOrdersView.setOnClickListener(null);
    tvWaitOrdersView = null;
    tvReturnOrdersView.setOnClickListener(null);
    tvReturnOrdersView = null;
    tvFinishOrdersView.setOnClickListener(null);
    tvFinishOrdersView = null;
  }
}
