/*
 * Connects MemberShipPointActivity's bound fields and back-button click to the views of its
 * layout, and undoes that connection. The one-argument constructor searches the activity's decor
 * view. The two-argument one looks up each id, casts it to the field's type, and attaches a click
 * listener that calls onViewClicked. unbind can run only once; it clears the fields and the
 * listener.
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

public class MemberShipPointActivity_ViewBinding implements Unbinder {
  private MemberShipPointActivity target;

  /**
   * Keeps the back button so that unbind can detach its click listener.
   */
  private View view7f09038d;

  @UiThread
  public MemberShipPointActivity_ViewBinding(MemberShipPointActivity target) {
    // The decor view is the search root, so binding must happen after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberShipPointActivity_ViewBinding(final MemberShipPointActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or has
    // another view type; the quoted text names the field in that error.
    target.growth = Utils.findRequiredViewAsType(source, R.id.growth, "field 'growth'", TextView.class);
    target.growthValue = Utils.findRequiredViewAsType(source, R.id.growth_value, "field 'growthValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    view7f09038d = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back calls finish
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    MemberShipPointActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.growth = null;
    target.growthValue = null;
    target.titleBarIvBack = null;
    target.growthValueRecyclerView = null;
    target.emptyLl = null;
    target.emptyTv = null;

    // Removing the listener stops the button's click handler from keeping a reference to the
    // activity.
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
  }
}
