/*
 * Shows the coupon list that the presenter's getInvalidCoupon request returns, in a recycler view
 * inside a pull-to-refresh frame, with a header row wrapped around the adapter by
 * LRecyclerViewAdapter. onCreate binds the views, creates the CouponPresenter, builds the list and
 * the error view, and starts the first load. The presenter answers through the CouponContract.View
 * callbacks, which hide the loading view and switch between the list and the ll_empty layout.
 * Pulling the frame, tapping the empty view and tapping retry all go through onRefresh, which
 * clears the rows and asks for the list again.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.InvalidCouponListAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.CouponBean;
import com.calvolor.cvs.bean.CouponBindBean;
import com.calvolor.cvs.contract.CouponContract;
import com.calvolor.cvs.presenter.CouponPresenter;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.HeadAnimationUtils;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.LRecyclerView;
import com.calvolor.cvs.widget.MySelfLoadingFooter;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

import java.util.List;

public class InvalidCouponActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, CouponContract.View
{


    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.lv_coupon_list)
    LRecyclerView lvCouponList;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.root_PtrFrameLayout)
    RichPtrFrameLayout ptrFrameLayout;

    /**
     * Holds the coupon rows; lRecyclerViewAdapter wraps it to add the header, and the wrapper is
     * what the RecyclerView is given, so it is the one notified after the inner data changes.
     */
    InvalidCouponListAdapter couponListAdapter;
    CouponPresenter couponPresenter;
    ErrorViewManager errorViewManager;
    private int type = 0;
    LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_coupon);
        ButterKnife.bind(this);
        // The presenter has to exist before initView, which hands it the error view manager and
        // sends the first request.
        couponPresenter = new CouponPresenter(this);
        initView();
        setPulltoRefresh();
    }

    private void setPulltoRefresh()
    {
        ptrFrameLayout.initOHHeader();
        // With a ratio of 0.8, the header has to be pulled to 80% of its height before a release
        // starts a refresh.
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8f);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // A pull on the frame takes the same reload path as the empty and retry views.
                onRefresh();
            }
        });
    }

    private void initView()
    {
        couponListAdapter = new InvalidCouponListAdapter(this);
        titleBarTvTitle.setText("优惠券");
        lRecyclerViewAdapter = new LRecyclerViewAdapter(couponListAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_10)
                .setPadding(R.dimen.dp_10)
                .setColorResource(R.color.bg_window_color)
                .build();
        CommonHeader commonHeader =new CommonHeader(this,R.layout.coupon_header);

        lRecyclerViewAdapter.addHeaderView(commonHeader);
        lvCouponList.setLoadMoreFooter(new MySelfLoadingFooter(this));
        lvCouponList.addItemDecoration(divider);
        lvCouponList.setLayoutManager(new LinearLayoutManager(this));
        lvCouponList.setAdapter(lRecyclerViewAdapter);
        lvCouponList.setOnLoadMoreListener(this);
        // The list's own pull-to-refresh and load-more are switched off, so refreshing is driven
        // by ptrFrameLayout and the error view only.
        lvCouponList.setLoadMoreEnabled(false);
        lvCouponList.setOnRefreshListener(this);
        lvCouponList.setPullRefreshEnabled(false);

        couponListAdapter.setOnViewClickListener(new InvalidCouponListAdapter.OnViewClickListener()
        {
            @Override
            public void onItemClick(int position, CouponBean.DatasBean data)
            {

            }
        });


        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setEmptyViewRes(R.drawable.icon_empty_search_err)
                .setDescription("暂无优惠券")
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener()
                {
                    @Override
                    public void onClick(EmptyView emptyView)
                    {
                        onRefresh();
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener()
                {
                    @Override
                    public void onClick(EmptyView emptyView)
                    {
                        onRefresh();
                    }
                })
                .create();
        // The loading view stays up until the presenter answers through getInvalidCoupon or
        // orderFail, both of which hide it.
        errorViewManager.showLoadingView();
        // The manager is handed over before the request so the presenter already holds it when the
        // answer arrives.
        couponPresenter.setErrorViewManager(errorViewManager);
        couponPresenter.getInvalidCoupon();
    }

    @Override
    public void onLoadMore()
    {

    }

    @Override
    public void onRefresh()
    {
        // Rows are cleared and the wrapper notified before the new request, so old coupons are not
        // shown while it runs.
        errorViewManager.showLoadingView();
        couponListAdapter.clearData();
        lRecyclerViewAdapter.notifyDataSetChanged();
        couponPresenter.getInvalidCoupon();
    }

    @OnClick({R.id.title_bar_iv_back, R.id.title_bar_right_title})
    public void onViewClicked(View view)
    {
        // Only the back button has a case; a tap on the right title reaches this method and does
        // nothing.
        switch (view.getId())
        {
            case R.id.title_bar_iv_back:
                InputMethodManager inputMethodManager =
                        (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = this.getCurrentFocus();
                // getCurrentFocus is null when no view in the window has focus, so the keyboard is
                // hidden only when some view holds it.
                if (currentFocus != null)
                {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
        }
    }

    @Override
    public void getUpCoupon(CouponBean result)
    {

    }

    @Override
    public void getDownCoupon(CouponBean result)
    {

    }

    @Override
    public void bindCoupon(CouponBindBean bean)
    {

    }

    @Override
    public void getInvalidCoupon(List<CouponBean.DatasBean> datasBeans)
    {
        errorViewManager.hideView();
        couponListAdapter.setItemColor(1);
        // An empty list shows ll_empty and hides the recycler without calling setData, leaving the
        // adapter as onRefresh or the first load left it, that is, empty.
        if (datasBeans.size() > 0)
        {
            ll_empty.setVisibility(View.GONE);
            lvCouponList.setVisibility(View.VISIBLE);
            couponListAdapter.setData(datasBeans);
        }
        else
        {
            ll_empty.setVisibility(View.VISIBLE);
            lvCouponList.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshComplete(long currentTime)
    {
        // Passes the frame and the given time on to HeadAnimationUtils.
        HeadAnimationUtils.startAnimaton(ptrFrameLayout, currentTime);
    }

    @Override
    public void orderFail()
    {
        // On failure the plain empty layout is shown instead of the error view's retry screen, so
        // retrying is still possible by pulling the frame.
        errorViewManager.hideView();
        ll_empty.setVisibility(View.VISIBLE);
        lvCouponList.setVisibility(View.GONE);
    }
}
