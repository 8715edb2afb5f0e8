/*
 * Binds the goods-detail screen's views into GoodsDetailActivity fields and connects six clickable
 * views to the activity's single onViewClicked(View) handler. The constructor finds each view by
 * id under a root view, checks or casts it to the field's type, and writes it straight into the
 * activity. Because of that, those fields must be reachable from this class in the same package.
 * References to the clickable views are kept here so that unbind can detach their listeners later.
 * unbind reverses all of it exactly once: it nulls every assigned field and removes the listeners.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.NoScrollListView;
import com.calvolor.cvs.widget.ScrollBridgeWebView;
import com.calvolor.cvs.widget.ScrollViewContainer;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind can clear its listener.
   * ivDetailShareView is the only reference to the share button, because the activity has no field
   * for it.
   */
  private View cartSubView;

  private View cartAddView;

  private View shopCartView;

  private View mIvDetailBackView;

  private View emptyBtButtonView;

  private View ivDetailShareView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Binds against the window's decor view, so the activity must already have called
    // setContentView, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Temporary reused for each clickable view. Each such view is looked up once, then cast into
    // its field and given a listener.
    View view;
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.detailBanner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'detailBanner'", Banner.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_list3_price, "field 'price'", TextView.class);
    target.activePrice = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated, "field 'activePrice'", TextView.class);
    target.llDetailGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_detail_goods_info, "field 'llDetailGoodsInfo'", LinearLayout.class);
    target.llDetailActive = Utils.findRequiredViewAsType(source, R.id.ll_detail_active, "field 'llDetailActive'", LinearLayout.class);
    target.tvDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_date, "field 'tvDetailDate'", TextView.class);
    target.tvDetailDateName = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_name, "field 'tvDetailDateName'", TextView.class);
    target.tvDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip, "field 'tvDetailTip'", TextView.class);
    target.tvDetailTipName = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip_name, "field 'tvDetailTipName'", TextView.class);
    target.tvProductCom = Utils.findRequiredViewAsType(source, R.id.tv_product_com, "field 'tvProductCom'", TextView.class);
    target.tvProductComName = Utils.findRequiredViewAsType(source, R.id.tv_product_com_name, "field 'tvProductComName'", TextView.class);
    target.detailRecommend = Utils.findRequiredViewAsType(source, R.id.rv_detail_recommend, "field 'detailRecommend'", RecyclerView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.ohmSlogan = Utils.findRequiredViewAsType(source, R.id.ohm_slogan, "field 'ohmSlogan'", LinearLayout.class);
    // Bound as plain View, so no type check is made and any view class in the layout is accepted.
    // The same holds for the other findRequiredView-only fields.
    target.recommendLayout = Utils.findRequiredView(source, R.id.ll_recommend_layout, "field 'recommendLayout'");
    target.recommendTitle = Utils.findRequiredView(source, R.id.rl_recommend_title_layout, "field 'recommendTitle'");
    target.recommendTitleOnly = Utils.findRequiredView(source, R.id.rl_recommend_title_layout_only, "field 'recommendTitleOnly'");
    target.detailBannerOnly = Utils.findRequiredViewAsType(source, R.id.detail_banner_only, "field 'detailBannerOnly'", Banner.class);
    target.priceOnly = Utils.findRequiredViewAsType(source, R.id.tv_list3_price_only, "field 'priceOnly'", TextView.class);
    target.activePriceOnly = Utils.findRequiredViewAsType(source, R.id.tv_list3_deprecated_only, "field 'activePriceOnly'", TextView.class);
    target.llDetailGoodsInfoOnly = Utils.findRequiredViewAsType(source, R.id.ll_detail_goods_info_only, "field 'llDetailGoodsInfoOnly'", LinearLayout.class);
    target.llDetailActiveOnly = Utils.findRequiredViewAsType(source, R.id.ll_detail_active_only, "field 'llDetailActiveOnly'", LinearLayout.class);
    target.goodsNameOnly = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_only, "field 'goodsNameOnly'", TextView.class);
    target.noScrollListViewOnly = Utils.findRequiredViewAsType(source, R.id.lv_active_list_only, "field 'noScrollListViewOnly'", NoScrollListView.class);
    target.tvDetailDateOnly = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_only, "field 'tvDetailDateOnly'", TextView.class);
    target.tvDetailDateOnlyName = Utils.findRequiredViewAsType(source, R.id.tv_detail_date_only_name, "field 'tvDetailDateOnlyName'", TextView.class);
    target.tvProductComOnly = Utils.findRequiredViewAsType(source, R.id.tv_product_com_only, "field 'tvProductComOnly'", TextView.class);
    target.tvProductComOnlyName = Utils.findRequiredViewAsType(source, R.id.tv_product_com_only_name, "field 'tvProductComOnlyName'", TextView.class);
    target.tvDetailTipOnly = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip_only, "field 'tvDetailTipOnly'", TextView.class);
    target.tvDetailTipOnlyName = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip_only_name, "field 'tvDetailTipOnlyName'", TextView.class);
    target.detailRecommendOnly = Utils.findRequiredViewAsType(source, R.id.rv_detail_recommend_only, "field 'detailRecommendOnly'", RecyclerView.class);
    target.recommendLayoutOnly = Utils.findRequiredView(source, R.id.ll_recommend_layout_only, "field 'recommendLayoutOnly'");
    target.bwvH5Detail = Utils.findRequiredViewAsType(source, R.id.bwv_h5_detail, "field 'bwvH5Detail'", ScrollBridgeWebView.class);
    target.cartNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_cart_number, "field 'cartNumber'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'goodsName'", TextView.class);
    // The description names both the field and the handler, so a failure message points to both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.ib_detail_cart_sub, "field 'cartSub' and method 'onViewClicked'");
    target.cartSub = Utils.castView(view, R.id.ib_detail_cart_sub, "field 'cartSub'", ImageButton.class);
    cartSubView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable has run
    // on the main thread, so a fast double tap reaches onViewClicked once. Its gate is shared
    // across all these listeners, so two different buttons tapped in the same moment also collapse
    // to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself to the same handler, which has to tell them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_detail_cart_add, "field 'cartAdd' and method 'onViewClicked'");
    target.cartAdd = Utils.castView(view, R.id.ib_detail_cart_add, "field 'cartAdd'", ImageButton.class);
    cartAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_shop_cart, "field 'shopCart' and method 'onViewClicked'");
    target.shopCart = Utils.castView(view, R.id.iv_detail_shop_cart, "field 'shopCart'", ImageView.class);
    shopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "field 'mIvDetailBack' and method 'onViewClicked'");
    target.mIvDetailBack = Utils.castView(view, R.id.iv_detail_back, "field 'mIvDetailBack'", ImageView.class);
    mIvDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.lv_active_list, "field 'noScrollListView'", NoScrollListView.class);
    target.detailControl = Utils.findRequiredView(source, R.id.ll_detail_control, "field 'detailControl'");
    target.stockUnable = Utils.findRequiredView(source, R.id.tv_stock_unable, "field 'stockUnable'");
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.sv_bottom, "field 'bottomView'", ScrollView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The underscore names are the activity's own field names. The description string only feeds
    // error messages.
    view = Utils.findRequiredView(source, R.id.empty_bt_button, "field 'empty_bt_button' and method 'onViewClicked'");
    target.empty_bt_button = Utils.castView(view, R.id.empty_bt_button, "field 'empty_bt_button'", Button.class);
    emptyBtButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onlyUp = Utils.findRequiredView(source, R.id.only_up, "field 'onlyUp'");
    target.allView = Utils.findRequiredViewAsType(source, R.id.svc_layout, "field 'allView'", ScrollViewContainer.class);
    target.rl_tool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rl_tool'", RelativeLayout.class);
    // The share button has no target field, so its description names only the method. After this
    // point the view is reachable only through ivDetailShareView.
    view = Utils.findRequiredView(source, R.id.iv_detail_share, "method 'onViewClicked'");
    ivDetailShareView = view;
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
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the activity stops holding views after
    // unbinding. Any field added to the constructor needs a matching line here.
    target.rl = null;
    target.detailBanner = null;
    target.price = null;
    target.activePrice = null;
    target.llDetailGoodsInfo = null;
    target.llDetailActive = null;
    target.tvDetailDate = null;
    target.tvDetailDateName = null;
    target.tvDetailTip = null;
    target.tvDetailTipName = null;
    target.tvProductCom = null;
    target.tvProductComName = null;
    target.detailRecommend = null;
    target.tvSlogan = null;
    target.ohmSlogan = null;
    target.recommendLayout = null;
    target.recommendTitle = null;
    target.recommendTitleOnly = null;
    target.detailBannerOnly = null;
    target.priceOnly = null;
    target.activePriceOnly = null;
    target.llDetailGoodsInfoOnly = null;
    target.llDetailActiveOnly = null;
    target.goodsNameOnly = null;
    target.noScrollListViewOnly = null;
    target.tvDetailDateOnly = null;
    target.tvDetailDateOnlyName = null;
    target.tvProductComOnly = null;
    target.tvProductComOnlyName = null;
    target.tvDetailTipOnly = null;
    target.tvDetailTipOnlyName = null;
    target.detailRecommendOnly = null;
    target.recommendLayoutOnly = null;
    target.bwvH5Detail = null;
    target.cartNumber = null;
    target.goodsName = null;
    target.cartSub = null;
    target.cartAdd = null;
    target.shopCart = null;
    target.mIvDetailBack = null;
    target.noScrollListView = null;
    target.detailControl = null;
    target.stockUnable = null;
    target.bottomView = null;
    target.ll_empty = null;
    target.empty_bt_button = null;
    target.onlyUp = null;
    target.allView = null;
    target.rl_tool = null;

    // Each anonymous listener captures the activity, so the listeners are removed here, and the
    // held View references are then dropped. This also covers the share button, which exists only
    // in ivDetailShareView.
    cartSubView.setOnClickListener(null);
    cartSubView = null;
    cartAddView.setOnClickListener(null);
    cartAddView = null;
    shopCartView.setOnClickListener(null);
    shopCartView = null;
    mIvDetailBackView.setOnClickListener(null);
    mIvDetailBackView = null;
    emptyBtButtonView.setOnClickListener(null);
    emptyBtButtonView = null;
    ivDetailShareView.setOnClickListener(null);
    ivDetailShareView = null;
  }
}
