/*
 * Lets the user pick a location when the home screen cannot serve the current one. A pager holds
 * two pages, chosen by an address tab and a shop tab. On start, a one-shot location request fills
 * in the shown address and stores city and coordinates in the shared Values fields. The re-locate
 * button runs a second one-shot request; on success it updates those shared fields and
 * HeaderValues.VENDORID, posts HomeOutOfEvent and InitShopPointEvent, and closes the screen. The
 * screen subscribes to EventBus from initView until onDestroy, so a FinishActEvent posted
 * elsewhere can also close it. The HomeContract.View callbacks from HomePresenter are empty here.
 */
package com.calvolor.cvs.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.HomeOutOfViewPagerAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.NearShopBean;
import com.calvolor.cvs.bean.OutOfShopBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.HomeContract;
import com.calvolor.cvs.event.FinishActEvent;
import com.calvolor.cvs.event.HomeOutOfEvent;
import com.calvolor.cvs.event.InitShopPointEvent;
import com.calvolor.cvs.presenter.HomePresenter;
import com.calvolor.cvs.util.LocationHandler;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.cvs.widget.custom.MyViewPager;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeOutOfActivity extends BaseActivity implements HomeContract.View {

    private static final int REQUEST_CODE = 0;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_address_line)
    ImageView ivAddressLine;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.iv_shop_line)
    ImageView ivShopLine;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.tv_shop_out_of)
    TextView tvShopOutOf;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_re_location)
    TextView tvReLocation;
    @BindView(R.id.rl_shop_address)
    LinearLayout rlShopAddress;
    @BindView(R.id.vp_main)
    MyViewPager vpMain;
    HomeOutOfViewPagerAdapter homeOutOfViewPagerAdapter;
    @BindView(R.id.rl_tool)
    RelativeLayout rlTool;
    @BindView(R.id.rl_wrapper)
    RelativeLayout rlWrapper;
    private PopupWindow popupWindow;
    private LocationHandler locationHandler;
    /**
     * Coordinates are kept as decimal strings made by String.valueOf from the location doubles,
     * for example 31.2304 becomes "31.2304", because Values and the events take strings.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String address;//地址
    private String city;
    private HomePresenter mHomePresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.out_of_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Registers with EventBus first, so finish events are received even while the first location
     * request is pending. onDestroy undoes the registration.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        locationHandler = new LocationHandler(this);
        getLocationInfo();
        mHomePresenter = new HomePresenter(this);

        homeOutOfViewPagerAdapter = new HomeOutOfViewPagerAdapter(getSupportFragmentManager(), getContext());
        vpMain.setAdapter(homeOutOfViewPagerAdapter);
        // A limit of 2 keeps both pages alive when the user switches between the address and shop
        // tabs.
        vpMain.setOffscreenPageLimit(2);
        vpMain.setCurrentItem(HomeOutOfViewPagerAdapter.VIEW_FIRST);
        // The starting page matches the address tab, which is the tab that rl_address highlights.
        homeOutOfViewPagerAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rl_address, R.id.rl_shop, R.id.tv_re_location})
    public void onViewClicked(View view) {
        // The two tab branches mirror each other: the chosen tab gets the primary colour and a
        // visible underline, the other gets grey text and a transparent underline, and then the
        // pager moves to the matching page.
        switch (view.getId()) {
            case R.id.rl_address:
                tvAddress.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivAddressLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tvShop.setTextColor(getResources().getColor(R.color.grey_66));
                ivShopLine.setBackgroundColor(getResources().getColor(R.color.trans));
                vpMain.setCurrentItem(HomeOutOfViewPagerAdapter.VIEW_FIRST);
                break;
            case R.id.rl_shop:
                tvAddress.setTextColor(getResources().getColor(R.color.grey_66));
                ivAddressLine.setBackgroundColor(getResources().getColor(R.color.trans));
                tvShop.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivShopLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                vpMain.setCurrentItem(HomeOutOfViewPagerAdapter.VIEW_SECOND);
                break;
            case R.id.tv_re_location:
                showLoadingView();
                // Each press makes a new listener on the shared LocationHandler. The listener
                // destroys the client after its first callback, so every press gives one fix.
                locationHandler.init(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        //可在其中解析AMapLocation获取相应内容。
                        if (aMapLocation.getErrorCode() == 0) {
                            // The loading view is hidden on both branches, so a failed fix only
                            // ends the wait, leaving the address and the shared values unchanged.
                            hideLoadingView();

                            latitude = String.valueOf(aMapLocation.getLatitude()); //获取纬度
                            longitude = String.valueOf(aMapLocation.getLongitude());//获取经度
                            // 定位时传递定位地址
                            address = aMapLocation.getAddress();
                            System.out.println(address);
                            // TextAssert.assertText wraps the raw address before display. The
                            // event below reads the shown text back, trimmed, so listeners get
                            // exactly what the user saw.
                            tvAddressName.setText(TextAssert.assertText(address));
                            Values.SHOP_POINT = aMapLocation.getPoiName();
                            Values.longitude = longitude;
                            Values.latitude = latitude;
                            // Vendor id sent in network headers; it is set before the events are
                            // posted, so listeners that run requests already see it.
                            HeaderValues.VENDORID = "10";
                            EventBus.getDefault().post(new HomeOutOfEvent(longitude, latitude, tvAddressName.getText
                                    ().toString().trim()));
                            // The screen finishes before the stored address bean is cleared and
                            // InitShopPointEvent is posted. Those steps still run, because finish
                            // only schedules the close.
                            finish();
                            Values.ADDRESSBEAN = null;
                            EventBus.getDefault().post(new InitShopPointEvent());

                        } else {
                            hideLoadingView();
                        }
                        locationHandler.destroyAMapLocation();//销毁定位客户端。
                    }
                }).startAMapLocation();

                break;
        }
    }

    /**
     * Runs once from initView with no loading view. On success it shows the address as city,
     * district, a "···" separator, street and street number, and stores city and coordinates.
     * Unlike re-locate, it posts no events and does not close the screen.
     */
    private void getLocationInfo() {
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //可在其中解析AMapLocation获取相应内容。
                if (aMapLocation.getErrorCode() == 0) {

                    latitude = String.valueOf(aMapLocation.getLatitude()); //获取纬度
                    longitude = String.valueOf(aMapLocation.getLongitude());//获取经度
                    // 定位时传递定位地址
                    address = aMapLocation.getAddress();
                    System.out.println(aMapLocation.getStreetNum());
                    city = aMapLocation.getCity();
                    Values.CITY = city;
                    Values.longitude = longitude;
                    Values.latitude = latitude;
                    // 定位时传递定位地址
                    tvAddressName.setText(aMapLocation.getCity() + aMapLocation.getDistrict() + "···" + aMapLocation
                            .getStreet() + aMapLocation.getStreetNum());
                }
                locationHandler.destroyAMapLocation();//销毁定位客户端。
            }
        }).startAMapLocation();
    }

    /**
     * Runs on the main thread because it calls finish; any part of the app that posts
     * FinishActEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActEvent(FinishActEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showAddressInfo(NearShopBean locationBean) {

    }

    @Override
    public void showHomeInfo(List<HomeBean> homeBeans) {

    }

    @Override
    public void addShopCarSuccess(View v) {

    }

    @Override
    public void refreshComplete(long currentTime) {

    }

    @Override
    public void getMemberCodeSuccess(Object o) {

    }

    @Override
    public void showOutOfNearShop(List<OutOfShopBean> object) {

    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue o) {

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean o) {

    }
}
