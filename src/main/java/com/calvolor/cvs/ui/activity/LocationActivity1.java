/*
 * Lets the user choose where the home screen should work from: a saved receiving address, the
 * device's current position, or a nearby shop in a chosen city. onCreate binds views, registers
 * with EventBus and asks LocationPresenter for the address list, and the presenter answers through
 * showAddressList, showNearShop and getShopError. showAddressList matches a city against
 * Values.CITY, builds the city popup and fills the address list. Two tabs switch between addresses
 * and a paged shop list, and curentPage is shared by the shop tab, the city popup and load-more to
 * decide whether results replace or extend the list. Picking an address or a located position
 * writes the shared Values fields, sets HeaderValues.VENDORID, posts HomeOutOfEvent and closes the
 * screen.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.CityPopAdapter;
import com.calvolor.cvs.adapter.LocationAdapter;
import com.calvolor.cvs.adapter.NearShopAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.bean.LocationBean;
import com.calvolor.cvs.bean.NearShopCityBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.LocationContract;
import com.calvolor.cvs.event.FinishActEvent;
import com.calvolor.cvs.event.HomeOutOfEvent;
import com.calvolor.cvs.presenter.LocationPresenter;
import com.calvolor.cvs.util.LocationHandler;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.SuperSwipeRefreshLayout;
import com.calvolor.netlibrary.content.HeaderValues;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc ：首页地址和门店入口
 */
public class LocationActivity1 extends BaseActivity implements LocationContract.View, SuperSwipeRefreshLayout.OnPushLoadMoreListener, SuperSwipeRefreshLayout.OnPullRefreshListener {
    /**
     * Used for both the add and the edit address screens; onActivityResult reloads the list only
     * when this code comes back together with AddAddressActivity.RESULTCODE_ADDRESSMANAGER.
     */
    private static final int REQUEST_CODE = 0;
    @BindView(R.id.tv_location_city)
    TextView locationCity;
    /**
     * Stays null until showAddressList gets a non-null cityList, so tapping the city label before
     * that does nothing.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.tv_location_search)
    TextView locationSearch;
    @BindView(R.id.tv_current_address)
    TextView currentAddress;
    @BindView(R.id.lv_location_receiver_list)
    RecyclerView locationList;
    /**
     * 当前城市状态
     */
    private String city;
    /**
     * Set only by reLocation, from the located result.
     */
    private String address;
    /**
     * Located coordinates as strings, copied into Values.latitude and Values.longitude on success.
     */
    private String latitude;
    private String longitude;
    private LocationPresenter locationPresenter;
    private LocationHandler locationHandler;
    @BindView(R.id.ll_search_bar)
    LinearLayout searchBar;
    @BindView(R.id.shop_line)
    View shopLine;
    @BindView(R.id.addr_line)
    View addrLine;
    @BindView(R.id.addr_layout)
    LinearLayout addrLayout;
    @BindView(R.id.shop_recycle)
    RecyclerView shopRecycle;
    @BindView(R.id.root_PtrFrameLayout)
    SuperSwipeRefreshLayout frameLayout;
    /**
     * Also decides which search screen tv_location_search opens.
     */
    private boolean isShop;//是否是门店

    /**
     * City matched from Values.CITY or picked in the popup; its vendorId goes with every shop
     * request, and while it is null the shop tab and onLoadMore send nothing.
     */
    private NearShopCityBean cityBean;
    /**
     * Last requested shop page: 1 means showNearShop replaces the list, anything higher means it
     * appends, and getShopError steps it back after a failed later page.
     */
    private int curentPage = 1;
    private List<ShopCartNearShopBean> totalList;

    private NearShopAdapter adapter;

    /**
     * Kept so that repeated showAddressList calls, such as after returning from
     * AddAddressActivity, add the divider only once.
     */
    private DividerItemDecoration addressDivider;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_layout);
        // Views must be bound before initView and initRecycleView write to them.
        ButterKnife.bind(this);
        // Registration is what lets onRefreshBtn receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Created before initView, which calls getAddressList on it.
        locationPresenter = new LocationPresenter(this);
        initView();
        initRecycleView();
    }

    public void initRecycleView() {
        totalList = new ArrayList<>();
        adapter = new NearShopAdapter(this);
        // The shop list sits inside frameLayout, whose push and pull gestures are routed to
        // onLoadMore and onRefresh below.
        shopRecycle.setLayoutManager(new LinearLayoutManager(this));
        shopRecycle.setAdapter(adapter);
        frameLayout.setOnPushLoadMoreListener(this);
        frameLayout.setOnPullRefreshListener(this);
    }

    private void initView() {
        setStatusBar(R.color.white);
        locationHandler = new LocationHandler(this);
        // The header prefers a saved address (sign area followed by street address), then the last
        // shop point name, and otherwise keeps the layout's text.
        if (Values.ADDRESSBEAN != null) {
            currentAddress.setText(Values.ADDRESSBEAN.getSignArea() + Values.ADDRESSBEAN.getAddress());
        } else if (Values.SHOP_POINT != null) {
            currentAddress.setText(Values.SHOP_POINT);
        }
        locationCity.setText(Values.CITY);
        // The reply arrives asynchronously in showAddressList.
        locationPresenter.getAddressList();
    }

    @OnClick({R.id.addr, R.id.shop, R.id.title_bar_iv_back, R.id.tv_location_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addr:
                isShop = false;
                setTopShow(true);
                break;
            case R.id.shop:
                isShop = true;
                setTopShow(false);
                // Page 1 is requested only while curentPage is still 1 and a city is known; after
                // onLoadMore has moved the page past 1, tapping the tab sends no request.
                if (curentPage == 1 && totalList.isEmpty() && cityBean != null) {
                    showLoadingView();
                    // Uses the shared Values coordinates, not the fields set by reLocation.
                    locationPresenter.getNearShop("", String.valueOf(curentPage), Values.latitude, Values.longitude,
                            String.valueOf(cityBean.getVendorId()));
                }
                break;
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.tv_location_search:
                // The address tab opens address search; the shop tab opens shop search, with a
                // vendorId extra only when a city is known.
                if (!isShop) {
                    Intent intent = new Intent(this, LocationSearchActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, SearchNearShopActivity.class);
                    if (cityBean != null)
                        intent.putExtra("vendorId", String.valueOf(cityBean.getVendorId()));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The address tab shows addrLayout and addrLine; the shop tab shows shopLine and frameLayout,
     * which holds the shop list; the hint text follows the tab.
     */
    public void setTopShow(boolean isAddr) {
        addrLayout.setVisibility(isAddr ? View.VISIBLE : View.GONE);
        addrLine.setVisibility(isAddr ? View.VISIBLE : View.GONE);
        shopLine.setVisibility(isAddr ? View.GONE : View.VISIBLE);
        frameLayout.setVisibility(isAddr ? View.GONE : View.VISIBLE);
        if (isAddr) {
            locationSearch.setText("输入收货地址,匹配周边商家");
        } else {
            locationSearch.setText("搜索门店名称");
        }
    }

    @OnClick(R.id.tv_location_city)
    public void onCityClick(View view) {
        if (popupWindow != null) {
            // Drops down under the search bar.
            popupWindow.showAsDropDown(searchBar);
        }
    }


    @OnClick(R.id.tv_re_location)
    public void reLocation() {
        showLoadingView();
        // Locates once: the listener destroys the location client after its first callback,
        // whether or not that callback succeeded.
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // 如果定位成功
                if (aMapLocation.getErrorCode() == 0) {
                    hideLoadingView();
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    address = aMapLocation.getAddress();
                    currentAddress.setText(TextAssert.assertText(address));
                    // Shared state is written here so initView and other screens read the new
                    // position.
                    Values.SHOP_POINT = aMapLocation.getPoiName();
                    Values.longitude = longitude;
                    Values.latitude = latitude;
                    // Sets the vendor header to the same fixed value used when a saved address is
                    // picked.
                    HeaderValues.VENDORID = "10";
                    // The event takes longitude first, then latitude, then the address text just
                    // shown.
                    EventBus.getDefault().post(new HomeOutOfEvent(longitude, latitude, currentAddress.getText().toString().trim()));
                    finish();
                    // Clearing the saved address makes initView fall back to SHOP_POINT next time.
                    Values.ADDRESSBEAN = null;
                } else {
                    ToastUtil.show(LocationActivity1.this, "定位失败", Toast.LENGTH_SHORT);
                    hideLoadingView();
                }


                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }

    @OnClick(R.id.bt_add_new_address)
    public void addNewAddress() {
        Intent intent = new Intent(getContext(), AddAddressActivity.class);
        intent.putExtra("type", AddAddressActivity.ADD_ADDRESS);
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    public void showAddressList(LocationBean addressBeen) {

        //初始化默认城市定位
        try {
            if (addressBeen != null && addressBeen.cityList != null) {
                for (NearShopCityBean bean : addressBeen.cityList) {
                    String cityName = bean.getName().split("-")[0];
                    if (Values.CITY.contains(cityName)) {
                        cityBean = bean;
                        adapter.setCityName(cityName);
                        break;
                    }
                }
            }

        } catch (Exception e) {

        }
        // The popup is rebuilt on every call.
        initPopupWindow(addressBeen);
        //初始化收货地址显示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeviceConfig.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        locationList.setLayoutManager(linearLayoutManager);
        if (addressDivider == null) {
            addressDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            locationList.addItemDecoration(addressDivider);
        }
        // A new adapter is made on every call, so a reload replaces the whole list.
        LocationAdapter locationAdapter = new LocationAdapter(addressBeen);


        locationList.setAdapter(locationAdapter);
        locationAdapter.setOnDelListener(new LocationAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos, String addressID) {
            }

            @Override
            public void onUpdate(int pos, AddressBean addressBean) {
                Intent intent = new Intent(getContext(), AddAddressActivity.class);
                intent.putExtra("address_info", addressBean);
                intent.putExtra("type", AddAddressActivity.UPDATE_ADDRESS);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        locationAdapter.setOnClickListener(new LocationAdapter.OnClickListener() {
            @Override
            public void onClick(AddressBean addressBean) {
                // Posts the chosen position and FinishActEvent, closes the screen, then stores the
                // address in Values so the next visit shows it in initView.
                HeaderValues.VENDORID = "10";
                EventBus.getDefault().post(new HomeOutOfEvent( addressBean.getLongitude(),addressBean.getLatitude(), addressBean.getSignArea()));
                EventBus.getDefault().post(new FinishActEvent());
                finish();



                Values.SHOP_POINT = addressBean.getAddress();
                Values.ADDRESSBEAN = addressBean;
                Values.longitude = addressBean.getLongitude();
                Values.latitude = addressBean.getLatitude();


            }
        });


    }

    @Override
    public void showNearShop(List<ShopCartNearShopBean> shopBean) {
        frameLayout.setLoadMore(false);
        hideLoadingView();
        if (curentPage == 1) {
            adapter.setList(shopBean);
            adapter.notifyDataSetChanged();
        } else {
            adapter.upDataList(shopBean);
        }
    }

    @Override
    public void getShopError() {
        frameLayout.setLoadMore(false);
        hideLoadingView();
        if (curentPage == 1) {
            adapter.setList(null);
            adapter.notifyDataSetChanged();
            ToastUtil.show(this, "无可用门店", Toast.LENGTH_SHORT);
        } else {
            curentPage--;
        }
    }

    private void initPopupWindow(LocationBean addressBeen) {
        // Without a cityList nothing is built and popupWindow keeps its earlier value, which is
        // null on the first call.
        if (addressBeen != null && addressBeen.cityList != null) {
            View inflate = View.inflate(getContext(), R.layout.nearshop_pop_city_layout, null);
            // Fills the screen; the top and bottom strips act as a backdrop that dismisses it.
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(inflate);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            RecyclerView recycle = (RecyclerView) inflate.findViewById(R.id.lv_city_list);
            View top = inflate.findViewById(R.id.v_top);
            // The top strip is shown only on Android N (API 24) and above.
            top.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
            top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            inflate.findViewById(R.id.v_bottom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            recycle.setLayoutManager(new LinearLayoutManager(this));


            // This local adapter hides the field of the same name, so the shop adapter is reached
            // below as LocationActivity1.this.adapter.
            CityPopAdapter adapter = new CityPopAdapter(this, addressBeen.cityList);
            recycle.setAdapter(adapter);
            adapter.setListener(new CityPopAdapter.OnItemClickListener() {
                @Override
                public void onClick(NearShopCityBean nearShopCityBean) {
                    try {
                        // no city chosen yet counts as a change
                        String vendorId = cityBean == null ? null : String.valueOf(cityBean.getVendorId());
                        cityBean = nearShopCityBean;

                        // If the current vendor is 5, picking vendor 5 only closes the popup,
                        // while picking 7 resets to page 1 and reloads the shops.
                        if (!TextUtils.equals(String.valueOf(cityBean.getVendorId()), vendorId)) {
                            curentPage = 1;
                            // The label and the shop adapter get the prefix before "-" with "市"
                            // appended.
                            String cityName = cityBean.getName().split("-")[0] + "市";
                            LocationActivity1.this.adapter.setCityName(cityName);
                            showLoadingView();
                            locationPresenter.getNearShop("", String.valueOf(curentPage), Values.latitude, Values.longitude,
                                    String.valueOf(cityBean.getVendorId()));
                            locationCity.setText(cityName);
                        }
                    } catch (Exception e) {

                    }
                    // The popup closes whether or not the pick changed the city or threw.
                    popupWindow.dismiss();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops presenter work so no reply reaches this screen after it is gone.
        locationPresenter.unSubscribe();
        // Dismisses a showing popup so its window does not outlive the activity.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBtn(ShopCartNearShopBean event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == AddAddressActivity.RESULTCODE_ADDRESSMANAGER) {
            locationPresenter.getAddressList();
        }
    }


    @Override
    public void onRefresh() {
        frameLayout.setRefreshing(false);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onLoadMore() {
        if (cityBean == null) {
            // Clears the footer spinner that the layout started.
            frameLayout.setLoadMore(false);
            return;
        }
        showLoadingView();
        // The page advances before the request, so showNearShop sees it above 1 and appends.
        // Does nothing until cityBean is set.
        curentPage++;
        locationPresenter.getNearShop("", String.valueOf(curentPage), Values.latitude, Values.longitude,
                String.valueOf(cityBean.getVendorId()));
    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {

    }
}
