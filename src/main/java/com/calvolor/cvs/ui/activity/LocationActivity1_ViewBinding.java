/*
 * Connects LocationActivity1's annotated fields and click handlers to views in its layout, and
 * undoes that in unbind. The constructor looks up each required id, assigns the fields, and
 * attaches DebouncingOnClickListener instances that forward to onCityClick, onViewClicked,
 * reLocation or addNewAddress. The views that get listeners are also kept in private fields so
 * unbind can detach them. unbind clears every view field on the target and can run only once; a
 * second call throws.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.SuperSwipeRefreshLayout;

public class LocationActivity1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are cleared.
   */
  private LocationActivity1 target;

  /**
   * Views with click listeners, kept only so unbind can remove those listeners.
   */
  private View cityView;
  private View searchView;
  private View backView;
  private View shopView;
  private View addrView;
  private View reLocationView;
  private View addNewAddressView;

  @UiThread
  public LocationActivity1_ViewBinding(LocationActivity1 target) {
    // Searches the whole window's decor view, so the activity must already have called
    // setContentView, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity1_ViewBinding(final LocationActivity1 target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the id is missing, so a layout change
    // shows up at bind time, not as a later null.
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'locationCity' and method 'onCityClick'");
    target.locationCity = Utils.castView(view, R.id.tv_location_city, "field 'locationCity'", TextView.class);
    cityView = view;
    // The debouncing listener ignores a click that comes before its reset runs on the main thread,
    // so a quick double tap reaches onCityClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_search, "field 'locationSearch' and method 'onViewClicked'");
    target.locationSearch = Utils.castView(view, R.id.tv_location_search, "field 'locationSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // View-only fields get a lookup and cast with no listener.
    target.currentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'currentAddress'", TextView.class);
    target.locationList = Utils.findRequiredViewAsType(source, R.id.lv_location_receiver_list, "field 'locationList'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'searchBar'", LinearLayout.class);
    target.shopRecycle = Utils.findRequiredViewAsType(source, R.id.shop_recycle, "field 'shopRecycle'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.root_PtrFrameLayout, "field 'frameLayout'", SuperSwipeRefreshLayout.class);
    target.addrLayout = Utils.findRequiredViewAsType(source, R.id.addr_layout, "field 'addrLayout'", LinearLayout.class);
    // Bound as plain View because setTopShow only changes their visibility.
    target.shopLine = Utils.findRequiredView(source, R.id.shop_line, "field 'shopLine'");
    target.addrLine = Utils.findRequiredView(source, R.id.addr_line, "field 'addrLine'");
    // Back, both tabs, relocate and add-address are click-only, with no field on the target; all
    // three of back, shop and addr share onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop, "method 'onViewClicked'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr, "method 'onViewClicked'");
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_location, "method 'reLocation'");
    reLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_new_address, "method 'addNewAddress'");
    addNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity1 target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the activity object lives on.
    target.locationCity = null;
    target.locationSearch = null;
    target.currentAddress = null;
    target.locationList = null;
    target.searchBar = null;
    target.shopRecycle = null;
    target.frameLayout = null;
    target.addrLayout = null;
    target.shopLine = null;
    target.addrLine = null;

    // Removing listeners drops their hold on the target, since each one captures it.
    cityView.setOnClickListener(null);
    cityView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    reLocationView.setOnClickListener(null);
    reLocationView = null;
    addNewAddressView.setOnClickListener(null);
    addNewAddressView = null;
  }
}
