/*
 * Shows one order as two pages, status and detail, switched by a two-segment control. initView
 * reads the "type", "orderId" and "orderSn" extras and passes them to OrderDetailViewPagerAdapter,
 * which supplies the pages. Tapping a segment moves the pager to page 0 or 1.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.OrderDetailViewPagerAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.widget.custom.MySegmentView;
import com.calvolor.cvs.widget.custom.MyViewPager;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.segmentView)
    MySegmentView segmentView;
    @BindView(R.id.vp_main)
    MyViewPager vpMain;
    OrderDetailViewPagerAdapter orderDetailViewPagerAdapter;
    /**
     * Bundle.getInt and getLong give 0 for a missing key, and getString gives null, which replaces
     * the "" default.
     */
    private int type = 0;
    private long orderId = 0;
    private String orderSn = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        type = bundle.getInt("type");
        orderId =  bundle.getLong("orderId");
        orderSn =  bundle.getString("orderSn");
        orderDetailViewPagerAdapter = new OrderDetailViewPagerAdapter(getSupportFragmentManager(), OrderDetailActivity.this, type, orderId,orderSn);
        vpMain.setAdapter(orderDetailViewPagerAdapter);
        // Keeps up to two pages on each side alive, so both pages stay in memory while switching.
        vpMain.setOffscreenPageLimit(2);
        vpMain.setCurrentItem(0);
        orderDetailViewPagerAdapter.notifyDataSetChanged();
        // Segment text is set by index, matching the pager order: status first, then detail.
        segmentView.setSegmentText("订单状态", 0);
        segmentView.setSegmentText("订单详情", 1);
        segmentView.setOnSegmentViewClickListener(new MySegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                // Segment positions other than 0 and 1 are ignored.
                switch (position) {
                    case 0:
                        vpMain.setCurrentItem(0);
                        break;
                    case 1:
                        vpMain.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        finish();
    }
}
