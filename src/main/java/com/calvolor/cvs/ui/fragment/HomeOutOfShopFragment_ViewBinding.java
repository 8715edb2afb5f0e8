/*
 * Wires HomeOutOfShopFragment's view fields to views found by id under a root view, and routes
 * clicks on the city and search labels to onViewClicked. Each lookup fails with an exception that
 * names the field if the view is missing or has the wrong type. The two clickable views are kept
 * in fields so unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.calvolor.cvs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class HomeOutOfShopFragment_ViewBinding implements Unbinder {
  private HomeOutOfShopFragment target;

  /**
   * Holds the city label only so unbind can clear its click listener.
   */
  private View view2131297296;

  /**
   * Holds the search label only so unbind can clear its click listener.
   */
  private View view2131297297;

  @UiThread
  public HomeOutOfShopFragment_ViewBinding(final HomeOutOfShopFragment target, View source) {
    this.target = target;

    View view;
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    target.btnGoGuang = Utils.findRequiredViewAsType(source, R.id.btn_goGuang, "field 'btnGoGuang'", Button.class);
    target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
    // Looked up untyped first because the same view receives both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity' and method 'onViewClicked'");
    target.tvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    view2131297296 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_search, "field 'tvLocationSearch' and method 'onViewClicked'");
    target.tvLocationSearch = Utils.castView(view, R.id.tv_location_search, "field 'tvLocationSearch'", TextView.class);
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.lvLocationReceiverList = Utils.findRequiredViewAsType(source, R.id.lv_location_receiver_list, "field 'lvLocationReceiverList'", RecyclerView.class);
    target.pfP2r = Utils.findRequiredViewAsType(source, R.id.pf_p2r, "field 'pfP2r'", RelativeLayout.class);
    target.rlWrapper = Utils.findRequiredViewAsType(source, R.id.rl_wrapper, "field 'rlWrapper'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOutOfShopFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddress = null;
    target.tvNoAddress = null;
    target.btnGoGuang = null;
    target.rlNoAddress = null;
    target.tvLocationCity = null;
    target.tvLocationSearch = null;
    target.llSearchBar = null;
    target.lvLocationReceiverList = null;
    target.pfP2r = null;
    target.rlWrapper = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // fragment.
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
  }
}
