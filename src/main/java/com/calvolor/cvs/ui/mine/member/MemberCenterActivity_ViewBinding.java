/*
 * Connects MemberCenterActivity's annotated fields to views in its layout and routes clicks on
 * four of them to onViewClicked. The constructor looks up each id under a root view, checks the
 * view's type and assigns the field. For each clickable view it also keeps the view and installs a
 * debouncing listener. unbind reverses this by clearing every field and listener, and it can run
 * only once per instance.
 */
package com.calvolor.cvs.ui.mine.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.SignButton;
import com.calvolor.cvs.widget.growthvalue.GrowthValueLayout;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these four views.
   */
  private View backIvView;
  private View signBtnView;
  private View growthValueTvView;
  private View growthJifenTvView;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the error names the field and method from
    // this description. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.member_back_iv, "field 'memberBackIv' and method 'onViewClicked'");
    target.memberBackIv = Utils.castView(view, R.id.member_back_iv, "field 'memberBackIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_sign_btn, "field 'memberSignBtn' and method 'onViewClicked'");
    target.memberSignBtn = Utils.castView(view, R.id.member_sign_btn, "field 'memberSignBtn'", SignButton.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one step.
    target.memberHeadImg = Utils.findRequiredViewAsType(source, R.id.member_head_img, "field 'memberHeadImg'", ImageView.class);
    target.memberLvImg = Utils.findRequiredViewAsType(source, R.id.member_lv_img, "field 'memberLvImg'", ImageView.class);
    target.memberHeadRl = Utils.findRequiredViewAsType(source, R.id.member_head_rl, "field 'memberHeadRl'", RelativeLayout.class);
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.member_name_tv, "field 'memberNameTv'", TextView.class);
    target.memberTequanRv = Utils.findRequiredViewAsType(source, R.id.member_tequan_rv, "field 'memberTequanRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.member_growth_value_tv, "field 'memberGrowthValueTv' and method 'onViewClicked'");
    target.memberGrowthValueTv = Utils.castView(view, R.id.member_growth_value_tv, "field 'memberGrowthValueTv'", TextView.class);
    growthValueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_growth_jifen_tv, "field 'memberGrowthJifenTv' and method 'onViewClicked'");
    target.memberGrowthJifenTv = Utils.castView(view, R.id.member_growth_jifen_tv, "field 'memberGrowthJifenTv'", TextView.class);
    growthJifenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.memberValueGrowthView = Utils.findRequiredViewAsType(source, R.id.member_value_growth_view, "field 'memberValueGrowthView'", GrowthValueLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.member_bottom_wb, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views after unbinding.
    target.memberBackIv = null;
    target.memberSignBtn = null;
    target.memberHeadImg = null;
    target.memberLvImg = null;
    target.memberHeadRl = null;
    target.memberNameTv = null;
    target.memberTequanRv = null;
    target.memberGrowthValueTv = null;
    target.memberGrowthJifenTv = null;
    target.memberValueGrowthView = null;
    target.webView = null;

    // Removing the listeners drops the anonymous classes that reference target.
    backIvView.setOnClickListener(null);
    backIvView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    growthValueTvView.setOnClickListener(null);
    growthValueTvView = null;
    growthJifenTvView.setOnClickListener(null);
    growthJifenTvView = null;
  }
}
