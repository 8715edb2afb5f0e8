/*
 * Connects a settlement screen's layout to its activity. The constructor looks up each required
 * view by resource id, casts it to the declared type and stores it in a field of the target
 * activity. It also attaches debounced click listeners to eight of those views, and all of them
 * forward to the activity's single onClick method. An id missing from the searched hierarchy, or a
 * view of the wrong class, makes binding throw instead of leaving a null field. unbind reverses
 * this: it nulls every assigned field, detaches the eight listeners and drops the target, so it
 * can succeed only once per binding.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.RichRecyclerView;
import com.calvolor.cvs.widget.SwitchButton;
import com.calvolor.cvs.widget.custom.ItemTextView;
import com.calvolor.cvs.widget.custom.MyScrollView;

/**
 * Holds the activity plus the eight clickable views, so the unbind call can undo exactly what the
 * constructor set up.
 */
public class GoSettleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set in the constructor and cleared by unbind, where
   * a null value marks a binding that has already been released.
   */
  private GoSettleActivity target;

  /**
   * Clickable views are kept here, separate from the activity's own fields, so unbind can still
   * remove their listeners after it has nulled the activity's references.
   */
  private View mNavigationBarIvBackView;
  private View rlOrderTypeView;
  private View itvPeisongPlanView;
  private View itvTimeView;
  private View itvSelectCouponView;
  private View itvFapiaoView;
  private View rlGoodsTotalNumView;
  private View btGoPayView;

  /**
   * Must run on the main thread, because it touches the window and the view hierarchy.
   */
  @UiThread
  public GoSettleActivity_ViewBinding(GoSettleActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's content. Call it only after the content view is set, or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSettleActivity_ViewBinding(final GoSettleActivity target, View source) {
    // The target is stored before any lookup. If a later lookup throws, the activity's fields stay
    // only partly assigned, in the order below.
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // Lookup and cast are split for clickable views so the untyped View can also be kept for
    // unbind. The description string names both the field and the method, and it appears in the
    // exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws, quoting the field description,
    // if the class does not match.
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    mNavigationBarIvBackView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable has been posted
    // back to the main thread, so a rapid double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, so the activity has to tell them
        // apart by the view it is passed, for example by its id.
        target.onClick(p0);
      }
    });
    // Views without listeners are found and cast in one call. They are not kept in this class,
    // because unbind only needs to null the activity field.
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    target.mTvSelfPoint = Utils.findRequiredViewAsType(source, R.id.tv_self_point, "field 'mTvSelfPoint'", TextView.class);
    target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNamePhone'", TextView.class);
    target.mLlNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'mLlNamePhone'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Bound as a plain View, so no cast check happens and any widget class with this id is
    // accepted.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mIvCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'mIvCallPhone'", ImageView.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", RelativeLayout.class);
    target.mRrvAllGoods = Utils.findRequiredViewAsType(source, R.id.rrv_all_goods, "field 'mRrvAllGoods'", RichRecyclerView.class);
    target.mTvOrdersNum = Utils.findRequiredViewAsType(source, R.id.tv_ordersNum, "field 'mTvOrdersNum'", TextView.class);
    target.mIvOrderEnter = Utils.findRequiredViewAsType(source, R.id.iv_orderEnter, "field 'mIvOrderEnter'", ImageView.class);
    target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", RelativeLayout.class);
    // The field name keeps its underscore form, and the activity must declare a field with exactly
    // this name and a RelativeLayout-compatible type.
    view = Utils.findRequiredView(source, R.id.rl_orderType, "field 'rl_orderType' and method 'onClick'");
    target.rl_orderType = Utils.castView(view, R.id.rl_orderType, "field 'rl_orderType'", RelativeLayout.class);
    rlOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delivery-plan, time, coupon and invoice rows follow the same clickable pattern, each with
    // its own stored View for listener removal.
    view = Utils.findRequiredView(source, R.id.itv_peisong_plan, "field 'mItvPeisongPlan' and method 'onClick'");
    target.mItvPeisongPlan = Utils.castView(view, R.id.itv_peisong_plan, "field 'mItvPeisongPlan'", ItemTextView.class);
    itvPeisongPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_time, "field 'mItvTime' and method 'onClick'");
    target.mItvTime = Utils.castView(view, R.id.itv_time, "field 'mItvTime'", ItemTextView.class);
    itvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_select_coupon, "field 'mItvSelectCoupon' and method 'onClick'");
    target.mItvSelectCoupon = Utils.castView(view, R.id.itv_select_coupon, "field 'mItvSelectCoupon'", ItemTextView.class);
    itvSelectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_fapiao, "field 'mItvFapiao' and method 'onClick'");
    target.mItvFapiao = Utils.castView(view, R.id.itv_fapiao, "field 'mItvFapiao'", ItemTextView.class);
    itvFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // The field name and the resource id differ here (myScrollView and msv_scrollview), so
    // renaming either side must update this line.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.msv_scrollview, "field 'myScrollView'", MyScrollView.class);
    target.mItvAllPrice = Utils.findRequiredViewAsType(source, R.id.itv_all_price, "field 'mItvAllPrice'", ItemTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_goods_total_num, "field 'mRlGoodsTotalNum' and method 'onClick'");
    target.mRlGoodsTotalNum = Utils.castView(view, R.id.rl_goods_total_num, "field 'mRlGoodsTotalNum'", RelativeLayout.class);
    rlGoodsTotalNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMustPay = Utils.findRequiredViewAsType(source, R.id.tv_must_pay, "field 'mTvMustPay'", TextView.class);
    // Last of the eight click bindings. The button's View is stored so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_go_pay, "field 'mBtGoPay' and method 'onClick'");
    target.mBtGoPay = Utils.castView(view, R.id.bt_go_pay, "field 'mBtGoPay'", Button.class);
    btGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For the remark input, only the field is assigned; this binding attaches no listener to it.
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.tv_balance_deduction = Utils.findRequiredViewAsType(source, R.id.tv_balance_deduction, "field 'tv_balance_deduction'", TextView.class);
    target.rb_useYue = Utils.findRequiredViewAsType(source, R.id.rb_useYue, "field 'rb_useYue'", CheckBox.class);
    target.tv_deduction_value = Utils.findRequiredViewAsType(source, R.id.tv_deduction_value, "field 'tv_deduction_value'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.ivOrderTimeEnter = Utils.findRequiredViewAsType(source, R.id.iv_orderTimeEnter, "field 'ivOrderTimeEnter'", ImageView.class);
    // scButton and sccButton are both SwitchButton, so swapping their ids would pass the cast
    // check unnoticed; keep each id paired with its intended field.
    target.scButton = Utils.findRequiredViewAsType(source, R.id.sc_button, "field 'scButton'", SwitchButton.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tv_jiFen, "field 'tvJiFen'", TextView.class);
    target.tvJiFenValue = Utils.findRequiredViewAsType(source, R.id.tv_jiFenValue, "field 'tvJiFenValue'", TextView.class);
    target.sccButton = Utils.findRequiredViewAsType(source, R.id.scc_button, "field 'sccButton'", SwitchButton.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yuE, "field 'tvYuE'", TextView.class);
    target.tvTvYuEValue = Utils.findRequiredViewAsType(source, R.id.tv_tv_yuEValue, "field 'tvTvYuEValue'", TextView.class);
    target.tvDetailDateOnlyName = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_only_name, "field 'tvDetailDateOnlyName'", TextView.class);
    target.tvDetailDateOnly = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_only, "field 'tvDetailDateOnly'", TextView.class);
    target.llAccountBalance = Utils.findRequiredViewAsType(source, R.id.ll_account_balance, "field 'llAccountBalance'", LinearLayout.class);
    target.tvDetailTipOnlyName = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip_only_name, "field 'tvDetailTipOnlyName'", TextView.class);
    target.tvDetailTipOnly = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip_only, "field 'tvDetailTipOnly'", TextView.class);
    target.tvProductComOnlyName = Utils.findRequiredViewAsType(source, R.id.tv_product_com_only_name, "field 'tvProductComOnlyName'", TextView.class);
    target.tvProductComOnly = Utils.findRequiredViewAsType(source, R.id.tv_product_com_only, "field 'tvProductComOnly'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    target.rl_yuEPay = Utils.findRequiredViewAsType(source, R.id.rl_yuEPay, "field 'rl_yuEPay'", RelativeLayout.class);
    target.rl_yuEPay_des = Utils.findRequiredViewAsType(source, R.id.rl_yuEPay_des, "field 'rl_yuEPay_des'", RelativeLayout.class);
    target.rl_jiFen_des = Utils.findRequiredViewAsType(source, R.id.rl_jiFen_des, "field 'rl_jiFen_des'", RelativeLayout.class);
    target.rl_jiFen = Utils.findRequiredViewAsType(source, R.id.rl_jiFen, "field 'rl_jiFen'", RelativeLayout.class);
    // Like the other single-call bindings, a missing id here throws before any of the remaining
    // fields are set.
    target.tv_all_price_value = Utils.findRequiredViewAsType(source, R.id.tv_all_price_value, "field 'tv_all_price_value'", TextView.class);
    target.score_select_bg = Utils.findRequiredViewAsType(source, R.id.score_select_bg, "field 'score_select_bg'", RelativeLayout.class);
    target.score_off = Utils.findRequiredViewAsType(source, R.id.score_off, "field 'score_off'", ImageView.class);
    target.score_on = Utils.findRequiredViewAsType(source, R.id.score_on, "field 'score_on'", ImageView.class);
    target.yue_select_bg = Utils.findRequiredViewAsType(source, R.id.yue_select_bg, "field 'yue_select_bg'", RelativeLayout.class);
    target.yue_off = Utils.findRequiredViewAsType(source, R.id.yue_off, "field 'yue_off'", ImageView.class);
    target.yue_on = Utils.findRequiredViewAsType(source, R.id.yue_on, "field 'yue_on'", ImageView.class);
    target.tv_jifenScore = Utils.findRequiredViewAsType(source, R.id.tv_jifenScore, "field 'tv_jifenScore'", TextView.class);
    // Final lookup. Reaching the end of the constructor means every required id was found with the
    // expected class.
    target.tv_YueScore = Utils.findRequiredViewAsType(source, R.id.tv_YueScore, "field 'tv_YueScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears this.target before releasing fields, so a second
    // unbind call hits the check below instead of repeating the work.
    GoSettleActivity target = this.target;
    // A repeated unbind is treated as a usage error and raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is released here so the activity no longer refers to
    // its views. A field added to the constructor needs a matching null here.
    target.mNavigationBarIvBack = null;
    target.mNavigationBarTvTitle = null;
    target.mNavigationBarRightTitle = null;
    target.mTvSelfPoint = null;
    target.mTvNamePhone = null;
    target.mLlNamePhone = null;
    target.mTvAddress = null;
    target.mVLine = null;
    target.mIvCallPhone = null;
    target.mSwipeContent = null;
    target.mRrvAllGoods = null;
    target.mTvOrdersNum = null;
    target.mIvOrderEnter = null;
    target.mRlGoods = null;
    target.rl_orderType = null;
    target.mItvPeisongPlan = null;
    target.mItvTime = null;
    target.mItvSelectCoupon = null;
    target.mItvFapiao = null;
    target.mLlContent = null;
    target.myScrollView = null;
    target.mItvAllPrice = null;
    target.mRlGoodsTotalNum = null;
    target.mTvMustPay = null;
    target.mBtGoPay = null;
    target.mEtRemark = null;
    target.tv_balance_deduction = null;
    target.rb_useYue = null;
    target.tv_deduction_value = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.ivOrderTimeEnter = null;
    target.scButton = null;
    target.tvJiFen = null;
    target.tvJiFenValue = null;
    target.sccButton = null;
    target.tvYuE = null;
    target.tvTvYuEValue = null;
    target.tvDetailDateOnlyName = null;
    target.tvDetailDateOnly = null;
    target.llAccountBalance = null;
    target.tvDetailTipOnlyName = null;
    target.tvDetailTipOnly = null;
    target.tvProductComOnlyName = null;
    target.tvProductComOnly = null;
    target.tvLeft = null;
    target.tvYue = null;
    target.tvDeduction = null;
    target.rl_yuEPay = null;
    target.rl_yuEPay_des = null;
    target.rl_jiFen_des = null;
    target.rl_jiFen = null;
    target.tv_all_price_value = null;
    target.score_select_bg = null;
    target.score_off = null;
    target.score_on = null;
    target.yue_select_bg = null;
    target.yue_off = null;
    target.yue_on = null;
    target.tv_jifenScore = null;
    target.tv_YueScore = null;

    // Listeners are removed from the stored Views because each anonymous listener captures the
    // activity, and the views would otherwise keep it reachable.
    mNavigationBarIvBackView.setOnClickListener(null);
    mNavigationBarIvBackView = null;
    rlOrderTypeView.setOnClickListener(null);
    rlOrderTypeView = null;
    itvPeisongPlanView.setOnClickListener(null);
    itvPeisongPlanView = null;
    itvTimeView.setOnClickListener(null);
    itvTimeView = null;
    itvSelectCouponView.setOnClickListener(null);
    itvSelectCouponView = null;
    itvFapiaoView.setOnClickListener(null);
    itvFapiaoView = null;
    rlGoodsTotalNumView.setOnClickListener(null);
    rlGoodsTotalNumView = null;
    // The pay button is the last clickable view released; after this no reference to the activity
    // or its views remains in this object.
    btGoPayView.setOnClickListener(null);
    btGoPayView = null;
  }
}
