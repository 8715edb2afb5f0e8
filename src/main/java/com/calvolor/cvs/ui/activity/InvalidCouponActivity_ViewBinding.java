/*
 * Connects InvalidCouponActivity's bound fields and its onViewClicked method to the views in its
 * layout. The constructor looks up each id under the source view, casts it to the field's type and
 * stores it on the activity. It also sets click listeners on the back and right-title views that
 * forward to onViewClicked. Those two views are kept in their own fields so that unbind can remove
 * the listeners; unbind then nulls the activity's view fields and may run only once.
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

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.LRecyclerView;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

public class InvalidCouponActivity_ViewBinding implements Unbinder {
  private InvalidCouponActivity target;

  private View titleBarIvBackView;

  private View titleBarRightTitleView;

  @UiThread
  public InvalidCouponActivity_ViewBinding(InvalidCouponActivity target) {
    // The window's decor view is used as the root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvalidCouponActivity_ViewBinding(final InvalidCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is missing, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    titleBarIvBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right_title, "field 'titleBarRightTitle' and method 'onViewClicked'");
    target.titleBarRightTitle = Utils.castView(view, R.id.title_bar_right_title, "field 'titleBarRightTitle'", TextView.class);
    titleBarRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvCouponList = Utils.findRequiredViewAsType(source, R.id.lv_coupon_list, "field 'lvCouponList'", LRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_PtrFrameLayout, "field 'ptrFrameLayout'", RichPtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidCouponActivity target = this.target;
    // The first call sets target to null, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.titleBarRightTitle = null;
    target.lvCouponList = null;
    target.ll_empty = null;
    target.ptrFrameLayout = null;

    // Removing the listeners drops the references they hold to the activity.
    titleBarIvBackView.setOnClickListener(null);
    titleBarIvBackView = null;
    titleBarRightTitleView.setOnClickListener(null);
    titleBarRightTitleView = null;
  }
}
