/*
 * Binds GrowthValueActivity's annotated views from a root view into its fields and routes clicks
 * on the back image to the no-argument onViewClicked(). ButterKnife.bind(this) in the activity's
 * onCreate creates this binding against the decor view after the layout is set. unbind clears the
 * fields and the back button's listener, and it may run only once.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.calvolor.cvs.R;

public class GrowthValueActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private GrowthValueActivity target;

  /**
   * Held separately so unbind can remove the listener after the field is nulled.
   */
  private View titleBarIvBackView;

  @UiThread
  public GrowthValueActivity_ViewBinding(GrowthValueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthValueActivity_ViewBinding(final GrowthValueActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing under source or the view is
    // not of the named class.
    target.growth = Utils.findRequiredViewAsType(source, R.id.growth, "field 'growth'", TextView.class);
    target.growthValue = Utils.findRequiredViewAsType(source, R.id.growth_value, "field 'growthValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    titleBarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is ignored.
        target.onViewClicked();
      }
    });
    target.growthValueRecyclerView = Utils.findRequiredViewAsType(source, R.id.growth_value_recyclerView, "field 'growthValueRecyclerView'", LRecyclerView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.grow_empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthValueActivity target = this.target;
    // Checked and cleared first, so a repeated unbind fails at once instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.growth = null;
    target.growthValue = null;
    target.titleBarIvBack = null;
    target.growthValueRecyclerView = null;
    target.emptyLl = null;
    target.emptyTv = null;

    titleBarIvBackView.setOnClickListener(null);
    titleBarIvBackView = null;
  }
}
