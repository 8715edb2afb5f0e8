/*
 * Binds LocationSearchActivity's keyword input, clear icon and result list to their layout ids,
 * and routes clicks on the clear icon and the cancel text to onViewClicked through debouncing
 * listeners. unbind clears the three fields and detaches both listeners, and it throws if called a
 * second time.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View xView;
  private View cancelView;

  @UiThread
  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    target.keyWordInput = Utils.findRequiredViewAsType(source, R.id.tv_tool_location_search, "field 'keyWordInput'", AutoCompleteTextView.class);
    // iv_x is both a field on the target and a click source, so it is found once, cast, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'onViewClicked'");
    target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
    xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchList = Utils.findRequiredViewAsType(source, R.id.lv_location_search_list, "field 'searchList'", ListView.class);
    // tv_tool_cancel is click-only; it shares onViewClicked with iv_x, which tells them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_tool_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyWordInput = null;
    target.x = null;
    target.searchList = null;

    xView.setOnClickListener(null);
    xView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
