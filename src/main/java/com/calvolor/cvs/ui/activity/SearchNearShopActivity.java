/*
 * Lets the user look up nearby shops by name for the vendor id passed in the launching intent.
 * Typing in the box, the keyboard search action and the search icon all send the typed name with
 * that vendor id to NearShopPresenter. NearShopPresenter answers through the NearShopContract.View
 * callbacks, and getNearShop refills the list the adapter shows. The screen registers with
 * EventBus in onCreate, closes itself when a ShopCartNearShopBean event arrives, and unregisters
 * in onDestroy.
 */
package com.calvolor.cvs.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.NearShopAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.NearShopCityBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.contract.NearShopContract;
import com.calvolor.cvs.presenter.NearShopPresenter;
import com.calvolor.cvs.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchNearShopActivity extends BaseActivity implements NearShopContract.View {
    @BindView(R.id.title_layout)
    RelativeLayout titlLayout;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private NearShopPresenter presenter;
    private String vendorId;
    /**
     * Read from the intent extra of the same name, defaulting to false, and used only to configure
     * the adapter in initView.
     */
    private boolean fotbidRefreshShopCardAddr;
    /**
     * Created once in initView and handed to the adapter, then only cleared and refilled by
     * getNearShop.
     */
    private List<ShopCartNearShopBean> list;
    private NearShopAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_nearshop_layout);
        ButterKnife.bind(this);
        // Registration is what lets onRefreshBtn receive events, and it must be undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        // read the extras first so initView can pass the flag on to the adapter
        if (getIntent() != null) {
            vendorId = getIntent().getStringExtra("vendorId");
            fotbidRefreshShopCardAddr = getIntent().getBooleanExtra("fotbidRefreshShopCardAddr", false);
        }
        initView();
    }

    public void initView() {
        setStatusBar(R.color.white);
        titlLayout.setVisibility(View.GONE);
        city.setVisibility(View.GONE);
        presenter = new NearShopPresenter(this);
        editext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchByName();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });
        editext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String shopName = s.toString();
                // Each edit that leaves text sends a new query, so typing "abc" sends three
                // requests. Clearing the box sends nothing and leaves the last results on screen.
                if (!TextUtils.isEmpty(shopName)) {
                    presenter.getNearShopByName(vendorId, shopName);
                }
            }
        });
        recycle.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new NearShopAdapter(this);
        adapter.setFotbidRefreshShopCardAddr(fotbidRefreshShopCardAddr);
        adapter.setList(list);
        recycle.setAdapter(adapter);
    }

    @OnClick({R.id.back_img, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.search_iv:
                searchByName();
                break;
        }
    }

    /** Searches the shops by the name typed; an empty box shows a prompt instead. */
    private void searchByName() {
        String shopName = String.valueOf(editext.getText());
        if (!TextUtils.isEmpty(shopName)) {
            presenter.getNearShopByName(vendorId, shopName);
        } else {
            ToastUtil.show(SearchNearShopActivity.this, "请输入门店名称", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void getNearShop(List<ShopCartNearShopBean> listBean) {
        // The list object is cleared and refilled rather than replaced, so the instance given to
        // the adapter in initView stays the one changed here before notifying.
        list.clear();
        list.addAll(listBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNearShopCity(List<NearShopCityBean> list) {

    }

    @Override
    public void getNearShopError() {

    }

    @Override
    public void getCityError() {

    }

    @Override
    public void loadOver() {
        // The loading view comes from BaseActivity, and this activity never shows it itself.
        getLoadingView().dismiss();
    }

    /**
     * Any ShopCartNearShopBean posted on the bus closes this screen on the main thread, whatever
     * the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBtn(ShopCartNearShopBean event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
