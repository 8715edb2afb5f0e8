/*
 * Drives the home screen: it gets a location fix, asks the presenter for the nearest shop and then
 * the home feed, and shows that feed in a pull-to-refresh RecyclerView whose title bar changes
 * with scroll distance. Location results, EventBus events and the error view's retry button all
 * lead to the same presenter calls (getNearShopInfo, getNearShop, getHomeInfo), and the presenter
 * answers through the HomeContract.View callbacks here. The member code dialog comes from a chain
 * of presenter calls: member code, then growth score, then balance. Each success callback starts
 * the next, so userCode, integralNum and balanceNum are filled before showCode runs. A shake
 * listener that starts the same chain is registered only while the fragment is resumed and not
 * hidden.
 */
package com.calvolor.cvs.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.HomeAdapter;
import com.calvolor.cvs.adapter.HomeHotViewAdapter;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.NearShopBean;
import com.calvolor.cvs.bean.OutOfShopBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.HomeContract;
import com.calvolor.cvs.event.HomeOutOfEvent;
import com.calvolor.cvs.event.InitShopPointEvent;
import com.calvolor.cvs.event.OnSelectAddressEvent;
import com.calvolor.cvs.event.RefreshLocationEvent;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.event.RefreshShopEvent;
import com.calvolor.cvs.event.ShowAddCartAnimationEvent;
import com.calvolor.cvs.presenter.HomePresenter;
import com.calvolor.cvs.ui.activity.LocationActivity1;
import com.calvolor.cvs.ui.activity.LoginActivity;
import com.calvolor.cvs.ui.activity.SearchActivity;
import com.calvolor.cvs.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.cvs.util.BarCodeUtil;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.DialogUtils;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.LocationHandler;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.util.MemberCodeUtil;
import com.calvolor.cvs.util.NetWorkHelper;
import com.calvolor.cvs.util.SchemeUtil;
import com.calvolor.cvs.util.SensorManagerUtil;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.CustomDialog;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.MemberCodeDialog;
import com.calvolor.cvs.widget.RichPtrFrameLayout;
import com.calvolor.cvs.widget.custom.AutoPollRecyclerView;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.content.HeaderValues;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view side of HomeContract and as the click listener for the buttons of the
 * location-permission dialog, which onClick routes.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View, View.OnClickListener {

    @BindView(R.id.iv_serach_icon)
    ImageView mIvSerachIcon;
    @BindView(R.id.pf_p2r)
    RichPtrFrameLayout mPfP2r;
    @BindView(R.id.msv_scrollview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_text_middle)
    TextView mTvTitleTextMiddle;
    private HomePresenter mHomePresenter;
    private HomeAdapter mHomeAdapter;
    private LocationHandler locationHandler;

    /**
     * Screen height in pixels; a third of it is the scroll distance over which the title bar fades
     * between its two looks.
     */
    private float heightPixels;
    private GradientDrawable background;
    /**
     * Stays -1 until initView reads the real status bar height, which is then used for the title
     * bar padding and the pull-down fade divisor.
     */
    private int statusBarHeight = -1;
    /**
     * Title Y captured on the first layout pass; until then it is 0, so the pull fade divides by
     * the status bar height alone.
     */
    private float mTvTitleTextMiddleY;
    /**
     * Guards the global-layout listener so only the first layout pass records mTvTitleTextMiddleY.
     */
    private boolean isFirst = true;
    /**
     * True while the scroll is inside the first third of the screen height; going false makes the
     * bar fully opaque once.
     */
    private boolean isTitleInMiddle = true;
    private Drawable mTitleBackground;
    /**
     * Latest fade factor from initTitleBarAnimator: 1 at the top, falling toward 0 as the scroll
     * nears a third of the screen height.
     */
    private float alpha = 1;
    /**
     * userCode, integralNum and balanceNum are filled in order by the member code chain and read
     * together by showCode.
     */
    private String userCode;
    private MemberCodeDialog dialog;
    private String integralNum;
    private String balanceNum;
    private ValueAnimator mAnimator1;
    /**
     * Running sum of every dy reported by the list, used as its approximate vertical offset from
     * the top.
     */
    private int mScrolledYDistance;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;

    @BindView(R.id.iv_serach_text)
    TextView mIvSearchText;

    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.iv_user_text)
    TextView mIvUserText;

    /**
     * Both user views open the member code (or login), the three search views open search, and the
     * centered location title opens the address picker.
     */
    @OnClick({R.id.iv_user_icon, R.id.iv_serach_icon, R.id.tv_title_text_middle, R.id.iv_serach_text,R.id.iv_user_text, R.id.tv_serach_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_icon:
            case R.id.iv_user_text:
                showUserDialog();
                break;
            case R.id.iv_serach_icon:
            case R.id.iv_serach_text:
            case R.id.tv_serach_bar:
                startActivity(new Intent(mActivity,SearchActivity.class));
                break;
            case  R.id.tv_title_text_middle:
                Intent intent = new Intent(mActivity, LocationActivity1.class);
                startActivity(intent);
                break;
        }
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Last successful fix, kept as strings; an empty longitude tells the retry handler that no
     * location has been obtained yet.
     */
    private String latitude;
    private String longitude;
    private String address;
    private ErrorViewManager errorViewManager;

    @Override
    public void initView() {
        // The retry button picks its action from the current state. With no fix yet it either
        // locates again (permission granted) or prompts about permission. With a fix it repeats
        // the nearby-shop request for those coordinates.
        errorViewManager = new ErrorViewManager.Builder(this)
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView v) {
                        if (TextUtils.isEmpty(longitude)) {
                            // Checks fine location permission for this process and package; the
                            // result decides between locating again and showing the prompt.
                            boolean isHaveLocation = PermissionChecker.checkPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid(), ContextUtil.getPackageName()) == PermissionChecker.PERMISSION_GRANTED;
                            if (isHaveLocation) {
                                getLocationInfo();
                            } else {
                                v.setControlView();
                                // The dialog is created once and reused; only the reuse branch
                                // calls show() here, and the first time it comes straight from
                                // createCommonDialog.
                                if (locationDialog == null) {
                                    locationDialog = DialogUtils.createCommonDialog(R.layout.dialog_location_layout, getContext(), DensityUtil.getScreenWidth(getContext()) * 4 / 5, 0);
                                } else {
                                    locationDialog.show();
                                }
                                // Both buttons route to this fragment's onClick, which dismisses
                                // the dialog after handling either one.
                                locationDialog.findViewById(R.id.setting).setOnClickListener(HomeFragment.this);
                                locationDialog.findViewById(R.id.addr).setOnClickListener(HomeFragment.this);
                            }
                        } else {
                            mHomePresenter.getNearShopInfo(longitude, latitude,"", getContext());
                        }
                    }
                })
                .create();
        // The loading view covers the page until refreshComplete hides it or a location failure
        // swaps in the error view.
        errorViewManager.showLoadingView();
        mHomePresenter.setErrorViewManager(errorViewManager);
        // Starts the first fix; its callback requests the nearby shop, so the feed loads with no
        // user action.
        getLocationInfo();
        mPfP2r.initOHHomeHeader();
        // When a pull is released short of the refresh threshold, no refresh runs and
        // refreshComplete never restores the title items; this puts their alpha back to 1.
        mPfP2r.setPtrIndicator(new PtrIndicator() {
            @Override
            public void onRelease() {
                super.onRelease();
                if (!isOverOffsetToRefresh()) {
                    mTvTitleTextMiddle.setAlpha(1);
                    mIvSerachIcon.setAlpha(1);
                    mIvUserIcon.setAlpha(1);
                }
            }

            @Override
            public void onUIRefreshComplete() {
                super.onUIRefreshComplete();
            }
        });
        heightPixels = DensityUtil.getScreenHeight(mActivity);
        statusBarHeight = DensityUtil.getStatusBarHeight(mActivity);
        // The title bar takes a solid primary-colour drawable held in mTitleBackground at alpha 0,
        // so it starts transparent and initTitleBarAnimator only has to change that alpha.
        mRlTitleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTitleBackground = mRlTitleBar.getBackground();
        mTitleBackground.setAlpha(0);
        mRlTitleBar.setBackgroundDrawable(mTitleBackground);
        ViewTreeObserver vto = mTvTitleTextMiddle.getViewTreeObserver();
        // The title's Y is only valid after layout, so it is read in the first layout callback and
        // later passes are ignored through isFirst.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirst) {
                    isFirst = false;
                    mTvTitleTextMiddleY = mTvTitleTextMiddle.getY();
                }
            }
        });
        mPfP2r.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no shop id, a pull reruns the whole locate-then-shop chain; otherwise only
                // the home feed for the current shop is fetched.
                if (HeaderValues.SHOP_ID==null){
                    getLocationInfo();
                }else {

                    mHomePresenter.getHomeInfo();
                }


            }

            // Called repeatedly while pulling, so it also serves as a progress hook. Example:
            // status bar 60, title Y 40, content pulled to 50 gives alpha 1 - 50/100 = 0.5; a pull
            // of 100 px hides the items fully.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Fade the title bar items out while the content is pulled down
                mTvTitleTextMiddle.setAlpha(1 - content.getY() / (statusBarHeight + mTvTitleTextMiddleY));
                mIvSerachIcon.setAlpha(1 - content.getY() / (statusBarHeight + mTvTitleTextMiddleY));
                mIvUserIcon.setAlpha(1 - content.getY() / (statusBarHeight + mTvTitleTextMiddleY));
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
        // A refresh triggers once the pull reaches 80% of the header height.
        mPfP2r.setRatioOfHeaderHeightToRefresh(0.8f);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
     @Override
     public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
         super.onScrolled(recyclerView, dx, dy);
         // dy is signed, so the total drops again when scrolling back up.
         mScrolledYDistance = mScrolledYDistance + dy;
         initTitleBarAnimator(mScrolledYDistance);
     }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The flash-sale row gets its slide-in only once the list has settled, and only if
                // it was captured off-screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (mViewItem != null ) {

                        // Slide the flash-sale row in from the right edge once scrolling stops
                        ObjectAnimator slideIn = ObjectAnimator.ofFloat(mViewItem,"x",new float[]{DensityUtil.getScreenWidth(mActivity),0}).setDuration(500);
                        // While the row slides in, once its x drops below 20 px it scrolls its own
                        // list toward position 4; the listener added below scrolls it back to 0
                        // when that scroll stops.
                        slideIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mViewItem !=null && mViewItem.getX() < 20) {
                                    mViewItem.smoothScrollToPosition(4);
                                }
                            }
                        });
                        slideIn.start();
                        // Clearing isNeedScroll keeps later attachments of the row from parking it
                        // off-screen again, so the slide-in plays once per fragment instance.
                        isNeedScroll = false;
                        // After the first idle state mViewItem becomes null, so this listener does
                        // nothing on later scrolls.
                        mViewItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewItem != null) {
                                    mViewItem.smoothScrollToPosition(0);
                                    mViewItem = null;
                                }
                            }
                        });
                    }

                }
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Tag 15 marks the row holding the flash-sale list
                if (view.getTag() != null && (int)view.getTag() == 15) {
                    if (isNeedScroll) {
                        mViewItem = view.findViewById(R.id.rrv_flash_sale);
                        // Parks the row at the right screen edge so the slide-in after scrolling
                        // stops starts from off-screen.
                        mViewItem.setX(DensityUtil.getScreenWidth(mActivity));
                    }
                    LogUtils.e("view attach");
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.getTag() != null && (int)view.getTag() == 15) {
                    // Dropping the reference on detach keeps the idle handler from animating a row
                    // that is no longer on screen.
                    mViewItem = null;
                    LogUtils.e("view remove");
                }
            }
        });

        initTitleBarPosition();
    }

    private void initTitleBarPosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitleBar.getLayoutParams();
        // The height grows by the status bar height and the same amount becomes top padding, so
        // the bar's content sits below the status bar.
        layoutParams.height = mActivity.getResources().getDimensionPixelSize(R.dimen.app_bar_height) + statusBarHeight;
        mRlTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mRlTitleBar.setLayoutParams(layoutParams);
    }

    private boolean isChange;
    private CustomDialog locationDialog;
    /**
     * Two separate thresholds apply. One third of the bar's height swaps the icon buttons for
     * their text forms, and one third of the screen height drives the fades. Example with
     * heightPixels 1800: y = 300 gives alpha 1 - 300/600 = 0.5 and newAlpha 127, so the bar
     * drawable gets 128 and the title pill gets 0.
     */
    private void initTitleBarAnimator(int y) {

        // isChange makes each swap run once per crossing rather than on every scroll event.
        if (y >= mRlTitleBar.getHeight() / 3 && !isChange) {
            isChange = true;
            mIvSerachIcon.setVisibility(View.GONE);
            mIvSearchText.setVisibility(View.VISIBLE);
            mIvUserText.setVisibility(View.VISIBLE);
            mIvUserIcon.setVisibility(View.GONE);

        } else if (y < mRlTitleBar.getHeight() / 3 && isChange) {
            mIvSearchText.setVisibility(View.GONE);
            mIvSerachIcon.setVisibility(View.VISIBLE);
            mIvUserIcon.setVisibility(View.VISIBLE);
            mIvUserText.setVisibility(View.GONE);
            isChange = false;
        }


        if (y < heightPixels / 3) {
            // y is an int but heightPixels is a float, so this is float division and alpha changes
            // smoothly instead of in steps.
            alpha = 1 - y / (heightPixels / 3);
            int newAlpha = (int) (255 * alpha);
            // The title's background must be a GradientDrawable or this cast throws.
            background = (GradientDrawable) mTvTitleTextMiddle.getBackground();
            // Below 0.8, which is past a fifth of the fade distance, the pill is hidden and the
            // bar shows. Otherwise the bar stays clear and the pill fades with newAlpha.
            if (alpha < 0.8) {
                mTitleBackground.setAlpha(255 - newAlpha);
                background.setAlpha(0);
                mTvTitleTextMiddle.setTextColor(getResources().getColor(R.color.text_fff_color));
                mTvTitleTextMiddle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_location, 0, R.drawable.icon_drop_down_white, 0);
                mIvSerachIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_search));
                mRlTitleBar.setBackgroundDrawable(mTitleBackground);

            } else {
                mTitleBackground.setAlpha(0);
                background.setAlpha(newAlpha);
                mTvTitleTextMiddle.setTextColor(getResources().getColor(R.color.text_fff_color));
                mTvTitleTextMiddle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_location, 0, R.drawable.icon_drop_down_white, 0);
                mIvSerachIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_search));
                mRlTitleBar.setBackgroundDrawable(mTitleBackground);
            }
            // Re-arms the flag so the opaque-bar step below runs again the next time the threshold
            // is crossed.
            if (!isTitleInMiddle) {
                isTitleInMiddle = true;
                mTvTitleTextMiddle.setVisibility(View.VISIBLE);
            }

        } else {
            // Past a third of the screen height the bar becomes fully opaque, once per crossing
            // thanks to isTitleInMiddle.
            if (isTitleInMiddle) {
                isTitleInMiddle = false;
                mTitleBackground.setAlpha(255);
                mRlTitleBar.setBackgroundDrawable(mTitleBackground);
                if (mAnimator1 != null ) {
                    mAnimator1 = null;
                }
            }
        }
    }

    @Override
    public void afterInject() {
        // Both objects must exist before initView, which calls the presenter and getLocationInfo.
        mHomePresenter = new HomePresenter(this);
        locationHandler = new LocationHandler(mActivity);
    }

    private void getLocationInfo() {
        // Each call registers a new listener and starts a fix. The callback destroys the location
        // client after the first result, success or failure, so every retry, refresh or
        // RefreshLocationEvent calls this again.
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
               // Error code 0 means the fix succeeded; the coordinates are stored as strings both
               // in this fragment and in the static Values fields.
               if (aMapLocation.getErrorCode() == 0) {
                   latitude = String.valueOf(aMapLocation.getLatitude());
                   longitude = String.valueOf(aMapLocation.getLongitude());
                   Values.SHOP_POINT = aMapLocation.getPoiName();
                   Values.CITY = aMapLocation.getCity();
                   Values.longitude = longitude;
                   Values.latitude = latitude;
                   mTvTitleTextMiddle.setText(Values.SHOP_POINT);
                   address = aMapLocation.getAddress();
                   // Passes the POI name as the address name for the nearby-shop lookup, then
                   // posts an event that onRefreshShopPoint here also receives.
                   mHomePresenter.getNearShopInfo(longitude, latitude, aMapLocation.getPoiName(), getContext());
                   EventBus.getDefault().post(new InitShopPointEvent());
               } else {
                   // On failure the stored shop point becomes the failure message and the page
                   // shows the error view whose retry handler initView set up.
                   Values.SHOP_POINT = "定位失败,请重试";
                   errorViewManager.showPageErrorView("定位失败请重试");
               }
                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshShopEvent event) {
        // "shop" means a shop was picked directly, so only the cart count, address subscribers and
        // feed are refreshed. Any other type means a place was picked and a nearby shop must be
        // looked up first.
        String selectType = event.selectType;
        if (TextUtils.equals("shop", selectType)) {
            EventBus.getDefault().post(new RefreshShopCartNumEvent());
            EventBus.getDefault().post(new OnSelectAddressEvent());
            mHomePresenter.getHomeInfo();

        } else {
            showLoadingView();
            String longitude;
            String latitude;
            // An address bean, when present, takes precedence over the coordinates carried on the
            // event itself.
            if (event.addressBean != null) {
                longitude = event.addressBean.getLongitude();
            } else {
                longitude = event.longitude;
            }
            if (event.addressBean != null) {
                latitude = event.addressBean.getLatitude();
            } else {
                latitude = event.latitude;
            }
            mHomePresenter.getNearShop(longitude, latitude,event.addressName, getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshShopPoint(InitShopPointEvent event) {
        // Values.SHOP_POINT is set before this event is posted, so the title shows the latest
        // point.
        mTvTitleTextMiddle.setText(Values.SHOP_POINT);
    }

    /**
     * Same lookup as the address branch of onRefreshData, but with coordinates taken straight from
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshShopPoint(HomeOutOfEvent event) {
        showLoadingView();
        String longitude = event.longitude;
        String latitude = event.latitude;

        mHomePresenter.getNearShop(longitude, latitude,event.addressName, getContext());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshShopPoint(RefreshLocationEvent event) {
        getLocationInfo();
    }

    @Override
    public void showHomeInfo(List<HomeBean> homeBeanList) {
        initAdapter(homeBeanList);
    }

    /**
     * The adapter and its listeners are built once; later feeds only replace the list and redraw
     * everything, so click handling carries over across refreshes.
     */
    private void initAdapter(List<HomeBean> homeBeanList) {
        if (mHomeAdapter == null) {
            mHomeAdapter = new HomeAdapter(getContext(), homeBeanList, this);
            mHomeAdapter.setOnHomeItemClickListener(new HomeAdapter.OnHomeItemClickListener() {
                @Override
                public void onItemIsActivityClick(HomeBean.HomePosition mHomePosition) {
                    // Banner and activity clicks both resolve to an app link that SchemeUtil
                    // handles.
                    String appLink = mHomePosition.getAppLink();
                    SchemeUtil.parseLink(getContext(),appLink);
                }

                @Override
                public void onItemIsActivityClick(String appLink) {
                    SchemeUtil.parseLink(getContext(),appLink);
                }
            });
            mHomeAdapter.setOnClickGoodsListener(new HomeHotViewAdapter.OnClickGoodsListener() {
                @Override
                public void onItemClick(HomeBean.HomePosition homePosition) {
                    String appLink = homePosition.getAppLink();
                    SchemeUtil.parseLink(getContext(),appLink);
                }

                @Override
                public void addShopCar(HomeBean.HomePosition homePosition, View v) {
                    // The tapped view goes to the presenter with the product id and comes back in
                    // addShopCarSuccess.
                    mHomePresenter.addProduct(homePosition.getProductId(), v);
                }

                @Override
                public void subShopCar(HomeBean.HomePosition homePosition) {
                    mHomePresenter.subProduct(homePosition.getProductId());
                }
            });

            mRecyclerView.setAdapter(mHomeAdapter);

        } else {
            mHomeAdapter.setHomeBeanList(homeBeanList);
            mHomeAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void showAddressInfo(NearShopBean locationBean) {
    }


    @Override
    public void addShopCarSuccess(View v) {
        // Posts the cart-count refresh with its true flag and the add-to-cart animation event
        // carrying the tapped view as its source.
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        EventBusHelper.post(new ShowAddCartAnimationEvent(v));
    }


    /**
     * Example: if 600 ms have passed since currentTime, finishing the header is delayed by 900 ms;
     * after 2000 ms it runs at once.
     */
    @Override
    public void refreshComplete(long currentTime) {
        // The loading or error view is hidden even when no pull refresh is active; the header work
        // below only applies during a refresh.
        errorViewManager.hideView();
        if (mPfP2r != null && mPfP2r.isRefreshing()) {
            long endTime = System.currentTimeMillis();
            // Keep the refresh header visible for at least 1.5 seconds
            if (endTime - currentTime < 1500) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Finishing the custom header and resetting alpha undoes the fade that
                        // checkCanDoRefresh applied while pulling.
                        mPfP2r.getMyHeaderView().launchMan(mPfP2r);
                        mTvTitleTextMiddle.setAlpha(1);
                        mIvSerachIcon.setAlpha(1);
                        mIvUserIcon.setAlpha(1);
                    }
                }, 1500 - (endTime - currentTime));
            } else {
                mPfP2r.getMyHeaderView().launchMan(mPfP2r);
                mTvTitleTextMiddle.setAlpha(1);
                mIvSerachIcon.setAlpha(1);
                mIvUserIcon.setAlpha(1);
            }
        }


    }

    private boolean isNeedScroll = true;
    /**
     * Used here only for postDelayed in refreshComplete; handleMessage adds nothing to the base
     * behaviour.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private AutoPollRecyclerView mViewItem;
    /**
     * Mirrors visibility from onHiddenChanged so onResume does not restart the shake listener for
     * a hidden fragment.
     */
    private boolean isShow = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
        if (hidden) {
            stopSensorManager();
        } else {
            startSensorManager();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShow) {
            startSensorManager();
        }
    }

    private void startSensorManager() {
        // Shaking the phone opens the member code when logged in
        SensorManagerUtil.start(getActivity(), new SensorManagerUtil.OnShakeListener() {
            @Override
            public void onShake() {
                // A shake is ignored when logged out or while the member dialog is showing, so
                // repeated shakes don't stack requests.
                if (SharedPreferencesUtil.isLogin(getActivity()) && (dialog == null || !dialog.isShowing()))
                    mHomePresenter.getMemberCode();
            }
        });
    }

    private void stopSensorManager() {
        SensorManagerUtil.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the start in onResume, keeping the sensor listener off while the fragment is
        // in the background.
        stopSensorManager();
    }

    /**
     * Logged-in users start the member-code chain; everyone else is sent to login.
     */
    public void showUserDialog() {
        if (SharedPreferencesUtil.isLogin(getActivity())) {
            mHomePresenter.getMemberCode();
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    @Override
    public void getMemberCodeSuccess(Object code) {
        // First step of the chain: store the code, then fetch the growth score by the login phone.
        userCode = code.toString();
        mHomePresenter.getMemberValue(SharedPreferencesUtil.getLoginPhone(getContext()));
    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue value) {

        // Second step: keep the score as text for the dialog and request the balance.
        integralNum = String.valueOf(value.getScore());
        mHomePresenter.getMemberBalance();
    }

    @Override
    public void showOutOfNearShop(List<OutOfShopBean> object) {

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean balance) {

        // Final step: with code, score and balance set, the dialog can be shown.
        balanceNum = balance.getBalance();
        try {
            showCode(userCode);
        } catch (Exception e) {
        }
    }

    /**
     * Reuses a single dialog instance; each call redraws both the barcode and a square QR code,
     * sized by the dp180dp dimension, from the same code.
     */
    private void showCode(final String code) {
        try {
            if (dialog == null) {
                dialog = new MemberCodeDialog(getActivity());
            }
            dialog.setBarCodeBitmap(BarCodeUtil.createOneQRCode(code));
            dialog.setUserCode(code);
            dialog.setHeadUrl(SharedPreferencesUtil.getUserHeadInfo(getActivity()));
            // An empty value leaves whatever the dialog showed before.
            if (!TextUtils.isEmpty(integralNum)) {
                dialog.setIntegralNum(integralNum);
            }
            if (!TextUtils.isEmpty(balanceNum)) {
                dialog.setBalanceNum(balanceNum);
            }
            int w = (int) getResources().getDimension(R.dimen.dp180dp);
            dialog.setQRCodeBitmap(ScanCodeUtils.createImage(code, w, w, null));
            dialog.setOnCloseClickListener(new MemberCodeDialog.onCloseClickListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRefreshClick() {
                    // Online, a refresh dismisses the dialog and reruns the whole chain. Offline,
                    // this method is called again with a new code, keeping the previous score and
                    // balance.
                    if (NetWorkHelper.isNetworkConnected(getActivity())) {
                        dialog.dismiss();
                        mHomePresenter.getMemberCode();
                    } else {
                        // Offline: build the code locally from the stored user code, salt and length
                        dialog.dismiss();
                        // The stored user code must parse as a long for the offline code to be
                        // built.
                        showCode(MemberCodeUtil.encrypt(SharedPreferencesUtil.getDynamicSalt(getActivity()), SharedPreferencesUtil.getDynamicLength(getActivity()), Long.parseLong(SharedPreferencesUtil.getUserCode(getActivity()))));
                    }
                }
            });

            dialog.show();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last fade factor computed while scrolling; it is 1 before any scroll.
     */
    public float getAlpha() {
        return alpha;
    }

    /**
     * Handles the location dialog buttons: setting opens this app's system details page in a new
     * task and addr opens the address picker; in both cases the dialog is then dismissed.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.setting:
                Intent mIntent = new Intent();
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI with this app's name targets this app's own settings page.
                mIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                getContext().startActivity(mIntent);
                break;
            case R.id.addr:
                Intent intent = new Intent(mActivity, LocationActivity1.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
    }
}
