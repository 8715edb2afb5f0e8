/*
 * Binds LifePreferenceActivity's views. The constructor finds each required view under the source
 * root, casts it and stores it in the activity field. For the three clickable views, it also
 * attaches a debounced listener that forwards to onViewClicked. It keeps those three views so
 * unbind can remove their listeners after nulling every bound field, and a second unbind throws.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.calvolor.cvs.R;

public class LifePreferenceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a repeat call.
   */
  private LifePreferenceActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View rlShopCarNumView;
  private View titleBarIvBackView;
  private View ivOtherView;

  @UiThread
  public LifePreferenceActivity_ViewBinding(LifePreferenceActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifePreferenceActivity_ViewBinding(final LifePreferenceActivity target, View source) {
    this.target = target;

    View view;
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.lifeRecyclerView = Utils.findRequiredViewAsType(source, R.id.life_recyclerView, "field 'lifeRecyclerView'", LRecyclerView.class);
    target.rl_life = Utils.findRequiredViewAsType(source, R.id.rl_life, "field 'rl_life'", RelativeLayout.class);
    target.life_recyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.life_recyclerViewGrid, "field 'life_recyclerViewGrid'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so a missing view reports each.
    view = Utils.findRequiredView(source, R.id.rl_shop_car_num, "field 'rl_shop_car_num' and method 'onViewClicked'");
    target.rl_shop_car_num = Utils.castView(view, R.id.rl_shop_car_num, "field 'rl_shop_car_num'", RelativeLayout.class);
    rlShopCarNumView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or on the cart
    // does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    titleBarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_other, "field 'ivOther' and method 'onViewClicked'");
    target.ivOther = Utils.castView(view, R.id.iv_other, "field 'ivOther'", ImageView.class);
    ivOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifePreferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second call fails the null check above instead of touching released
    // views.
    this.target = null;

    target.rl = null;
    target.lifeRecyclerView = null;
    target.rl_life = null;
    target.life_recyclerViewGrid = null;
    target.rl_shop_car_num = null;
    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.ivNum = null;
    target.ivOther = null;

    // Listeners are removed so the views no longer call into the activity.
    rlShopCarNumView.setOnClickListener(null);
    rlShopCarNumView = null;
    titleBarIvBackView.setOnClickListener(null);
    titleBarIvBackView = null;
    ivOtherView.setOnClickListener(null);
    ivOtherView = null;
  }
}
