/*
 * Lets the user pick a coupon for an order and returns its id to the caller with result code 718.
 * The "not use" button returns "-1" instead. The freight and current coupon code come from intent
 * extras. The list is loaded straight from ICouponService.useCoupon with the freight and
 * availableStatus. The radio group switches between usable coupons (type 0, status 1) and unusable
 * ones (type 1, status 0), and each switch clears the list and fetches it again. Adding a code
 * goes through CouponPresenter. Its reply arrives in bindCoupon(CouponBindBean), which goes back
 * to the usable tab and reloads.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.ChoiceCouponListAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.CouponBean;
import com.calvolor.cvs.bean.CouponBindBean;
import com.calvolor.cvs.contract.CouponContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ICouponService;
import com.calvolor.cvs.presenter.CouponPresenter;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.AddCouponDialog;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.LRecyclerView;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.Observable;

import java.util.List;

/**
 * 优惠券列表界面
 */
public class ChoiceCouponActivity extends BaseActivity implements OnRefreshListener, CouponContract.View {

    /**
     * Result code sent back with every selection, including the "-1" from the not-use button.
     */
    public static final int ChoiceCoupon_RESULT_CODE = 718;//代金券的结果码
    @BindView(R.id.navigation_bar_iv_back)
    ImageView navigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView navigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView navigationBarRightTitle;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.et_couponCode)
    EditText etCouponCode;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_can_used)
    RadioButton rbCanUsed;
    @BindView(R.id.rb_can_not_used)
    RadioButton rbCanNotUsed;
    @BindView(R.id.lv_coupon_list)
    LRecyclerView lvCouponList;
    @BindView(R.id.btn_notUse)
    Button btn_notUse;

    LRecyclerViewAdapter lRecyclerViewAdapter;
    ChoiceCouponListAdapter couponListAdapter;
    CouponPresenter couponPresenter;
    ErrorViewManager errorViewManager;
    /**
     * Tab state, 0 for usable and 1 for unusable; only 0 lets a tapped item be returned, and it is
     * always changed together with availableStatus.
     */
    private int type = 0;
    private AddCouponDialog addCouponDialog;//添加代金券的对话框
    /**
     * Replaced in onCreate by the FREIGHT extra, which is null if the caller did not supply it.
     */
    private String freight = "6";
    private String couponCode = "";
    public static final String COUPON_ID = "couponCode";
    public static final String FREIGHT = "freight";
    /**
     * Sent to useCoupon on every load, so it decides which set of coupons the server returns.
     */
    private int availableStatus = 1;//1 可用，0 不可用

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_coupon);
        ButterKnife.bind(this);
        freight = getIntent().getStringExtra(FREIGHT);
        couponCode = getIntent().getStringExtra(COUPON_ID);
        // Must exist before initView, which hands it the error view manager.
        couponPresenter = new CouponPresenter(this);
        initView();
        // The first load uses the default state: usable coupons, status 1.
        getCoupon();
        // Created once; its click listener is attached again each time the add title is tapped.
        addCouponDialog = new AddCouponDialog(this);

    }

    private void setPulltoRefresh() {

    }

    private void initView() {
        // Both the empty-view click and the retry click only hide the error view; neither one
        // reloads the list.
        errorViewManager = new ErrorViewManager.Builder(this).isBelowTitleBar(true)
                .setRetryText("重试")
                .setEmptyViewRes(R.drawable.icon_empty_search_err)
                .setDescription("暂无优惠券")
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        errorViewManager.hideView();
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        errorViewManager.hideView();
                    }
                }).create();
        couponPresenter.setErrorViewManager(errorViewManager);
        navigationBarRightTitle.setVisibility(View.VISIBLE);
        navigationBarRightTitle.setText("添加");
        // The adapter gets the coupon code the caller passed in.
        couponListAdapter = new ChoiceCouponListAdapter(this,couponCode);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(couponListAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_10)
                .setPadding(R.dimen.dp_10)
                .setColorResource(R.color.bg_window_color)
                .build();
        lvCouponList.addItemDecoration(divider);

        CommonHeader commonHeader = new CommonHeader(this, R.layout.coupon_header);
        lRecyclerViewAdapter.addHeaderView(commonHeader);

        lvCouponList.setLayoutManager(new LinearLayoutManager(this));
        // Pull refresh is off, so reloads come only from tab switches and bind results.
        lvCouponList.setPullRefreshEnabled(false);
        lvCouponList.setAdapter(lRecyclerViewAdapter);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each branch sets the tab, recolors the items and sets the server status before
                // onRefresh, so the request uses the new status.
                switch (checkedId) {
                    case R.id.rb_can_used:
                        type = 0;
                        couponListAdapter.setItemColor(type);
                        availableStatus = 1;
                        onRefresh();
                        break;
                    case R.id.rb_can_not_used:
                        type = 1;
                        couponListAdapter.setItemColor(type);
                        availableStatus = 0;
                        onRefresh();
                        break;
                }

            }
        });
        couponListAdapter.setOnViewClickListener(new ChoiceCouponListAdapter.OnViewClickListener() {
            @Override
            public void onItemClick(int position, CouponBean.DatasBean data) {
                // Items on the unusable tab cannot be selected. putExtra returns the launch intent
                // itself, so the result carries the original extras plus couponId.
                if(type==0) {
                    Intent intent = getIntent().putExtra("couponId", data.getCouponId());
                    setResult(ChoiceCoupon_RESULT_CODE, intent);
                    finish();
                }
            }
        });
    }

    private void getCoupon() {
        long current = System.currentTimeMillis();
        try {
            // Builds and subscribes to the request; an exception thrown while setting it up is
            // printed and the list stays as it was.
            ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService, List<CouponBean.DatasBean>>() {
                @Override
                public Observable<BaseResult<List<CouponBean.DatasBean>>> onRestService(ICouponService iCouponService) {
                    return iCouponService.useCoupon(freight,availableStatus);
                }
            }).subscribe(new OHObserver<List<CouponBean.DatasBean>>() {
                @Override
                public void onResultNext(List<CouponBean.DatasBean> bean) {
                    // Replaces the adapter's data, then tells the list how many items arrived so
                    // it can finish its loading state.
                    couponListAdapter.setData(bean);
                    lvCouponList.refreshComplete(bean.size());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        // Clears first so the other tab's coupons are not shown while the new request is running.
        couponListAdapter.clearData();
        lRecyclerViewAdapter.notifyDataSetChanged();
        getCoupon();
    }

    @Override
    public void getUpCoupon(CouponBean result) {
    }

    @Override
    public void getDownCoupon(CouponBean result) {
    }

    @Override
    public void bindCoupon(CouponBindBean result) {
        // Both outcomes show the server message. Only a successful bind returns to tab 0 and
        // reloads the usable list.
        if (!result.isBindStatus()) {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (result.isBindStatus()) {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
            // Checking a button that is already checked does not fire the change listener, so the
            // usable tab is refreshed directly. Otherwise setChecked fires the listener, which
            // sets type 0 and reloads.
            if (rbCanUsed.isChecked()) {
                onRefresh();
            } else {
                rbCanUsed.setChecked(true);
            }
        }
    }

    @Override
    public void getInvalidCoupon(List<CouponBean.DatasBean> datasBeans) {
    }

    @Override
    public void orderFail() {
    }

    @Override
    public void refreshComplete(long currentTime) {

    }

    @OnClick({R.id.btn_bind,R.id.navigation_bar_iv_back, R.id.navigation_bar_right_title,R.id.btn_notUse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                // Input is trimmed, so a code of only spaces counts as empty and is not sent.
                if (TextUtils.isEmpty(etCouponCode.getText().toString().trim())) {
                    Toast.makeText(this, "优惠券号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    couponPresenter.bindCoupon(etCouponCode.getText().toString().trim());
                }
                break;
            case R.id.navigation_bar_iv_back:
                finish();
                break;
            case R.id.btn_notUse:
                // Returns the string "-1" as couponId under the same result code as a real
                // selection.
                Intent intent = getIntent().putExtra("couponId", "-1");
                setResult(ChoiceCoupon_RESULT_CODE, intent);
                finish();
                break;
            case R.id.navigation_bar_right_title:
                // Replaces the dialog's listener on every tap, so only the newest listener handles
                // Sure and Cancel.
                addCouponDialog.setOnClickListener(new AddCouponDialog.onClickListener() {
                    @Override
                    public void onCancel() {
                        addCouponDialog.dismiss();
                    }

                    @Override
                    public void onSure(String code, EditText et_couponCode) {
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(ChoiceCouponActivity.this, "代金券号不能为空", Toast.LENGTH_LONG);
                        } else {
                            /**
                             * 第一个参数是当前Activity中唯一存在的View对象，如果此时未弹出键盘，
                             * 则hideSoftInputFromWindow（）方法不会执行
                             */
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            // The keyboard is hidden and the field cleared before dismissing, so
                            // the dialog opens empty next time; the code is then bound through the
                            // presenter.
                            inputMethodManager.hideSoftInputFromWindow(et_couponCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            et_couponCode.getText().clear();
                            addCouponDialog.dismiss();
                            couponPresenter.bindCoupon(code);
                        }
                    }}
                );
                addCouponDialog.show();
                break;
        }
    }

    /**
     * Binds through the service directly instead of the presenter. On success it resets type and
     * availableStatus to the usable list, recolors the items and reloads, without changing the
     * radio buttons.
     */
    private void bindCoupon(final String couponCode){
        try {
            ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService, CouponBindBean>() {
                @Override
                public Observable<BaseResult<CouponBindBean>> onRestService(ICouponService iCouponService) {
                    return iCouponService.bindCoupon(couponCode);
                }
            }).subscribe(new OHObserver<CouponBindBean>() {
                @Override
                public void onResultNext(CouponBindBean bean) {
                    if (!bean.isBindStatus()) {
                        Toast.makeText(ChoiceCouponActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (bean.isBindStatus()) {
                        Toast.makeText(ChoiceCouponActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        type = 0;//绑定成功后切到可用券页面
                        couponListAdapter.setItemColor(type);
                        availableStatus = 1;//绑定成功切换到可用列表
                        onRefresh();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
