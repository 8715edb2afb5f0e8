/*
 * Loads the list of recharge products into a three-column grid, selects the first rechargeable one
 * by default and tracks the chosen product id. Tapping the recharge button asks the presenter for
 * a recharge order for that product. When the order comes back, PayActivity is opened with the
 * order id, its origin and a fromFlag of 3. A null or empty product list hides the content and
 * shows the empty view instead. Errors from either request are ignored.
 */
package com.calvolor.cvs.ui.mine.balance;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.RechargeAdapter;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.BalanceRechargeBean;
import com.calvolor.cvs.bean.RechargeBean;
import com.calvolor.cvs.contract.BalanceContract;
import com.calvolor.cvs.presenter.BalancePresenter;
import com.calvolor.cvs.ui.activity.PayActivity;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment implements BalanceContract.View {
    @BindView(R.id.recharge_price_rv)
    RecyclerView rechargePriceRv;
    @BindView(R.id.to_recharge_tv)
    TextView toRechargeTv;
    @BindView(R.id.recharge_root_ll)
    LinearLayout rechargeRootLl;
    @BindView(R.id.recharge_empty_tv)
    TextView rechargeEmptyTv;
    /**
     * Tags used to tell the product-list response from the recharge-order response in handlerView.
     */
    private final int REQUEST_RECHARGE_TAG = 1, REQUEST_BALANCE_RECHARGE_TAG = 2;
    private BalancePresenter presenter;
    private RechargeAdapter adapter;
    private List<RechargeBean> dataList;
    /**
     * Set both by the adapter's selection callback and by initFirstProductId; while it is null or
     * empty, the recharge button does nothing.
     */
    private String mProductId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_layout;
    }

    @Override
    public void initView() {
        rechargePriceRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dataList = new ArrayList<>();
        adapter = new RechargeAdapter(getContext(), dataList);
        rechargePriceRv.setAdapter(adapter);
        presenter = new BalancePresenter(this);
        presenter.getRechargeList(REQUEST_RECHARGE_TAG);
        adapter.setOnSelectPriceListener(new RechargeAdapter.OnSelectPriceListener() {
            @Override
            public void onSelectPrice(String productId) {
                mProductId = productId;
            }
        });
    }

    @Override
    public void afterInject() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlerView(int tag, Object object) {
        if (tag == REQUEST_RECHARGE_TAG) {
            // Both a null result and an empty list show the empty view.
            if (object != null) {
                List<RechargeBean> list = (List<RechargeBean>) object;
                if (list.size() > 0) {
                    showContent(true);
                    dataList.clear();
                    dataList.addAll(list);
                    // The selection must be set before the notify so the redraw highlights it. For
                    // example, if item 0 is not rechargeable and item 1 is, position 1 is selected
                    // and mProductId becomes item 1's product id.
                    adapter.setmSelectedPos(initFirstProductId(dataList));
                    adapter.notifyDataSetChanged();
                } else {
                    showContent(false);
                }
            } else {
                showContent(false);
            }

        } else if (tag == REQUEST_BALANCE_RECHARGE_TAG) {
            // The object is assumed to be a BalanceRechargeBean whenever the tag is
            // REQUEST_BALANCE_RECHARGE_TAG.
            BalanceRechargeBean bean = (BalanceRechargeBean) object;
            Intent intent = new Intent(getContext(), PayActivity.class);
            intent.putExtra("orderSn", bean.orderId);
            intent.putExtra("orderFrom", bean.orderFrom);
            intent.putExtra("fromFlag", 3);
            startActivity(intent);
        }
    }

    @Override
    public void handlerError(int tag, String m) {

    }

    @OnClick(R.id.to_recharge_tv)
    public void onViewClicked() {
        // No request is sent until a product has been selected.
        if (!TextUtils.isEmpty(mProductId)) {
            presenter.recharge(REQUEST_BALANCE_RECHARGE_TAG, mProductId);
        }
    }

    /**
     * 设置默认选择第一个(可充值)产品的价格
     */
    private int initFirstProductId(List<RechargeBean> dataList) {
        // Fallback result: if no product is rechargeable, position 0 is returned and mProductId
        // keeps its earlier value, which is null on the first load.
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            RechargeBean bean = dataList.get(i);
            if (bean.isRechargeable()) {
                mProductId = bean.productId;
                return i;
            }
        }
        return index;
    }

    private void showContent(boolean isshow) {
        if (isshow) {
            rechargeRootLl.setVisibility(View.VISIBLE);
            rechargeEmptyTv.setVisibility(View.GONE);
        } else {
            rechargeRootLl.setVisibility(View.GONE);
            rechargeEmptyTv.setVisibility(View.VISIBLE);
        }
    }
}
