/*
 * Binds HomeOutOfAddressFragment's view fields to layout views by id, and routes clicks on three
 * of them to onViewClicked. The clickable views are also kept here so that unbind can remove their
 * listeners after clearing the fragment's fields.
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

public class HomeOutOfAddressFragment_ViewBinding implements Unbinder {
  private HomeOutOfAddressFragment target;

  /**
   * Kept only so that unbind can detach the click listener; the same holds for the next two
   * fields.
   */
  private View btnGoGuangView;

  private View tvLocationCityView;

  private View tvLocationSearchView;

  @UiThread
  public HomeOutOfAddressFragment_ViewBinding(final HomeOutOfAddressFragment target, View source) {
    this.target = target;

    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    // Reused for each clickable view: the view is found once, cast into the fragment field,
    // stored, and then given a listener.
    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.btn_goGuang, "field 'btnGoGuang' and method 'onViewClicked'");
    target.btnGoGuang = Utils.castView(view, R.id.btn_goGuang, "field 'btnGoGuang'", Button.class);
    btnGoGuangView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread's next pass
    // after an earlier click, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along, so onViewClicked tells the three views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity' and method 'onViewClicked'");
    target.tvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    tvLocationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_search, "field 'tvLocationSearch' and method 'onViewClicked'");
    target.tvLocationSearch = Utils.castView(view, R.id.tv_location_search, "field 'tvLocationSearch'", TextView.class);
    tvLocationSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.tvAddressDes = Utils.findRequiredViewAsType(source, R.id.tv_address_des, "field 'tvAddressDes'", TextView.class);
    target.lvLocationReceiverList = Utils.findRequiredViewAsType(source, R.id.lv_location_receiver_list, "field 'lvLocationReceiverList'", RecyclerView.class);
    target.pfP2r = Utils.findRequiredViewAsType(source, R.id.pf_p2r, "field 'pfP2r'", RelativeLayout.class);
    target.rlWrapper = Utils.findRequiredViewAsType(source, R.id.rl_wrapper, "field 'rlWrapper'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOutOfAddressFragment target = this.target;
    // Throws on a second unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddress = null;
    target.tvNoAddress = null;
    target.btnGoGuang = null;
    target.rlNoAddress = null;
    target.tvLocationCity = null;
    target.tvLocationSearch = null;
    target.llSearchBar = null;
    target.tvAddressDes = null;
    target.lvLocationReceiverList = null;
    target.pfP2r = null;
    target.rlWrapper = null;

    // Listeners are removed so that these views no longer call into the fragment after unbinding.
    btnGoGuangView.setOnClickListener(null);
    btnGoGuangView = null;
    tvLocationCityView.setOnClickListener(null);
    tvLocationCityView = null;
    tvLocationSearchView.setOnClickListener(null);
    tvLocationSearchView = null;
  }
}
