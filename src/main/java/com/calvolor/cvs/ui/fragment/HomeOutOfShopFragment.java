/*
 * Lists the shops returned by HomePresenter.getOutOfNearShop for the device's current position,
 * and offers a city picker. initView starts a one-shot location fix and also asks
 * LocationPresenter for the address list. A successful fix stores the coordinates and city in
 * fields and in the shared Values statics, then requests shops, which arrive in showOutOfNearShop.
 * The city list arrives in showAddressList and becomes a popup opened from the city label.
 * Choosing a shop rewrites the global vendor id and Values, posts two EventBus events and finishes
 * the host activity.
 */
package com.calvolor.cvs.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.OutOfShopAdapter;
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
import com.calvolor.cvs.util.LocationHandler;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.netlibrary.content.HeaderValues;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 超过门店范围的补圈地址列表
 */
public class HomeOutOfShopFragment extends BaseFragment implements HomeContract.View, LocationContract.View {
    /**
     * Request code for the address-edit screen, which is started from a row's update action.
     */
    private static final int REQUEST_CODE = 0;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.btn_goGuang)
    Button btnGoGuang;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;
    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.tv_location_search)
    TextView tvLocationSearch;
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R.id.lv_location_receiver_list)
    RecyclerView lvLocationReceiverList;
    @BindView(R.id.pf_p2r)
    RelativeLayout pfP2r;
    @BindView(R.id.rl_wrapper)
    RelativeLayout rlWrapper;
    //门店列表
    OutOfShopAdapter outOfShopAdapter;
    /**
     * Built only when showAddressList receives a non-null city list and stays null until then,
     * which is why the city label checks it before showing it.
     */
    private PopupWindow popupWindow;
    //定位信息
    private LocationHandler locationHandler;
    /**
     * Coordinates are kept as decimal strings made by String.valueOf from the fix's doubles, e.g.
     * 31.2304 becomes "31.2304", because both the shop query and Values take strings.
     */
    private String latitude;
    private String longitude;
    private String city;
    private String address;
    //请求
    HomePresenter homePresenter;
    /**
     * Created in initView, unlike homePresenter; its address data supplies the city list for the
     * popup.
     */
    private LocationPresenter locationPresenter;

    public static HomeOutOfShopFragment newInstance() {
        return new HomeOutOfShopFragment();
    }

    @Override
    public void afterInject() {
        // homePresenter must exist before a location fix arrives, because a successful fix calls
        // it directly from the location callback.
        homePresenter = new HomePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.out_of_shop_fragment;
    }

    @Override
    public void initView() {
        //获取经纬度
        locationHandler = new LocationHandler(getContext());
        // LocationPresenter gets this fragment as its view, so its result comes back through
        // showAddressList.
        locationPresenter = new LocationPresenter(this);
        //定位信息
        getLocationInfo();
        // This runs right after the fix is requested, so the city list and the shop list load
        // independently and either may arrive first.
        locationPresenter.getAddressList();

    }

    /**
     * 获取经纬度
     */
    private void getLocationInfo() {
        // The listener tears down the location client at the end of its first call, whether or not
        // that fix succeeded, so it handles only one result.
        locationHandler.init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only error code 0 counts as a fix. Any other code leaves the fields, Values and
                // the city label unchanged and sends no shop request.
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = String.valueOf(aMapLocation.getLatitude());//纬度
                    longitude = String.valueOf(aMapLocation.getLongitude());//经度
                    address = aMapLocation.getAddress();//地址
                    city = aMapLocation.getCity();//城市
                    // Values keeps the latest fix globally; picking a city from the popup later
                    // overwrites only Values.CITY, not the coordinates.
                    Values.CITY = city;
                    Values.longitude = longitude;
                    Values.latitude = latitude;
                    tvLocationCity.setText(TextAssert.assertText(city));
                    // Queries with an empty first argument, the current vendor id, the new
                    // coordinates and the numbers 1 and 5; the result comes back through
                    // showOutOfNearShop.
                    homePresenter.getOutOfNearShop("", HeaderValues.VENDORID, latitude, longitude, 1, 5);


                }
                // Destroying here makes location one-shot; another fix needs getLocationInfo
                // again, which only initView calls.
                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }


    @Override
    public void showHomeInfo(List<HomeBean> homeBeans) {

    }

    @Override
    public void showAddressInfo(NearShopBean locationBean) {
    }

    @Override
    public void addShopCarSuccess(View v) {

    }

    @Override
    public void refreshComplete(long currentTime) {

    }

    @Override
    public void getMemberCodeSuccess(Object object) {

    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue object) {
    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean object) {

    }

    /**
     * Each call builds a fresh layout manager and adapter, so a later result replaces the whole
     * list instead of appending to it.
     */
    @Override
    public void showOutOfNearShop(List<OutOfShopBean> object) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeviceConfig.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvLocationReceiverList.setLayoutManager(linearLayoutManager);
        outOfShopAdapter = new OutOfShopAdapter(object);
        lvLocationReceiverList.setAdapter(outOfShopAdapter);
        outOfShopAdapter.setOnDelListener(new OutOfShopAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos, String addressID) {

            }

            @Override
            public void onUpdate(int pos, AddressBean addressBean) {
                // Opens AddAddressActivity in update mode with the row's address; its result comes
                // back under REQUEST_CODE.
                Intent intent = new Intent(HomeOutOfShopFragment.this.getContext(), AddAddressActivity.class);
                intent.putExtra("address_info", addressBean);
                intent.putExtra("type", AddAddressActivity.UPDATE_ADDRESS);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        outOfShopAdapter.setOnClickListener(new OutOfShopAdapter.OnClickListener() {
            @Override
            public void onClick(OutOfShopBean addressBean) {
                // The vendor id is switched globally before any event is posted, so handlers that
                // read HeaderValues.VENDORID already see "10".
                HeaderValues.VENDORID = "10";
                // The event carries the chosen shop's coordinates and name. It is posted before
                // Values.longitude and latitude change, so a handler reading Values at that moment
                // still sees the previous position.
                EventBus.getDefault().post(new HomeOutOfEvent(addressBean.getLongitude(), addressBean.getLatitude(),
                        addressBean.getShopName()));
                Values.SHOP_POINT = addressBean.getShopName();
                // finish() does not stop this method, so the Values updates and InitShopPointEvent
                // below still run after the activity is asked to close.
                getActivity().finish();
                Values.longitude = addressBean.getLongitude();
                Values.latitude = addressBean.getLatitude();
                // Posted last, after SHOP_POINT and both coordinates in Values hold the chosen
                // shop.
                EventBus.getDefault().post(new InitShopPointEvent());
            }
        });
    }

    /**
     * Builds the city picker from the address list. With a null bean or a null city list nothing
     * is built, and any earlier popup stays in place.
     */
    private void initPopupWindow(LocationBean addressBeen) {
        List<String> citys = new ArrayList<>();
        if (addressBeen != null && addressBeen.cityList != null) {
            View view = View.inflate(getContext(), R.layout.popup_city_list, null);

            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置View
            popupWindow.setContentView(view);
            // 设置外部点击
            popupWindow.setOutsideTouchable(true);
            // Being focusable with a non-null transparent background lets a tap outside the popup
            // dismiss it.
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(dw);
            ListView lvCityList = (ListView) view.findViewById(R.id.lv_city_list);
            // The top spacer is hidden below Android 7.0 (API 24) and shown from that version on.
            view.findViewById(R.id.v_top).setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? View.GONE : View.VISIBLE);
            // Tapping the bottom area closes the popup.
            View llBottom = view.findViewById(R.id.v_bottom);
            llBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Names are copied in list order, so a row position indexes both citys and cityList.
            for (int i = 0; i < addressBeen.cityList.size(); i++) {
                citys.add(addressBeen.cityList.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_text, citys);

            lvCityList.setAdapter(adapter);
            lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a city updates only the label and Values.CITY; the coordinates stay
                    // from the last fix and no new shop query is sent.
                    String s = citys.get(position);
                    tvLocationCity.setText(s);//设置城市
                    Values.CITY = s;
                    popupWindow.dismiss();

                }
            });
        }
    }


    /**
     * The city label opens the popup below the search bar, but only once a popup has been built;
     * the search label opens LocationActivity1 without expecting a result.
     */
    @OnClick({R.id.tv_location_city, R.id.tv_location_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location_city:
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(llSearchBar);
                }
                break;
            case R.id.tv_location_search:
                Intent intent = new Intent(getActivity(), LocationActivity1.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Each delivery rebuilds the popup, replacing the previous one.
     */
    @Override
    public void showAddressList(LocationBean addressBeen) {
        initPopupWindow(addressBeen);
    }

    @Override
    public void showNearShop(List<ShopCartNearShopBean> shopBean) {

    }

    @Override
    public void getShopError() {

    }
}
