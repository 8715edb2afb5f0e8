/*
 * Page and orderSn travel in the arguments; getLayoutId picks the layout from the page, and
 * initView sends one request for the order. The answer arrives in getOrderDetail, which fills only
 * the half of the screen this page owns. The presenter lives from initView until onDestroyView
 * unsubscribes it. The contract's action callbacks stay empty because nothing on these pages
 * triggers them.
 */
package com.calvolor.cvs.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.OrderDetailRichRecyclerViewAdapter;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.OrderDetailBean;
import com.calvolor.cvs.contract.OrderDetailContract;
import com.calvolor.cvs.presenter.OrderDetailPresenter;
import com.calvolor.cvs.ui.activity.OrderDetailNoStatusActivity;

/**
 * One page of OrderDetailActivity. It loads the order by orderSn and shows either where the order
 * stands (PAGE_STATUS: its status and what happened so far) or what it holds (PAGE_DETAIL: number,
 * shop, delivery, goods and sums). The pages offer no actions.
 */
public class OrderDetailPageFragment extends BaseFragment implements OrderDetailContract.View {

    /**
     * Stored under "page"; any value other than PAGE_STATUS gets the detail layout and the detail
     * drawing.
     */
    public static final int PAGE_STATUS = 0;
    public static final int PAGE_DETAIL = 1;
    private OrderDetailPresenter presenter;

    /**
     * Page and order go into the arguments, not fields, so they survive the system recreating the
     * fragment; the other methods read them from there and expect this factory to have been used.
     */
    public static OrderDetailPageFragment newInstance(int page, String orderSn) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putString("orderSn", orderSn);
        OrderDetailPageFragment fragment = new OrderDetailPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int getPage() {
        // Read anew on each call; a bundle without "page" reads as 0, which is PAGE_STATUS.
        return getArguments().getInt("page");
    }

    @Override
    public int getLayoutId() {
        return getPage() == PAGE_STATUS ? R.layout.fragment_order_detail_status : R.layout.fragment_order_detail_info;
    }

    @Override
    public void afterInject() {

    }

    @Override
    public void initView() {
        // The request goes out once the view exists; the answer is drawn into it later through
        // getOrderDetail.
        presenter = new OrderDetailPresenter(this);
        presenter.getOrderDetail(getArguments().getString("orderSn"));
    }

    @Override
    public void onDestroyView() {
        // Drops the view so a late answer is not shown on a page that is gone.
        presenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
        // Both pages get the same answer and draw from the same order object.
        if (getPage() == PAGE_STATUS) {
            showStatus(orderDetailBean.getOrder());
        } else {
            showDetail(orderDetailBean.getOrder());
        }
    }

    private void showStatus(OrderDetailBean.OrderBean order) {
        ((TextView) findViewById(R.id.tv_order_status)).setText(order.getOrderStatusName());
        LinearLayout statusList = (LinearLayout) findViewById(R.id.ll_status_list);
        // Cleared first so a second answer replaces the status lines instead of adding to them.
        statusList.removeAllViews();
        // With no status list, only the status name is shown.
        if (order.getStatusList() != null) {
            for (OrderDetailBean.StatusBean status : order.getStatusList()) {
                // Each line is the time, two spaces, then the status name, in the server's order.
                addLine(statusList, status.getStatusTime() + "  " + status.getStatusName());
            }
        }
    }

    private void showDetail(OrderDetailBean.OrderBean order) {
        ((TextView) findViewById(R.id.tv_order_sn)).setText("订单编号：" + order.getOrderSn());
        ((TextView) findViewById(R.id.tv_order_time)).setText("下单时间：" + order.getCreateTime());
        ((TextView) findViewById(R.id.tv_order_shop)).setText(order.getShopName());
        // Pickup orders ("1") are fetched at the shop; the others go to the receiver.
        String delivery = "1".equals(order.getDeliveryType())
                ? "到店自提：" + OrderDetailNoStatusActivity.address(order)
                : "配送至：" + order.getAcceptName() + " " + order.getAcceptPhone() + " " + OrderDetailNoStatusActivity.address(order);
        ((TextView) findViewById(R.id.tv_order_accept)).setText(delivery);
        ((TextView) findViewById(R.id.tv_order_delivery_time)).setText("送达时间：" + order.getDeliveryTime());
        ((TextView) findViewById(R.id.tv_order_remark)).setText("备注：" + order.getOrderRemark());
        // The goods show as one horizontal strip, each page building its own adapter.
        RecyclerView goods = (RecyclerView) findViewById(R.id.rv_order_goods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods.setLayoutManager(layoutManager);
        OrderDetailRichRecyclerViewAdapter adapter = new OrderDetailRichRecyclerViewAdapter(getContext());
        goods.setAdapter(adapter);
        // The count below is read from the adapter after setData, so it matches the list just
        // given.
        adapter.setData(order.getOpList());
        ((TextView) findViewById(R.id.tv_order_goods_num)).setText("共" + adapter.getItemCount() + "件");
        ((TextView) findViewById(R.id.tv_order_costs)).setText(OrderDetailNoStatusActivity.costs(order));
        ((TextView) findViewById(R.id.tv_order_amount)).setText("实付：¥" + order.getReceivableAmount());
    }

    /**
     * Plain TextViews in the default style, one per status line.
     */
    private void addLine(LinearLayout parent, String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        parent.addView(line);
    }

    /**
     * The contract callbacks from here down are left empty.
     */
    @Override
    public void cancelOrder(String str) {

    }

    @Override
    public void oneMore(Object object) {

    }

    @Override
    public void confirmOrder(String str) {

    }

    @Override
    public void onDeleteSucess() {

    }

    @Override
    public void onDeleteFailed() {

    }
}
