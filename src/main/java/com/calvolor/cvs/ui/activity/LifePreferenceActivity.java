/*
 * Shows a banner and a categorized product list for one floor and position. The intent supplies
 * the title, IDs and colors, ActivePresenter fetches an ActiveBean, and getActive builds a banner
 * header, horizontal category anchors and the category rows from it. One anchor adapter drives two
 * strips: one sits inside the list header, and one is pinned in rl_life. The scroll listener shows
 * the pinned strip once the list has scrolled past the banner. Anchor taps scroll the list, list
 * scrolling moves and highlights the anchors, and add-to-cart goes through ShopCartPresenter while
 * MainPresenter feeds the cart badge.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.LifePreferenceAdapter;
import com.calvolor.cvs.adapter.LifePreferenceScrollAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.ActiveBean;
import com.calvolor.cvs.bean.BottomBarBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.bean.ShopCartNumBean;
import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.ActiveContract;
import com.calvolor.cvs.contract.MainContract;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.glide.GlideImageLoader;
import com.calvolor.cvs.presenter.ActivePresenter;
import com.calvolor.cvs.presenter.MainPresenter;
import com.calvolor.cvs.presenter.ShopCartPresenter;
import com.calvolor.cvs.util.AnimationUtil;
import com.calvolor.cvs.util.BadgeViewUtil;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.custom.MyLayoutManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class LifePreferenceActivity extends BaseActivity implements ActiveContract.View, MainContract.View, ShopCartContract.View {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.iv_num)
    ImageView ivNum;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    /**
     * Banner header, inflated in getActive; its measured height is the scroll threshold for
     * showing rl_life.
     */
    View headerView;
    /**
     * Second list header, holding the in-list anchor strip life_recyclerViewScroll.
     */
    View headerViewScroll;
    /**
     * Pinned anchor strip inside rl_life; it shares lifePreferenceGridAdapter with
     * life_recyclerViewScroll, so a selection change shows in both.
     */
    @BindView(R.id.life_recyclerViewGrid)
    RecyclerView life_recyclerViewGrid;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_shop_car_num)
    RelativeLayout rl_shop_car_num;
    @BindView(R.id.life_recyclerView)
    LRecyclerView lifeRecyclerView;
    /**
     * Container of the pinned strip; its visibility decides which strip's layout manager an anchor
     * tap measures.
     */
    @BindView(R.id.rl_life)
    RelativeLayout rl_life;
    RecyclerView life_recyclerViewScroll;
    private String title = "";
    private String floorId = "";
    private String positionId = "";
    private String tempCartId = "";
    /**
     * Raw background color from the intent, with or without '#'; null or the string "null" means
     * white, as parsed by bgColor.
     */
    private String color = "";
    private String anchorFontColor = "";
    LifePreferenceAdapter lifePreferenceAdapter;
    /**
     * One adapter instance bound to both anchor strips.
     */
    LifePreferenceScrollAdapter lifePreferenceGridAdapter;
    ActivePresenter activePresenter;
    MainPresenter mainPresenter;
    ShopCartPresenter shopCartPresenter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    LRecyclerViewAdapter lRecyclerViewScrollAdapter;
    /**
     * Scratch values written by each anchor tap: the visible range of the strip being measured and
     * two child left edges.
     */
    private int firstPosition;
    private int lastPosition;
    private int left;
    private int right;
    Banner banner;
    /**
     * Sum of every dy reported since the scroll listener was added; for example, scrolls of 250
     * and 400 give 650.
     */
    private int mDistance = 0;// 总距离值
    /**
     * Read lazily from headerView in the scroll listener until it is non-zero, because the header
     * has no height before layout.
     */
    private int mHeaderViewHeight = 0;// 头部高度
    ErrorViewManager errorViewManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_preference);
        ButterKnife.bind(this);
        // Built before getData because getData shows its loading view; both the empty action and
        // the retry action re-request the same floor and position.
        errorViewManager=new ErrorViewManager.Builder(this).isBelowTitleBar(true).setRetryText("重试").setEmptyViewRes(R.drawable.icon_empty_search_err).setDescription("暂无相关活动").setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
            @Override
            public void onClick(EmptyView emptyView) {
                activePresenter.getActive(floorId,positionId);
            }
        }).setOnRetryListener(new EmptyView.OnRetryClickListener() {
            @Override
            public void onClick(EmptyView emptyView) {
                activePresenter.getActive(floorId,positionId);
            }
        }).create();
        // Presenters are created after getData so that floorId and positionId are filled before
        // the first request; any exception is printed and the screen stays in whatever state it
        // reached.
        try {
            getData();
            activePresenter = new ActivePresenter(this);
            shopCartPresenter = new ShopCartPresenter(this, this);
            mainPresenter = new MainPresenter(this);
            // Attached before getActive so the request can drive the loading, empty and retry
            // views.
            activePresenter.setErrorViewManager(errorViewManager);
            mainPresenter.showCartNum();
            activePresenter.getActive(floorId,positionId);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getData() {
        try {
            errorViewManager.showLoadingView();
            Intent intent = getIntent();
            // If getExtras returns null, the exception is caught below, leaving the fields at
            // their empty defaults and the title unset.
            Bundle bundle = intent.getExtras();
            title = bundle.getString("title");
            floorId = bundle.getString("floorId");
            positionId = bundle.getString("positionId");
            color = bundle.getString("color");
            anchorFontColor = bundle.getString("anchorFontColor");
            // The literal string "null" is treated like a missing color and gives white.
            if (color != null && !"null".equals(color)) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(bgColor());
                lifeRecyclerView.setBackgroundDrawable(gd);
            } else {
                lifeRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            titleBarTvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getActive(ActiveBean data) {
        try {
            // MyLayoutManager lays out the main list; the scroll listener reads its visible
            // positions.
            LinearLayoutManager mainLinearLayoutManager = new MyLayoutManager(this);
            ArrayList<String> categoryNames = new ArrayList<>();
            // One anchor label per category, in category order, so anchor index i matches category
            // i.
            for (int i = 0; i < data.getCategoryList().size(); i++) {
                categoryNames.add(data.getCategoryList().get(i).getCategoryName());
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LifePreferenceActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置 recyclerview 布局方式为横向布局
            life_recyclerViewGrid.setBackgroundColor(bgColor());
            // 设置布局管理器
            life_recyclerViewGrid.setLayoutManager(linearLayoutManager);
            lifePreferenceGridAdapter = new LifePreferenceScrollAdapter(LifePreferenceActivity.this, categoryNames, anchorFontColor);
            // 设置adapter
            life_recyclerViewGrid.setAdapter(lifePreferenceGridAdapter);
            headerView = getLayoutInflater().inflate(R.layout.life_preference_header, null);
            headerView.setBackgroundColor(bgColor());
            banner = (Banner) headerView.findViewById(R.id.life_preference_banner);
            //设置图片加载方式
            banner.setImageLoader(new GlideImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    ImageLoadUtils.loadImage(context,(String) path, imageView, R.drawable.bg_banner_loading_750_520);
                }
            });
            headerViewScroll = getLayoutInflater().inflate(R.layout.life_preference_header_list, null);
            headerViewScroll.setBackgroundColor(bgColor());
            life_recyclerViewScroll = (RecyclerView) headerViewScroll.findViewById(R.id.life_recyclerViewScroll);
            // Any value other than "0" shows the in-list strip, ivNum and the cart button; a null
            // flag makes equals throw, and the outer catch prints it.
            if (data.getIsShowAnchor().equals("0")) {//锚点是否显示
                life_recyclerViewScroll.setVisibility(View.GONE);
                ivNum.setVisibility(View.GONE);
                rl_shop_car_num.setVisibility(View.GONE);
            } else {
                life_recyclerViewScroll.setVisibility(View.VISIBLE);
                ivNum.setVisibility(View.VISIBLE);
                rl_shop_car_num.setVisibility(View.VISIBLE);
            }
            life_recyclerViewScroll.setBackgroundColor(bgColor());
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(LifePreferenceActivity.this);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置 recyclerview 布局方式为横向布局
            life_recyclerViewScroll.setLayoutManager(linearLayoutManager1);
            life_recyclerViewScroll.setAdapter(lifePreferenceGridAdapter);
            // Registered once on the shared adapter, so taps in either strip land here.
            lifePreferenceGridAdapter.setOnViewClickListener(new LifePreferenceScrollAdapter.OnViewClickListener() {
                // 锚点点击
                @Override
                public void onItemClick(int position, String data) {
                    // Measures whichever strip is on screen: the pinned one when rl_life is
                    // visible, otherwise the in-list one.
                    if (rl_life.getVisibility() == View.VISIBLE) {
                        //当前屏幕所看到的子项position中最后一个Item的位置
                        firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // left is the tapped child's left edge and right is the left edge of child
                        // lastPosition - position, both indexed from the first visible child. Both
                        // strips then scroll horizontally by half the difference; for example,
                        // left 300 and right 100 scroll by 100px.
                        left = life_recyclerViewGrid.getChildAt(position - firstPosition).getLeft();
                        right = life_recyclerViewGrid.getChildAt(lastPosition - position).getLeft();
                    } else {
                        //当前屏幕所看到的子项position中最后一个Item的位置
                        firstPosition = linearLayoutManager1.findFirstVisibleItemPosition();
                        lastPosition = linearLayoutManager1.findLastVisibleItemPosition();
                        left = life_recyclerViewScroll.getChildAt(position - firstPosition).getLeft();
                        right = life_recyclerViewScroll.getChildAt(lastPosition - position).getLeft();

                    }

                    LogUtils.e("smoothScrollToPosition : " + position + "3");
                    life_recyclerViewScroll.scrollBy((left - right) / 2, 0);
                    life_recyclerViewGrid.scrollBy((left - right) / 2, 0);
                    // The target adds 3 to the category index, the same offset the scroll listener
                    // subtracts when turning a list position back into an anchor index.
                    lifeRecyclerView.smoothScrollToPosition(position + 3);
                }
            });
            // Banner entries are cast to String by the image loader above, so each entry must be a
            // URL string.
            banner.update(data.getBannerList());
            lifeRecyclerView.setLayoutManager(mainLinearLayoutManager);
            lifePreferenceAdapter = new LifePreferenceAdapter(LifePreferenceActivity.this, data.getCategoryList(), color);
            lRecyclerViewAdapter = new LRecyclerViewAdapter(lifePreferenceAdapter);
            // Header order is the banner first, then the in-list anchor strip, ahead of the
            // category rows.
            lRecyclerViewAdapter.addHeaderView(headerView);
            lRecyclerViewAdapter.addHeaderView(headerViewScroll);
            lifeRecyclerView.setPullRefreshEnabled(false);
            lifeRecyclerView.setAdapter(lRecyclerViewAdapter);
            lifeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Header height is captured on the first scroll after layout; while it is
                    // still 0, any non-negative distance shows rl_life.
                    if (mHeaderViewHeight <= 0) { // 获取头部高度
                        mHeaderViewHeight = headerView.getHeight();
                    }
                    //1. 更新滑动距离
                    mDistance += dy;
                    // Example: with a 600px header, the pinned strip appears after 650px of
                    // scrolling and hides again once the distance drops below 600.
                    if (mDistance >= mHeaderViewHeight) {
                        rl_life.setVisibility(View.VISIBLE);
                    } else {
                        rl_life.setVisibility(View.GONE);
                    }
                    int mainFirstPosition = mainLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastPostion = mainLinearLayoutManager.findLastVisibleItemPosition();
                    // Both strips scroll to the anchor three before the last visible list row,
                    // clamped at 0: last visible 2 gives 0, and last visible 7 gives 4.
                    life_recyclerViewScroll.smoothScrollToPosition(Math.max(0, lastPostion - 3));
                    life_recyclerViewGrid.smoothScrollToPosition(Math.max(0, lastPostion - 3));
                    System.out.println("lifePreferenceAdapter.getItemCount() === " + (lifePreferenceAdapter.getItemCount()));
                    System.out.println("mainFirstPosition === " + mainFirstPosition);
                    // Maps the first visible list position to an anchor index. With at most two
                    // category rows, only positions 3 and 4 select anchors 0 and 1. Otherwise,
                    // positions 1 and 2 both select anchor 0 and any other position p selects p -
                    // 3, so 5 selects anchor 2.
                    if (lifePreferenceAdapter.getItemCount() <= 2) {
                        if (mainFirstPosition == 3) {
                            lifePreferenceGridAdapter.updateSelect(mainFirstPosition - 3);
                        }
                        if (mainFirstPosition == 4) {
                            lifePreferenceGridAdapter.updateSelect(mainFirstPosition - 3);
                        }

                    } else {
                        if (mainFirstPosition == 1) {
                            lifePreferenceGridAdapter.updateSelect(mainFirstPosition - 1);
                        } else if (mainFirstPosition == 2) {
                            lifePreferenceGridAdapter.updateSelect(mainFirstPosition - 2);

                        } else {
                            lifePreferenceGridAdapter.updateSelect(mainFirstPosition - 3);
                        }
                    }

                    // Redraws both strips, since they share this adapter.
                    lifePreferenceGridAdapter.notifyDataSetChanged();
                }
            });
            // Reached only if every step above succeeded; an earlier exception leaves the loading
            // view showing.
            errorViewManager.hideView();
            lifePreferenceAdapter.setOnViewClickListener(new LifePreferenceAdapter.OnViewClickListener() {
                @Override
                public void onItemClick(int position, ActiveBean.CategoryListBean.ProductListBean data) {
                    System.out.println("productId" + String.valueOf(data.getProductId()));
                    // Product type "2" opens the recharge-card screen with parameters taken from
                    // appLink; every other type opens goods detail by product ID.
                    if (data.getProductType().equals("2")) {//跳转充值卡页面
                        Intent intent = new Intent(LifePreferenceActivity.this, ElectronicRechargeCardActivity.class);
                        // Drops the first 11 characters of appLink, splits the rest on '&' and
                        // skips the first segment. Each later segment with at least two
                        // '='-separated parts becomes a String extra, so a rest of "x&a=1&b" adds
                        // only a=1. A link shorter than 11 characters makes substring throw.
                        String str = data.getAppLink().substring(11, data.getAppLink().length());
                        System.out.println(str);
                        String[] spl = str.split("&");
                        if (spl.length > 1) {
                            for (int i = 1; i < spl.length; i++) {
                                String[] purl = spl[i].split("=");//按各参数分开
                                if (purl.length > 1)//变量名=参数
                                {
                                    intent.putExtra(purl[0], purl[1]);
                                }
                            }
                        }
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(LifePreferenceActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("productId", String.valueOf(data.getProductId()));
                        startActivity(intent);
                    }
                }

                @Override
                public void onIvAddClick(int position, ActiveBean.CategoryListBean.ProductListBean data, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, ImageView iv_productAdd, ImageView iv_productDel, TextView tv_productNum, ImageView iv_good_imag) {
                    // Sends the product ID together with its image view to ShopCartPresenter.
                    shopCartPresenter.addProduct(String.valueOf(data.getProductId()), iv_good_imag);
                    if (data.getStock() <= 0) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /** Parses color: a null color or "null" gives white, and a leading '#' is optional. */
    private int bgColor() {
        if (color == null || "null".equals(color)) {
            return getResources().getColor(R.color.white);
        }
        // Example: "FF8800" becomes "#FF8800". An unparseable value makes Color.parseColor throw
        // IllegalArgumentException, which the callers' catch blocks print.
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    @OnClick({R.id.title_bar_iv_back, R.id.rl_shop_car_num, R.id.iv_other})
    public void onViewClicked(View view) {
        // iv_other is also routed here but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.rl_shop_car_num:
                Intent intent = new Intent(getContext(), ShopCarActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Contract callbacks this screen does not use are left empty.
     */
    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {
    }

    @Override
    public void refreshShopCart(View view) {
        // Re-fetches the cart count for the badge, then passes the given view, cast to ImageView,
        // to AnimationUtil.addCart together with rl and the cart button.
        mainPresenter.showCartNum();
        AnimationUtil.addCart(this, (ImageView) view, rl, rl_shop_car_num);
    }

    @Override
    public void refreshComplete(long currentTime) {

    }

    @Override
    public void shopAddrInfo(ShopAddressBean addressBean) {
    }

    @Override
    public void paySuccess() {
    }

    @Override
    public void payFalied() {
    }

    @Override
    public void showBottomBarInfo(List<BottomBarBean> bottomBarBeen) {
    }

    @Override
    public void showIndexAction(SplashBean bean) {
    }

    @Override
    public void showCartNum(ShopCartNumBean shopCartNumBean) {
        // Stores the total in the shared Values.SHOP_CART_NUM and redraws the badge on the cart
        // button.
        Values.SHOP_CART_NUM = shopCartNumBean.totalNum;
        BadgeViewUtil.initBadgeView(this, rl_shop_car_num, 12, 10, shopCartNumBean.totalNum);
    }
}
