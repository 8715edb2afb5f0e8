/*
 * Shows either a no-address panel or an address picker, depending on whether the user is logged
 * in. For a logged-in user, initView hides the panel, starts a one-shot location fix that fills
 * the city label and shared Values, and asks LocationPresenter for the address list. When the list
 * arrives, showAddressList builds a city popup and a receiver list. Picking an address writes the
 * choice into Values and HeaderValues, posts events for other screens and closes the host
 * activity.
 */
package com.calvolor.cvs.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.AddressAndShopAdapter;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.bean.LocationBean;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.NearShopBean;
import com.calvolor.cvs.bean.OutOfShopBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.HomeContract;
import com.calvolor.cvs.contract.LocationContract;
import com.calvolor.cvs.event.HomeOutOfEvent;
import com.calvolor.cvs.event.InitShopPointEvent;
import com.calvolor.cvs.presenter.HomePresenter;
import com.calvolor.cvs.presenter.LocationPresenter;
import com.calvolor.cvs.ui.activity.AddAddressActivity;
import com.calvolor.cvs.ui.activity.LocationActivity1;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.util.LocationHandler;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.netlibrary.content.HeaderValues;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 暂无地址
 */
public class HomeOutOfAddressFragment extends BaseFragment implements HomeContract.View, LocationContract.View {


    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.btn_goGuang)
    Button btnGoGuang;
    Unbinder unbinder;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;
    private HomePresenter mHomePresenter;

    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.tv_location_search)
    TextView tvLocationSearch;
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R.id.tv_address_des)
    TextView tvAddressDes;
    @BindView(R.id.lv_location_receiver_list)
    RecyclerView lvLocationReceiverList;
    /**
     * Built only by showAddressList when a city list is present; the city-label click checks it
     * for null.
     */
    private PopupWindow popupWindow;
    private LocationHandler locationHandler;
    /**
     * Latest location fields, set only on a successful fix.
     */
    private String address;
    private String latitude;
    private String longitude;
    private String city;
    private LocationPresenter locationPresenter;
    /**
     * Request code passed when opening the edit-address screen.
     */
    private static final int REQUEST_CODE = 0;
    @BindView(R.id.pf_p2r)
    RelativeLayout pfP2r;
    @BindView(R.id.rl_wrapper)
    RelativeLayout rlWrapper;
    AddressAndShopAdapter locationAdapter;

    public HomeOutOfAddressFragment() {
    }

    public static HomeOutOfAddressFragment newInstance() {
        return new HomeOutOfAddressFragment();
    }

    @Override
    public void afterInject() {
        // Both presenters take this fragment as their view, so their results come back through the
        // callbacks below.
        mHomePresenter = new HomePresenter(this);
        locationPresenter = new LocationPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.out_of_address_fragment;
    }

    @Override
    public void initView() {
        // The location handler is created only in this branch, so getLocationInfo depends on the
        // logged-in path.
        if (SharedPreferencesUtil.isLogin(getActivity())) {
            rlNoAddress.setVisibility(View.GONE);
            pfP2r.setVisibility(View.VISIBLE);
            locationHandler = new LocationHandler(getContext());
            getLocationInfo();
            // The result arrives later in showAddressList.
            locationPresenter.getAddressList();
        } else {
            rlNoAddress.setVisibility(View.VISIBLE);
            pfP2r.setVisibility(View.GONE);
        }
    }

    private void getLocationInfo() {
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means success. On any other code, the fields and Values keep
                // their earlier contents.
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    address = aMapLocation.getAddress();
                    city = aMapLocation.getCity();

                    // Stored in static fields so that other screens can read the city and
                    // coordinates.
                    Values.CITY = city;
                    Values.longitude = longitude;
                    Values.latitude = latitude;

                    tvLocationCity.setText(TextAssert.assertText(city));
                }
                // Stops location after the first callback, whether it succeeded or not, so at most
                // one fix is taken per initView.
                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }

    @Override
    public void showHomeInfo(List<HomeBean> object) {

    }

    @Override
    public void showAddressInfo(NearShopBean object) {

    }

    @Override
    public void addShopCarSuccess(View view) {

    }

    @Override
    public void refreshComplete(long currentTime) {

    }

    @Override
    public void getMemberCodeSuccess(Object object) {

    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue o) {

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean o) {

    }

    @Override
    public void showOutOfNearShop(List<OutOfShopBean> object) {

    }

    @Override
    public void showAddressList(LocationBean object) {
        // The popup is built first; tapping the city label does nothing until it exists.
        initPopupWindow(object);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(DeviceConfig.context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvLocationReceiverList.setLayoutManager(mLayoutManager);
        locationAdapter = new AddressAndShopAdapter(object);
        lvLocationReceiverList.setAdapter(locationAdapter);
        locationAdapter.setOnDelListener(new AddressAndShopAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos, String addressID) {
            }

            @Override
            public void onUpdate(int pos, AddressBean addressBean) {
                // Opens the edit screen prefilled with this address, with the result tagged by
                // REQUEST_CODE.
                Intent intent = new Intent(getContext(), AddAddressActivity.class);
                intent.putExtra("address_info", addressBean);
                intent.putExtra("type", AddAddressActivity.UPDATE_ADDRESS);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        locationAdapter.setOnClickListener(new AddressAndShopAdapter.OnClickListener() {
            @Override
            public void onClick(AddressBean addressBean) {
                HeaderValues.VENDORID="10";
                // HomeOutOfEvent carries its coordinates and area inside the event.
                // InitShopPointEvent is posted only after Values.ADDRESSBEAN and the coordinates
                // are set, so its handlers read the new address.
                EventBus.getDefault().post(new HomeOutOfEvent(addressBean.getLongitude(),addressBean.getLatitude(),addressBean.getSignArea()));
                Values.SHOP_POINT= addressBean.getAddress();
                // finish only asks the activity to close, so the assignments and post after it
                // still run.
                HomeOutOfAddressFragment.this.getActivity().finish();
                Values.ADDRESSBEAN=addressBean;
                Values.longitude=addressBean.getLongitude();
                Values.latitude=addressBean.getLatitude();
                EventBus.getDefault().post(new InitShopPointEvent());

            }

        });
    }



    @Override
    public void showNearShop(List<ShopCartNearShopBean> shopBean) {

    }

    @Override
    public void getShopError() {

    }

    private void initPopupWindow(LocationBean addressList) {
        // With no list or no cities, no popup is built and popupWindow keeps its earlier value.
        if (addressList == null || addressList.cityList == null) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.popup_city_list, null);
        // Full-screen popup. Outside touch and focus let taps outside and the back key dismiss it.
        // The background drawable is what lets the popup receive those outside touches.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);

        ListView lvCityList = (ListView) view.findViewById(R.id.lv_city_list);
        View topView = view.findViewById(R.id.v_top);
        // The top spacer shows only on Android N (API 24) and later.
        topView.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? View.GONE : View.VISIBLE);
        View bottomView = view.findViewById(R.id.v_bottom);
        // Tapping the bottom area closes the popup.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final List<String> citys = new ArrayList<>();
        // Copies the names in list order, so a ListView position is the same index in cityList.
        // For example, cities [A, B] give rows "A" and "B", and tapping row 1 picks "B".
        for (int i = 0; i < addressList.cityList.size(); i++) {
            citys.add(addressList.cityList.get(i).getName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_text, citys);
        lvCityList.setAdapter(arrayAdapter);
        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String city = citys.get(position);
                tvLocationCity.setText(city);
                Values.CITY = city;


                popupWindow.dismiss();
            }
        });
    }


    @OnClick({R.id.btn_goGuang, R.id.tv_location_city, R.id.tv_location_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_goGuang:
                Intent intent = new Intent();
                // MainActivity receives WHERE set to 1.
                intent.putExtra("WHERE", 1);
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_location_city:
                // Null until showAddressList has built the popup from a non-empty city list.
                if (popupWindow != null) {
                    // The popup drops down below the whole search bar, not below the tapped label.
                    popupWindow.showAsDropDown(llSearchBar);
                }


                break;
            case R.id.tv_location_search:
                Intent intentLocation1 = new Intent(getActivity(), LocationActivity1.class);
                startActivity(intentLocation1);
                break;
        }
    }
}
