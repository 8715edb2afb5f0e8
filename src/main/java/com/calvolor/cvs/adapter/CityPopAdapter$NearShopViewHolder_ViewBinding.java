/*
 * Binds the single city-name TextView of a CityPopAdapter.NearShopViewHolder from the row view,
 * and clears it on unbind. The target reference is nulled first, so a second unbind throws instead
 * of running again.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class CityPopAdapter$NearShopViewHolder_ViewBinding implements Unbinder {
  private CityPopAdapter.NearShopViewHolder target;

  @UiThread
  public CityPopAdapter$NearShopViewHolder_ViewBinding(CityPopAdapter.NearShopViewHolder target,
      View source) {
    this.target = target;

    // The field comes from R.id.city_item.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_item, "field 'cityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPopAdapter.NearShopViewHolder target = this.target;
    // Guards against releasing a binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
