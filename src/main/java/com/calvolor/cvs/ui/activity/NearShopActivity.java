/*
 * Lists nearby shops for a chosen city and pages through them with pull-to-refresh and
 * push-to-load-more. On start the presenter is asked for the city list. Its callback picks the
 * first city, builds the city popup and asks for page 1 of shops, using that city's vendor id and
 * the coordinates held in Values. The field curentpage is shared by every request path: refresh
 * and a city change reset it to 1, load-more raises it, and getNearShop uses it to decide whether
 * to replace or append rows. An EventBus subscription closes the screen, so registering in
 * onCreate is paired with unregistering in onDestroy.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.CityPopAdapter;
import com.calvolor.cvs.adapter.NearShopAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.NearShopCityBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.NearShopContract;
import com.calvolor.cvs.presenter.NearShopPresenter;
import com.calvolor.cvs.widget.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近店铺
 */
public class NearShopActivity extends BaseActivity implements NearShopContract.View ,SuperSwipeRefreshLayout.OnPushLoadMoreListener,SuperSwipeRefreshLayout.OnPullRefreshListener{
    @BindView(R.id.back_img)
    ImageView backImage;
    @BindView(R.id.title_bar_tv_title)
    TextView title;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.root_PtrFrameLayout)
    SuperSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_num)
    ImageView imageView;
    @BindView(R.id.title_layout)
    RelativeLayout titlLayout;
    /**
     * The adapter holds the same list instance as the field below, so changing list and then
     * calling notifyDataSetChanged is what redraws the rows.
     */
    private NearShopAdapter adapter;
    private List<ShopCartNearShopBean> list;
    private NearShopPresenter presenter;
    /**
     * One-based page of the last shop request sent; getNearShop and getNearShopError read it to
     * pick which indicator to stop.
     */
    private int curentpage = 1;
    private List<NearShopCityBean> cityBeans;
    private PopupWindow popupWindow;
    /**
     * Read from the launching intent and passed to the adapter; the search screen opened from here
     * always receives it as true.
     */
    private boolean fotbidRefreshShopCardAddr;
    /**
     * City whose vendor id every shop request sends; it stays null until a non-empty city list
     * arrives, which is why refresh and load-more check it.
     */
    private NearShopCityBean curCityBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_nearshop_layout);
        ButterKnife.bind(this);
        // Registered before initView so that a ShopCartNearShopBean posted at any later point
        // finishes this screen.
        EventBus.getDefault().register(this);
        initView();
    }

    public void initView() {
        setStatusBar(R.color.white);
        title.setText(R.string.shop_addr);
        imageView.setVisibility(View.GONE);
        backImage.setVisibility(View.GONE);
        editext.setFocusable(false);
        presenter = new NearShopPresenter(this);
        // Cities are requested first because every shop request needs a vendor id taken from them;
        // the loading view shown next is dismissed in loadOver.
        presenter.getNearShopCity();
        getLoadingView().show();
        Intent intent = getIntent();
        if (intent != null) {
            fotbidRefreshShopCardAddr = intent.getBooleanExtra("fotbidRefreshShopCardAddr", false);
        }
        recycle.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new NearShopAdapter(this);
        adapter.setList(list);
        adapter.setFotbidRefreshShopCardAddr(fotbidRefreshShopCardAddr);
        recycle.setAdapter(adapter);
        refreshLayout.setOnPushLoadMoreListener(this);
        refreshLayout.setOnPullRefreshListener(this);
    }

    @Override
    public void getNearShop(List<ShopCartNearShopBean> listBean) {
        // Page 1 means a refresh or a city change, so the old rows are dropped first. Example:
        // after pages 1 and 2 are loaded, a pull sets curentpage to 1 and the reply replaces the
        // rows instead of appending a third set.
        if (curentpage == 1) {
            list.clear();
            refreshLayout.setRefreshing(false);
        } else {
            refreshLayout.setLoadMore(false);
        }
        list.addAll(listBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNearShopCity(List<NearShopCityBean> list) {
        this.cityBeans = list;
        if (list != null && list.size() > 0) {
            // With an empty or null city list no popup is built and no shop request is sent: the
            // city tap does nothing, refresh and load-more only close their indicators.
            initPopupWindow();
            curCityBean = list.get(0);
            try {
                // Shows only the text before the first dash, so "A-B" shows "A"; if this throws,
                // the label is left unchanged.
                city.setText(curCityBean.getName().split("-")[0]);
            } catch (Exception e) {
            }
            // Page is still 1 here, because refresh resets it and load-more without a city undoes
            // its own increment.
            presenter.getNearShop(String.valueOf(curentpage), Values.latitude, Values.longitude,String.valueOf(curCityBean.getVendorId()));
        }
    }

    @Override
    public void getNearShopError() {
        // A failure stops the active indicator and, for load-more, steps the page back so the
        // next push asks for it again; the list is left as it was.
        if (curentpage == 1) {
            refreshLayout.setRefreshing(false);
        } else {
            refreshLayout.setLoadMore(false);
            curentpage--;
        }

    }

    /**
     * A failed city request leaves curCityBean null and popupWindow unset.
     */
    @Override
    public void getCityError() {

    }

    @Override
    public void loadOver() {
        // Hides the loading view that initView showed after the city request.
        getLoadingView().dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBtn(ShopCartNearShopBean event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.editext, R.id.title_bar_iv_back,R.id.search_layout,R.id.srarch,R.id.city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.editext:
            case R.id.srarch:
            case R.id.search_layout:
                // The current vendor id is passed when it is known, the flag is forced to true,
                // and this screen finishes so that back does not return here.
                Intent intent = new Intent(this, SearchNearShopActivity.class);
                if (curCityBean != null) {
                    intent.putExtra("vendorId", String.valueOf(curCityBean.getVendorId()));
                }
                intent.putExtra("fotbidRefreshShopCardAddr", true);
                startActivity(intent);
                finish();
                break;
            case R.id.city:
                // The popup exists only after a non-empty city list has arrived.
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(city);
                }
                break;
        }
    }

    private void initPopupWindow() {
        if (cityBeans != null && cityBeans.size() > 0) {
            View inflate = View.inflate(getContext(), R.layout.nearshop_pop_city_layout, null);
            // The popup fills the window; outside touches and the bottom view both dismiss it.
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(inflate);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            RecyclerView recycle = (RecyclerView) inflate.findViewById(R.id.lv_city_list);
            View top = inflate.findViewById(R.id.v_top);
            // The top spacer is shown only on API 24 and later.
            top.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
            View bottom = inflate.findViewById(R.id.v_bottom);
            bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            recycle.setLayoutManager(new LinearLayoutManager(this));
            CityPopAdapter adapter = new CityPopAdapter(this, cityBeans);
            recycle.setAdapter(adapter);
            adapter.setListener(new CityPopAdapter.OnItemClickListener() {
                @Override
                public void onClick(NearShopCityBean nearShopCityBean) {
                    // Choosing a city resets to page 1 so that the reply replaces the current rows
                    // with the new city's shops.
                    curCityBean = nearShopCityBean;
                    curentpage = 1;
                    presenter.getNearShop(String.valueOf(curentpage),  Values.latitude, Values.longitude,String.valueOf(curCityBean.getVendorId()));
                    try {
                        city.setText(curCityBean.getName().split("-")[0]);
                    } catch (Exception e) {
                        // If splitting throws, the full city name is shown instead.
                        city.setText(curCityBean.getName());
                    }
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always goes back to page 1; without a city it only closes the spinner.
        curentpage = 1;
        if (curCityBean != null) {
            presenter.getNearShop(String.valueOf(curentpage), Values.latitude, Values.longitude, String.valueOf(curCityBean.getVendorId()));
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. It is restored at once if no city is set, and
        // getNearShopError steps it back if the request fails. Example: at page 3 a failed push
        // goes to 4 and then back to 3.
        curentpage++;
        if (curCityBean != null) {
            presenter.getNearShop(String.valueOf(curentpage), Values.latitude, Values.longitude, String.valueOf(curCityBean.getVendorId()));
        } else {
            curentpage--;
            refreshLayout.setLoadMore(false);
        }
    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {

    }
}
