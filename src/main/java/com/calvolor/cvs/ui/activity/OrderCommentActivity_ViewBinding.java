/*
 * Links OrderCommentActivity's annotated fields to views found by id under a root view. Clicks on
 * the back icon and on the commit button go to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind clears every field
 * and both click listeners, and only the first call works; a second call throws because target is
 * already null.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.RichRecyclerView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * Holds the back icon so that unbind can remove its click listener.
   */
  private View view2131297165;

  /**
   * Holds the commit button for the same reason.
   */
  private View view2131296370;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not under source; the message names the field and method so the failure
    // can be traced.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
    target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
    view2131297165 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before handing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.rrv_orderSale = Utils.findRequiredViewAsType(source, R.id.rrv_orderSale, "field 'rrv_orderSale'", RichRecyclerView.class);
    target.deliveryRatingBar = Utils.findRequiredViewAsType(source, R.id.delivery_ratingBar, "field 'deliveryRatingBar'", MaterialRatingBar.class);
    target.qualityRatingBar = Utils.findRequiredViewAsType(source, R.id.quality_ratingBar, "field 'qualityRatingBar'", MaterialRatingBar.class);
    target.afterRatingBar = Utils.findRequiredViewAsType(source, R.id.after_ratingBar, "field 'afterRatingBar'", MaterialRatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ordersNum = Utils.findRequiredViewAsType(source, R.id.tv_ordersNum, "field 'tv_ordersNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentActivity target = this.target;
    // Guards against a second unbind, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvBack = null;
    target.titleBarTvTitle = null;
    target.tvOrderCode = null;
    target.rrv_orderSale = null;
    target.deliveryRatingBar = null;
    target.qualityRatingBar = null;
    target.afterRatingBar = null;
    target.etComment = null;
    target.btnCommit = null;
    target.tv_ordersNum = null;

    // The listeners are removed through the held references, because the activity fields were
    // already set to null above.
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
