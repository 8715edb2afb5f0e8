/*
 * Shows one product, fetched by the id in the intent, on two parallel sets of views. One is a
 * two-page layout used when the product has an H5 description, the other a single-page layout.
 * Both sets are filled whenever an on-shelf detail arrives, so either one can be shown. onCreate
 * binds the views, prepares the error view and the recommend lists, then asks the presenters for
 * the detail, the recommendations and the cart total; the answers come back through showDetail,
 * showRecommend, refreshCartNum and showCartNum. Each cart change, and each return to the screen,
 * re-reads this product's count and the total from the server instead of changing cartCount
 * locally.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.DetailRecommendAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.BottomBarBean;
import com.calvolor.cvs.bean.DetailBean;
import com.calvolor.cvs.bean.DetailRecommendBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.bean.ShopCartNumBean;
import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.DetailContract;
import com.calvolor.cvs.contract.MainContract;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.glide.GlideImageLoader;
import com.calvolor.cvs.presenter.DetailPresenter;
import com.calvolor.cvs.presenter.MainPresenter;
import com.calvolor.cvs.presenter.ShopCartPresenter;
import com.calvolor.cvs.util.BadgeViewUtil;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.ShareUtil;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.NoScrollListView;
import com.calvolor.cvs.widget.ScrollBridgeWebView;
import com.calvolor.cvs.widget.ScrollViewContainer;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情, opened with the "productId" extra. Shows the product (getProductDetail), its
 * recommendations and an H5 description; the stepper adds to or takes from the cart and the
 * count is read back from the detail. A product whose status is not "1" shows the off-shelf page.
 */
public class GoodsDetailActivity extends BaseActivity implements DetailContract.View, ShopCartContract.View, MainContract.View {

    /**
     * Shop page of a product, the link a share carries.
     */
    private static final String SHARE_URL = "http://wechat.shop.example/#/goodsDetail/";

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.detail_banner)
    Banner detailBanner;
    @BindView(R.id.tv_list3_price)
    TextView price;
    @BindView(R.id.tv_list3_deprecated)
    TextView activePrice;
    @BindView(R.id.ll_detail_goods_info)
    LinearLayout llDetailGoodsInfo;
    @BindView(R.id.ll_detail_active)
    LinearLayout llDetailActive;
    @BindView(R.id.tv_detail_date)
    TextView tvDetailDate;
    @BindView(R.id.tv_detail_date_name)
    TextView tvDetailDateName;
    @BindView(R.id.tv_detail_tip)
    TextView tvDetailTip;
    @BindView(R.id.tv_detail_tip_name)
    TextView tvDetailTipName;
    @BindView(R.id.tv_product_com)
    TextView tvProductCom;
    @BindView(R.id.tv_product_com_name)
    TextView tvProductComName;
    @BindView(R.id.rv_detail_recommend)
    RecyclerView detailRecommend;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.ohm_slogan)
    LinearLayout ohmSlogan;
    @BindView(R.id.ll_recommend_layout)
    View recommendLayout;
    @BindView(R.id.rl_recommend_title_layout)
    View recommendTitle;
    @BindView(R.id.rl_recommend_title_layout_only)
    View recommendTitleOnly;
    @BindView(R.id.detail_banner_only)
    Banner detailBannerOnly;
    @BindView(R.id.tv_list3_price_only)
    TextView priceOnly;
    @BindView(R.id.tv_list3_deprecated_only)
    TextView activePriceOnly;
    @BindView(R.id.ll_detail_goods_info_only)
    LinearLayout llDetailGoodsInfoOnly;
    @BindView(R.id.ll_detail_active_only)
    LinearLayout llDetailActiveOnly;
    @BindView(R.id.tv_goods_name_only)
    TextView goodsNameOnly;
    @BindView(R.id.lv_active_list_only)
    NoScrollListView noScrollListViewOnly;
    @BindView(R.id.tv_detail_date_only)
    TextView tvDetailDateOnly;
    @BindView(R.id.tv_detail_date_only_name)
    TextView tvDetailDateOnlyName;
    @BindView(R.id.tv_product_com_only)
    TextView tvProductComOnly;
    @BindView(R.id.tv_product_com_only_name)
    TextView tvProductComOnlyName;
    @BindView(R.id.tv_detail_tip_only)
    TextView tvDetailTipOnly;
    @BindView(R.id.tv_detail_tip_only_name)
    TextView tvDetailTipOnlyName;
    @BindView(R.id.rv_detail_recommend_only)
    RecyclerView detailRecommendOnly;
    @BindView(R.id.ll_recommend_layout_only)
    View recommendLayoutOnly;
    @BindView(R.id.bwv_h5_detail)
    ScrollBridgeWebView bwvH5Detail;
    @BindView(R.id.tv_detail_cart_number)
    TextView cartNumber;
    @BindView(R.id.tv_goods_name)
    TextView goodsName;
    @BindView(R.id.ib_detail_cart_sub)
    ImageButton cartSub;
    @BindView(R.id.ib_detail_cart_add)
    ImageButton cartAdd;
    @BindView(R.id.iv_detail_shop_cart)
    ImageView shopCart;
    @BindView(R.id.iv_detail_back)
    ImageView mIvDetailBack;
    @BindView(R.id.lv_active_list)
    NoScrollListView noScrollListView;
    @BindView(R.id.ll_detail_control)
    View detailControl;
    @BindView(R.id.tv_stock_unable)
    View stockUnable;
    @BindView(R.id.sv_bottom)
    ScrollView bottomView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.empty_bt_button)
    Button empty_bt_button;
    @BindView(R.id.only_up)
    View onlyUp;
    @BindView(R.id.svc_layout)
    ScrollViewContainer allView;
    @BindView(R.id.rl_tool)
    RelativeLayout rl_tool;

    private Unbinder unbinder;
    /**
     * Id from the "productId" extra, used for every detail, cart and share call; it is null if the
     * extra is absent.
     */
    private String productId;
    /**
     * Last detail received; null until the first answer arrives, and the add and share clicks do
     * nothing while it is null.
     */
    private DetailBean detailBean;
    /**
     * This product's count in the cart, as last read from the server.
     */
    private int cartCount;
    private DetailPresenter detailPresenter;
    private ShopCartPresenter shopCartPresenter;
    private MainPresenter mainPresenter;
    /**
     * Both recommend adapters share this list and it is refilled in place, so one notify per
     * adapter updates both pages.
     */
    private final List<DetailRecommendBean> recommendList = new ArrayList<DetailRecommendBean>();
    private DetailRecommendAdapter recommendAdapter;
    private DetailRecommendAdapter recommendAdapterOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding must come after setContentView and before initView, because every bound field is
        // null until this call.
        unbinder = ButterKnife.bind(this);
        productId = getIntent().getStringExtra("productId");
        detailPresenter = new DetailPresenter(this);
        shopCartPresenter = new ShopCartPresenter(this, this);
        mainPresenter = new MainPresenter(this);
        // initView runs before the requests: it gives the detail presenter the error view manager
        // that showDetail later hides, and it creates the adapters that showRecommend notifies.
        initView();
        detailPresenter.getDetail(productId);
        detailPresenter.getRecommendList(productId);
        mainPresenter.showCartNum();
    }

    private void initView() {
        // The error view sits below the title bar and is shown as loading at once; its retry
        // reloads only the detail, not the recommendations.
        ErrorViewManager errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        detailPresenter.getDetail(productId);
                    }
                })
                .create();
        errorViewManager.showLoadingView();
        detailPresenter.setErrorViewManager(errorViewManager);
        detailBanner.setImageLoader(new GlideImageLoader());
        detailBannerOnly.setImageLoader(new GlideImageLoader());
        // One listener serves both lists. A tapped recommendation opens a new detail screen on top
        // of this one; this screen stays in the back stack and re-reads its counts in onRestart
        // when it comes back.
        DetailRecommendAdapter.OnItemClickListener onRecommendClick = new DetailRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String recommendId) {
                Intent intent = new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class);
                intent.putExtra("productId", recommendId);
                startActivity(intent);
            }
        };
        recommendAdapter = new DetailRecommendAdapter(recommendList);
        recommendAdapter.setOnItemClickListener(onRecommendClick);
        detailRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        detailRecommend.setAdapter(recommendAdapter);
        recommendAdapterOnly = new DetailRecommendAdapter(recommendList);
        recommendAdapterOnly.setOnItemClickListener(onRecommendClick);
        detailRecommendOnly.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        detailRecommendOnly.setAdapter(recommendAdapterOnly);
    }

    /**
     * Back from the cart or another product: the counts may have changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The product count comes back through refreshCartNum(DetailBean) and the total through
        // showCartNum.
        detailPresenter.refreshCartNum(productId);
        mainPresenter.showCartNum();
    }

    @Override
    public void showDetail(DetailBean bean) {
        // Stored before the status check, so later clicks see this detail even when the off-shelf
        // page is shown.
        detailBean = bean;
        detailPresenter.getErrorViewManager().hideView();
        // Any status other than "1", including null, shows the off-shelf page and returns, leaving
        // every other view as it was.
        if (!"1".equals(bean.status)) {
            ll_empty.setVisibility(View.VISIBLE);
            return;
        }
        ll_empty.setVisibility(View.GONE);
        // An H5 description gets the two-page layout; without one the single page is enough.
        boolean hasH5 = !TextUtils.isEmpty(bean.graphicDescription);
        allView.setVisibility(hasH5 ? View.VISIBLE : View.GONE);
        onlyUp.setVisibility(hasH5 ? View.GONE : View.VISIBLE);
        if (hasH5) {
            // A description starting with "http" is loaded as a page; anything else is rendered as
            // an HTML string with no base URL.
            if (bean.graphicDescription.startsWith("http")) {
                bwvH5Detail.loadUrl(bean.graphicDescription);
            } else {
                bwvH5Detail.loadDataWithBaseURL(null, bean.graphicDescription, "text/html", "utf-8", null);
            }
        }
        // Both layouts get the same data; only the visibility chosen above decides which one the
        // user sees.
        showGoods(bean, detailBanner, goodsName, price, activePrice, llDetailActive, noScrollListView);
        showGoods(bean, detailBannerOnly, goodsNameOnly, priceOnly, activePriceOnly, llDetailActiveOnly, noScrollListViewOnly);
        showRow(tvDetailDateName, tvDetailDate, "保质期", bean.expirationDate);
        showRow(tvDetailDateOnlyName, tvDetailDateOnly, "保质期", bean.expirationDate);
        showRow(tvDetailTipName, tvDetailTip, "储存条件", bean.storageCondition);
        showRow(tvDetailTipOnlyName, tvDetailTipOnly, "储存条件", bean.storageCondition);
        showRow(tvProductComName, tvProductCom, "品牌", bean.brand);
        showRow(tvProductComOnlyName, tvProductComOnly, "品牌", bean.brand);
        // A stock that is not a number counts as 1, so the stepper stays shown. Only a parsed
        // value of zero or less, e.g. "0" or "-2", hides the stepper and shows the out-of-stock
        // note.
        boolean soldOut = parseCount(bean.stock, 1) <= 0;
        detailControl.setVisibility(soldOut ? View.GONE : View.VISIBLE);
        stockUnable.setVisibility(soldOut ? View.VISIBLE : View.GONE);
        // The cart count comes in the same detail, so the stepper is set here without a separate
        // request.
        refreshCartNum(bean);
    }

    /**
     * Same price rule as the recommend rows: an activity price is shown with the regular price
     * struck through beside it.
     */
    private void showGoods(DetailBean bean, Banner banner, TextView name, TextView priceView, TextView oldPriceView,
                           LinearLayout activeLayout, NoScrollListView activeList) {
        // A null image list leaves the banner showing what it had before.
        if (bean.proImg != null) {
            banner.update(bean.proImg);
        }
        name.setText(TextAssert.assertText(bean.productName));
        // Example: activityPrice "9.9" with price "12" shows "¥9.9" with "¥12" struck through
        // beside it; an empty or null activityPrice shows "¥12" alone and hides the old-price
        // view.
        if (!TextUtils.isEmpty(bean.activityPrice)) {
            priceView.setText("¥".concat(bean.activityPrice));
            oldPriceView.setText("¥".concat(TextAssert.assertText(bean.price)));
            oldPriceView.getPaint().setStrikeThruText(true);
            oldPriceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setText("¥".concat(TextAssert.assertText(bean.price)));
            oldPriceView.setVisibility(View.GONE);
        }
        // Each promotion becomes one row such as 【tag】name. With no promotions the active block is
        // hidden, but the list still gets an empty adapter, so rows from an earlier detail are
        // cleared.
        List<String> promotions = new ArrayList<String>();
        if (bean.promotionList != null) {
            for (DetailBean.PromotionList promotion : bean.promotionList) {
                promotions.add("【" + TextAssert.assertText(promotion.promotionTag) + "】" + TextAssert.assertText(promotion.name));
            }
        }
        activeLayout.setVisibility(promotions.isEmpty() ? View.GONE : View.VISIBLE);
        activeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, promotions));
    }

    /**
     * Label and value are shown or hidden together. An empty or null value hides both, e.g. a
     * product with no brand loses the brand row. The text is set either way.
     */
    private void showRow(TextView nameView, TextView valueView, String name, String value) {
        int visibility = TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE;
        nameView.setVisibility(visibility);
        valueView.setVisibility(visibility);
        nameView.setText(name);
        valueView.setText(value);
    }

    /**
     * Returns otherwise for null or non-numeric text such as "" or "3.0". Each caller picks its
     * own fallback, which decides how an unknown value behaves there.
     */
    private int parseCount(String count, int otherwise) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    @Override
    public void showRecommend(List<DetailRecommendBean> recommendBeans) {
        // Cleared first, so a null or empty answer hides both recommend blocks instead of keeping
        // the previous items.
        recommendList.clear();
        if (recommendBeans != null) {
            recommendList.addAll(recommendBeans);
        }
        int visibility = recommendList.isEmpty() ? View.GONE : View.VISIBLE;
        recommendLayout.setVisibility(visibility);
        recommendLayoutOnly.setVisibility(visibility);
        recommendAdapter.notifyDataSetChanged();
        recommendAdapterOnly.notifyDataSetChanged();
    }

    /**
     * Only the cart count of the fresh detail is used here.
     */
    @Override
    public void refreshCartNum(DetailBean bean) {
        // An unparsable or null cart number reads as 0. At 0 the minus button is INVISIBLE rather
        // than GONE, so it keeps its place in the layout.
        cartCount = parseCount(bean.cartNumber, 0);
        cartNumber.setText(String.valueOf(cartCount));
        cartSub.setVisibility(cartCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.ib_detail_cart_sub, R.id.ib_detail_cart_add, R.id.iv_detail_shop_cart, R.id.iv_detail_back,
            R.id.empty_bt_button, R.id.iv_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_detail_cart_sub:
                // The minus button is hidden at a count of 0, so this is only reached with a
                // positive count as last read; the new count arrives through refreshShopCart.
                shopCartPresenter.subProduct(productId);
                break;
            case R.id.ib_detail_cart_add:
                if (detailBean == null) {
                    break;
                }
                // The cart may not hold more than the stock.
                if (cartCount >= parseCount(detailBean.stock, Integer.MAX_VALUE)) {
                    showToast("库存不足");
                    break;
                }
                // cartCount is not changed here; it changes only when the server's count comes
                // back through refreshCartNum.
                shopCartPresenter.addProduct(productId, null);
                break;
            case R.id.iv_detail_shop_cart:
                startActivity(new Intent(this, ShopCarActivity.class));
                break;
            case R.id.iv_detail_back:
            // The off-shelf page's button closes the screen the same way back does.
            case R.id.empty_bt_button:
                finish();
                break;
            case R.id.iv_detail_share:
                if (detailBean != null) {
                    // The first product image, if there is one, goes with the share; the link is
                    // the shop page URL followed by this product's id.
                    String image = detailBean.proImg != null && !detailBean.proImg.isEmpty() ? detailBean.proImg.get(0) : null;
                    ShareUtil.share(this, SHARE_URL + productId, detailBean.productName, detailBean.description, image);
                }
                break;
        }
    }

    // ShopCartContract.View: a cart change reloads this product's count and the cart total.
    @Override
    public void refreshShopCart(View v) {
        detailPresenter.refreshCartNum(productId);
        mainPresenter.showCartNum();
    }

    /**
     * These cart and payment callbacks stay empty because this screen only asks the cart presenter
     * to add or remove one product.
     */
    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {
    }

    @Override
    public void refreshComplete(long i) {
    }

    @Override
    public void shopAddrInfo(ShopAddressBean shopAddressBean) {
    }

    @Override
    public void paySuccess() {
    }

    @Override
    public void payFalied() {
    }

    // MainContract.View: only the cart total is asked for here.
    @Override
    public void showCartNum(ShopCartNumBean shopCartNumBean) {
        // The total is written to the shared Values field, drawn as a badge on the cart icon and
        // posted as a RefreshShopCartNumEvent for any subscribers.
        Values.SHOP_CART_NUM = shopCartNumBean.totalNum;
        BadgeViewUtil.initBadgeView(this, shopCart, 0, 0, shopCartNumBean.totalNum);
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
    }

    /**
     * Left empty: this screen requests only the cart total from the main presenter.
     */
    @Override
    public void showIndexAction(SplashBean bean) {
    }

    @Override
    public void showBottomBarInfo(List<BottomBarBean> bean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter created in onCreate is unsubscribed here; a presenter added there needs
        // the same call.
        unbinder.unbind();
        detailPresenter.unSubscribe();
        mainPresenter.unSubscribe();
        shopCartPresenter.unSubscribe();
    }
}
