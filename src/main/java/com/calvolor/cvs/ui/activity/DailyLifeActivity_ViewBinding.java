/*
 * Connects DailyLifeActivity's view fields to the layout by id and routes clicks on the cart
 * button, the back button and iv_other to its onViewClicked; unbind reverses all of this. The
 * one-argument constructor searches the window's decor view. Every lookup is required, so a view
 * that is missing or of the wrong type makes binding throw.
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

public class DailyLifeActivity_ViewBinding implements Unbinder {
  private DailyLifeActivity target;

  /**
   * These views are kept so that unbind can remove the click listeners set on them.
   */
  private View rlShopCarNumView;
  private View titleBarIvBackView;
  private View ivOtherView;

  @UiThread
  public DailyLifeActivity_ViewBinding(DailyLifeActivity target) {
    // Searches the decor view, so the activity's setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyLifeActivity_ViewBinding(final DailyLifeActivity target, View source) {
    this.target = target;

    View view;
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.lifeRecyclerView = Utils.findRequiredViewAsType(source, R.id.life_recyclerView, "field 'lifeRecyclerView'", LRecyclerView.class);
    target.rl_life = Utils.findRequiredViewAsType(source, R.id.rl_life, "field 'rl_life'", RelativeLayout.class);
    target.life_recyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.life_recyclerViewGrid, "field 'life_recyclerViewGrid'", RecyclerView.class);
    // The description text names the field and the method in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.rl_shop_car_num, "field 'rl_shop_car_num' and method 'onViewClicked'");
    target.rl_shop_car_num = Utils.castView(view, R.id.rl_shop_car_num, "field 'rl_shop_car_num'", RelativeLayout.class);
    rlShopCarNumView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked.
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
    DailyLifeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The listeners are removed through the saved views, since the activity's fields have already
    // been set to null.
    rlShopCarNumView.setOnClickListener(null);
    rlShopCarNumView = null;
    titleBarIvBackView.setOnClickListener(null);
    titleBarIvBackView = null;
    ivOtherView.setOnClickListener(null);
    ivOtherView = null;
  }
}
