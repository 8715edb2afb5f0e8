/*
 * Shows a page of product categories. It reads a title, floor and position ids and two colors from
 * the launching Intent, then asks ActivePresenter for the page data. When the data arrives in
 * getActive, it builds a banner header, a horizontal category strip and a vertical product list.
 * One LifePreferenceScrollAdapter backs two strips: one inside a list header and one pinned at the
 * top in rl_life. Scrolling the main list moves the selection in both strips, and tapping a
 * category jumps the main list to it. MainPresenter supplies the cart badge count, and
 * ShopCartPresenter adds products and calls back into refreshShopCart.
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
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.custom.MyLayoutManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：生活偏好页面
 */
public class DailyLifeActivity extends BaseActivity implements ActiveContract.View, MainContract.View, ShopCartContract.View {
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.life_recyclerView)
    LRecyclerView lifeRecyclerView;
    @BindView(R.id.rl_life)
    RelativeLayout rl_life;
    @BindView(R.id.life_recyclerViewGrid)
    RecyclerView life_recyclerViewGrid;
    @BindView(R.id.rl_shop_car_num)
    RelativeLayout rl_shop_car_num;
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.iv_num)
    ImageView ivNum;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    /**
     * Shared by both horizontal strips, so a selection set from the main list's scroll position
     * and one notifyDataSetChanged redraw the pinned strip and the header strip together.
     */
    LifePreferenceScrollAdapter lifePreferenceGridAdapter;
    ActivePresenter activePresenter;
    ShopCartPresenter shopCartPresenter;
    MainPresenter mainPresenter;
    LifePreferenceAdapter lifePreferenceAdapter;
    /**
     * lRecyclerViewAdapter wraps lifePreferenceAdapter so the banner header and the strip header
     * come before the category rows; the code treats category index i as main list position i + 3.
     */
    LRecyclerViewAdapter lRecyclerViewAdapter,lRecyclerViewScrollAdapter;
    /**
     * title, floorId, positionId, color and anchorFontColor are overwritten in getData from the
     * Intent extras, and Bundle.getString gives null for any extra that is absent.
     */
    private  String title="";
    private String floorId="";
    private String positionId="";
    private String tempCartId="";
    /**
     * Background color text for the lists, taken with or without a leading '#'; null or the
     * literal text "null" means white.
     */
    private String color="";
    /**
     * Passed to the strip adapter together with the category names.
     */
    private  String anchorFontColor="";
    ErrorViewManager errorViewManager;
    RecyclerView life_recyclerViewScroll;
    Banner banner;
    View headerViewScroll;
    View headerView;
    /**
     * 第一个可见项的索引
     */
    private int firstPosition;
    /**
     * 最后一个可见项的索引
     */
    private int lastPosition;

    private int move;
    /**
     * Horizontal offsets measured on a category tap; half of left minus right is the scroll
     * applied to both strips.
     */
    private int right;
    private int left;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_life);
        // Binding must follow setContentView so that the @BindView fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        // The empty and retry handlers both repeat the same getActive request with the ids that
        // getData read.
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setEmptyViewRes(R.drawable.icon_empty_search_err)
                .setDescription("暂无相关活动").setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView errorView) {
                                activePresenter.getActive(floorId,positionId);
                    }
                }).setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView errorView) {
                                activePresenter.getActive(floorId,positionId);
                    }
                })
                .create();
        // getData runs first and shows the loading view. The presenters are created before any
        // request is made, so the callbacks into this view have targets. An exception is printed
        // and the page stays as it was left.
        try{
                getData();
                activePresenter = new ActivePresenter(this);
                shopCartPresenter = new ShopCartPresenter(this, this);
                mainPresenter = new MainPresenter(this);
                // The error view manager is given to the presenter before the first request.
                activePresenter.setErrorViewManager(errorViewManager);
                mainPresenter.showCartNum();
                // The result is delivered to getActive on this activity.
                activePresenter.getActive(floorId,positionId);
        }catch (Exception e){
                e.printStackTrace();
        }
    }

    /**
     * Reads the page parameters and applies the title and the list background. Intent.getExtras
     * returns null for an Intent with no extras; the getString call then throws, the exception is
     * caught, and the title is not set.
     */
    private void getData() {
        try{
            errorViewManager.showLoadingView();
            Intent intent = getIntent();
            Bundle bundle=intent.getExtras();
            title=bundle.getString("title");
            floorId=bundle.getString("floorId");
            positionId=bundle.getString("positionId");
            color=bundle.getString("color");
            anchorFontColor=bundle.getString("anchorFontColor");
            // A non-null color other than "null" becomes a GradientDrawable background; otherwise
            // the list is white.
            if(color!=null&&(!"null".equals(color))){
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(parseListColor());
                lifeRecyclerView.setBackgroundDrawable(gd);
            }else {
                lifeRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            titleBarTvTitle.setText(title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Parses color: a null color or "null" gives white. A leading '#' is optional: "FF8800" and
     * "#FF8800" both parse to the same value.
     */
    private int parseListColor() {
        if (color == null || "null".equals(color)) {
            return getResources().getColor(R.color.white);
        }
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, and the
        // callers' catch blocks absorb it.
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
    /**
     * 获取滚动的距离
     */
    private int getScollYDistance() {
        // Estimates the list's vertical scroll offset by assuming every row is as tall as the
        // first visible one. Example: first visible position 2, row height 300 and top -50 give 2
        // * 300 + 50 = 650.
        LinearLayoutManager layoutManager = (LinearLayoutManager) lifeRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // 获取显示出来的最上方的itemview的高度
        int itemHeight = firstVisiableChildView.getHeight();
        // 返回一个滚动的距离
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
    private int mDistance=0;
    /**
     * Banner header height, read on the first scroll where it is still zero, because a view has no
     * height before layout.
     */
    private int mHeaderViewHeight=0;
    @Override
    public void getActive(final ActiveBean data) {
        try{
            //获取主RecyclerView
            final LinearLayoutManager mainLinearLayoutManager = new MyLayoutManager(this);
            ArrayList<String> categoryNames = new ArrayList<>();
            // Category names are kept in list order, so a strip index equals the category index.
            for (int i = 0; i < data.getCategoryList().size(); i++) {
                categoryNames.add(data.getCategoryList().get(i).getCategoryName());
            }
            //顶部的横向的RecyclerView跟随置底的横向的RecyclerView事件触发
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // These calls accept the color with or without a leading '#', as getData does.
            life_recyclerViewGrid.setBackgroundColor(parseListColor());
            life_recyclerViewGrid.setLayoutManager(linearLayoutManager);
            // The same adapter instance is set on life_recyclerViewScroll further down.
            lifePreferenceGridAdapter = new LifePreferenceScrollAdapter(DailyLifeActivity.this,categoryNames,anchorFontColor);
            life_recyclerViewGrid.setAdapter(lifePreferenceGridAdapter);
            // The banner header is the first of the two list headers.
            headerView = getLayoutInflater().inflate(R.layout.life_preference_header, null);
            headerView.setBackgroundColor(parseListColor());
            banner = (Banner)headerView.findViewById(R.id.life_preference_banner);
            banner.setImageLoader(new GlideImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {

                    // Each banner entry is cast to String and loaded with a placeholder drawable.
                    ImageLoadUtils.loadImage(context, (String) path, imageView,R.drawable.bg_banner_loading_750_520);
                }
            });
            headerViewScroll=getLayoutInflater().inflate(R.layout.life_preference_header_list, null);
            headerViewScroll.setBackgroundColor(parseListColor());
            life_recyclerViewScroll=(RecyclerView)headerViewScroll.findViewById(R.id.life_recyclerViewScroll);
            // When isShowAnchor is "0", the in-list strip, ivNum and the cart button are hidden;
            // any other value shows them.
            if(data.getIsShowAnchor().equals("0")){
                life_recyclerViewScroll.setVisibility(View.GONE);
                ivNum.setVisibility(View.GONE);
                rl_shop_car_num.setVisibility(View.GONE);
            }else {
                life_recyclerViewScroll.setVisibility(View.VISIBLE);
                ivNum.setVisibility(View.VISIBLE);
                rl_shop_car_num.setVisibility(View.VISIBLE);
            }
            life_recyclerViewScroll.setBackgroundColor(parseListColor());
            //置底的RecyclerView
            final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            life_recyclerViewScroll.setLayoutManager(linearLayoutManager1);
            life_recyclerViewScroll.setAdapter(lifePreferenceGridAdapter);
            // Tapping a category scrolls both strips by the same amount and jumps the main list to
            // that category's rows.
            lifePreferenceGridAdapter.setOnViewClickListener(new LifePreferenceScrollAdapter.OnViewClickListener() {
                @Override
                public void onItemClick(int position, String data) {
                    // Offsets are measured in whichever strip is on screen: the pinned one when
                    // rl_life is visible, otherwise the one in the header.
                    if(rl_life.getVisibility()==View.VISIBLE){
                        //获取第一个可见item的索引
                        firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        //获取最后一效性item的索引
                        lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // getChildAt takes an index among the attached children, so the adapter
                        // position is shifted by the first visible position. Example: a tap on
                        // position 5 with first visible 3 reads child 2.
                        left = life_recyclerViewGrid.getChildAt(position - firstPosition).getLeft();
                        //获得指定项右边的距离
                        right = life_recyclerViewGrid.getChildAt(lastPosition - position).getLeft();
                    }else {
                        //获取第一个可见item的索引
                        firstPosition = linearLayoutManager1.findFirstVisibleItemPosition();
                        //获取最后一效性item的索引
                        lastPosition = linearLayoutManager1.findLastVisibleItemPosition();
                        left = life_recyclerViewScroll.getChildAt(position - firstPosition).getLeft();
                        //获得指定项右边的距离
                        right = life_recyclerViewScroll.getChildAt(lastPosition - position).getLeft();
                    }
                    // Both strips scroll by the same amount so that they stay aligned. Example:
                    // left 400 and right 100 scroll each strip by 150 px.
                    life_recyclerViewScroll.scrollBy((left - right) / 2, 0);
                    life_recyclerViewGrid.scrollBy((left - right) / 2, 0);
                    // Category i sits at main position i + 3, after the header rows, and offset 0
                    // puts it at the top of the list.
                    mainLinearLayoutManager.scrollToPositionWithOffset(position + 3, 0);
                }
            });
            //Banner 轮播图
            banner.update(data.getBannerList());
            //商品列表
            lifeRecyclerView.setLayoutManager(mainLinearLayoutManager);
            lifePreferenceAdapter = new LifePreferenceAdapter(this,data.getCategoryList(),color);
            lRecyclerViewAdapter= new LRecyclerViewAdapter(lifePreferenceAdapter);
            lRecyclerViewAdapter.addHeaderView(headerView);
            lRecyclerViewAdapter.addHeaderView(headerViewScroll);
            // Pull-to-refresh is off; the data loads once in onCreate, or again through the empty
            // and retry handlers.
            lifeRecyclerView.setPullRefreshEnabled(false);
            lifeRecyclerView.setAdapter(lRecyclerViewAdapter);
            lifeRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
                @Override
                public void onScrollUp() {

                }

                @Override
                public void onScrollDown() {

                }

                @Override
                public void onScrolled(int distanceX, int distanceY) {
                    // With isShowAnchor "0", every scroll event hides the strip, ivNum and the
                    // cart button again.
                    if(data.getIsShowAnchor().equals("0")){
                        life_recyclerViewScroll.setVisibility(View.GONE);
                        ivNum.setVisibility(View.GONE);
                        rl_shop_car_num.setVisibility(View.GONE);
                    }else {
                        int mCurrentPosition = getScollYDistance();
                        if (mHeaderViewHeight <= 0) {
                            mHeaderViewHeight = headerView.getHeight();
                        }
                        //根据滚动距离显示或隐藏顶部的横向列表
                        if (life_recyclerViewScroll.getHeight() * 2 <= mCurrentPosition &&
                                mCurrentPosition<= life_recyclerViewScroll.getHeight() * 3) {
                            rl_life.setVisibility(View.VISIBLE);
                        } else {
                            if (mCurrentPosition <= mHeaderViewHeight * 2) {
                                rl_life.setVisibility(View.GONE);
                            } else {
                                rl_life.setVisibility(View.VISIBLE);
                            }
                        }
                        int mainFirstPosition = mainLinearLayoutManager.findFirstVisibleItemPosition();
                        int lastPostion = mainLinearLayoutManager.findLastVisibleItemPosition();
                        // Both strips follow the last visible main row, shifted back by 3 for the
                        // header rows and clamped at 0.
                        life_recyclerViewScroll.smoothScrollToPosition(Math.max(0, lastPostion - 3));
                        life_recyclerViewGrid.smoothScrollToPosition(Math.max(0, lastPostion - 3));
                        // The selection follows the first visible main row. With two or fewer
                        // adapter items, only positions 3 and 4 change it, to indices 0 and 1.
                        // Otherwise positions 1 and 2 both select 0, and any other position p
                        // selects p - 3.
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
                        // Redraws both strips with the new selection.
                        lifePreferenceGridAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onScrollStateChanged(int state) {

                }
            });
            // The loading view is hidden only after the list is fully set up.
            errorViewManager.hideView();
            lifePreferenceAdapter.setOnViewClickListener(new LifePreferenceAdapter.OnViewClickListener() {
                @Override
                public void onItemClick(int position, ActiveBean.CategoryListBean.ProductListBean data) {
                    System.out.println("productId"+data.getProductId());
                    // productType "2" opens ElectronicRechargeCardActivity with extras parsed from
                    // appLink; any other type opens GoodsDetailActivity with the product id as a
                    // string.
                    if(data.getProductType().equals("2")){
                        Intent intent = new Intent(DailyLifeActivity.this,ElectronicRechargeCardActivity.class);
                        // Drops the first 11 characters, splits the rest on '&', skips the first
                        // piece and turns each later key=value piece into a string extra. Example:
                        // "x&a=1&b=2" gives a=1 and b=2; a piece without '=' is ignored.
                        String appLink = data.getAppLink().substring(11,data.getAppLink().length());
                        System.out.println(appLink);
                        String[] split1 = appLink.split("\\&");
                        if (split1.length > 1){
                            for (int i = 1; i < split1.length; i++){
                                String[] split2 = split1[i].split("\\=");
                                if (split2.length > 1){
                                    intent.putExtra(split2[0],split2[1]);
                                }
                            }
                        }
                        DailyLifeActivity.this.startActivity(intent);
                    }else {
                        Intent intent = new Intent(DailyLifeActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("productId", String.valueOf(data.getProductId()));
                        startActivity(intent);
                    }
                }

                @Override
                public void onIvAddClick(int position, ActiveBean.CategoryListBean.ProductListBean data, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, ImageView iv_productAdd, ImageView iv_productDel, TextView tv_productNum, ImageView iv_good_imag) {
                    //添加购物车
                    shopCartPresenter.addProduct(String.valueOf(data.getProductId()), iv_good_imag);
                    if (data.getStock() <= 0) {

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {

    }

    @Override
    public void refreshShopCart(View ivNum) {
        // Runs after a product is added: it refetches the badge count, then casts the passed view
        // to ImageView and animates it between rl and rl_shop_car_num.
        mainPresenter.showCartNum();
        AnimationUtil.addCart(DailyLifeActivity.this, (ImageView) ivNum, rl, rl_shop_car_num);
    }

    @Override
    public void refreshComplete(long currentTimeMillis) {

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
        // Writes the count into the static Values.SHOP_CART_NUM and draws it as a badge on the
        // cart button.
        Values.SHOP_CART_NUM = shopCartNumBean.totalNum;
        BadgeViewUtil.initBadgeView(DailyLifeActivity.this, rl_shop_car_num, 12, 10, shopCartNumBean.totalNum);
    }
    @OnClick({R.id.title_bar_iv_back, R.id.rl_shop_car_num, R.id.iv_other})
    public void onViewClicked(View view) {
        // iv_other is bound to this handler but has no case here, so a tap on it does nothing.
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
}
