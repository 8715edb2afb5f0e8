/*
 * Shows one order's detail and acts on it. onCreate reads the order number, builds the views and
 * asks OrderDetailPresenter for the order, and the presenter answers through the
 * OrderDetailContract.View callbacks here. getOrderDetail fills the texts and the goods list,
 * stores the order and draws its buttons through OrdersListFragment.showButtons with this activity
 * as listener. Taps come back to onOrderButton, which hands each code to the presenter. The
 * success callbacks show a toast, notify the order list tabs, and then either fetch the order
 * again or, after a delete, close the screen.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.OrderDetailRichRecyclerViewAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.OrderBtnBean;
import com.calvolor.cvs.bean.OrderDetailBean;
import com.calvolor.cvs.contract.OrderDetailContract;
import com.calvolor.cvs.event.CancelOrderForAllEvent;
import com.calvolor.cvs.event.ConfirmOrderForFinishEvent;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.presenter.OrderDetailPresenter;
import com.calvolor.cvs.ui.fragment.OrdersListFragment;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.netlibrary.bus.EventBusHelper;

/**
 * 订单详情 without the status pages, opened with the "orderSn" extra (order list, pay screens,
 * scheme links). Shows the order from order/detail and offers the buttons its status lists, the
 * same codes as the order list plus delete. Changes go out as the events the order tabs reload on.
 */
public class OrderDetailNoStatusActivity extends BaseActivity implements OrderDetailContract.View,
        OrdersListFragment.OnOrderButtonListener {

    /**
     * Null when the intent lacks the extra, and in that case it is passed to the presenter as is.
     */
    protected String orderSn;
    protected OrderDetailPresenter presenter;
    /**
     * Null until the first detail response arrives. The button handlers that read it can only fire
     * after that response, since the buttons are drawn from it.
     */
    private OrderDetailBean.OrderBean orderBean;
    private TextView statusText;
    private TextView shopText;
    private TextView addressText;
    private TextView amountsText;
    private TextView payAmountText;
    private TextView orderInfoText;
    private LinearLayout buttonsLayout;
    private OrderDetailRichRecyclerViewAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_no_status);
        // Must be read before the request at the end of onCreate, which uses it.
        orderSn = getIntent().getStringExtra("orderSn");
        ((TextView) findViewById(R.id.title_bar_tv_title)).setText("订单详情");
        findViewById(R.id.title_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        statusText = (TextView) findViewById(R.id.tv_detail_status);
        shopText = (TextView) findViewById(R.id.tv_detail_shop);
        addressText = (TextView) findViewById(R.id.tv_detail_address);
        amountsText = (TextView) findViewById(R.id.tv_detail_amounts);
        payAmountText = (TextView) findViewById(R.id.tv_detail_pay_amount);
        orderInfoText = (TextView) findViewById(R.id.tv_detail_order_info);
        buttonsLayout = (LinearLayout) findViewById(R.id.ll_order_buttons);
        RecyclerView goods = (RecyclerView) findViewById(R.id.rv_detail_goods);
        // LinearLayoutManager lays the order's goods out as a plain vertical list.
        goods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new OrderDetailRichRecyclerViewAdapter(this);
        goods.setAdapter(goodsAdapter);
        // Created after every view is found, because its callbacks write into those views.
        presenter = new OrderDetailPresenter(this);
        // Failures of "buy again" are shown through this manager.
        presenter.setErrorViewManager(new ErrorViewManager.Builder(this).isBelowTitleBar(true).create());
        presenter.getOrderDetail(orderSn);
    }

    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
        // Each response replaces orderBean, so later button taps act on the latest fetched state,
        // for example after a cancel triggers a reload.
        orderBean = orderDetailBean.getOrder();
        statusText.setText(orderBean.getOrderStatusName());
        shopText.setText(orderBean.getShopName());
        addressText.setText(address(orderBean));
        goodsAdapter.setData(orderBean.getOpList());
        amountsText.setText(costs(orderBean));
        // Example: a receivable amount of 25.5 shows as "实付：¥25.5".
        payAmountText.setText("实付：¥" + TextAssert.assertText(orderBean.getReceivableAmount()));
        orderInfoText.setText("订单编号：" + orderBean.getOrderSn() + "\n下单时间：" + TextAssert.assertText(orderBean.getCreateTime()));
        // Passing this makes the drawn buttons call onOrderButton. Each response draws the buttons
        // from its own button list.
        OrdersListFragment.showButtons(buttonsLayout, orderBean.getBtnList(), this);
    }

    /**
     * A pickup order ("1") is fetched at the shop; the others go to the delivery address.
     */
    public static String address(OrderDetailBean.OrderBean order) {
        // Example: delivery type "1" shows the shop address, while "2" or null shows the delivery
        // address. Comparing as "1".equals means a null type does not throw.
        return TextAssert.enptyText("1".equals(order.getDeliveryType()) ? order.getShopAddress() : order.getDeliveryAddress());
    }

    /**
     * The parts of the sum, one "name：value" a line.
     */
    public static String costs(OrderDetailBean.OrderBean order) {
        StringBuilder text = new StringBuilder();
        // A null cost list yields an empty string, and so does an empty one.
        if (order.getCostList() != null) {
            for (OrderDetailBean.CostBean cost : order.getCostList()) {
                // The newline goes only before the second and later entries. Example: costs
                // ("商品金额","20") and ("配送费","3") give "商品金额：20\n配送费：3".
                text.append(text.length() == 0 ? "" : "\n").append(cost.getName()).append("：").append(cost.getValue());
            }
        }
        return text.toString();
    }

    @Override
    public void onOrderButton(OrderBtnBean button) {
        // Codes not listed here fall through the switch, so the tap does nothing.
        switch (button.getBtnCode()) {
            case OrdersListFragment.BTN_CANCEL:
                // Cancel, pay, confirm, buy-again and pick-up work from the order number. Contact
                // and comment get the whole stored order instead.
                presenter.cancelOrder(orderSn);
                break;
            case OrdersListFragment.BTN_PAY:
                presenter.goPaid(this, PayActivity.class, orderSn);
                break;
            case OrdersListFragment.BTN_CONFIRM:
                presenter.confirmOrder(orderSn);
                break;
            case OrdersListFragment.BTN_ONE_MORE:
                presenter.oneMore(orderSn);
                break;
            case OrdersListFragment.BTN_PICK_UP:
                presenter.pickUp(this, orderSn, null);
                break;
            case OrdersListFragment.BTN_CONTACT:
                presenter.contact(this, orderBean);
                break;
            case OrdersListFragment.BTN_COMMENT:
                presenter.commentOrder(this, OrderCommentActivity.class, orderBean);
                break;
            case OrdersListFragment.BTN_DELETE:
                // order/delete takes the order id, not the number.
                presenter.deleteOrder(String.valueOf(orderBean.getOrderId()));
                break;
        }
    }

    @Override
    public void cancelOrder(String str) {
        showToast("订单已取消");
        OrdersListFragment.postOrderCancelled();
        // Fetching the order again redraws the status text and the button set from the server's
        // new state.
        presenter.getOrderDetail(orderSn);
    }

    @Override
    public void confirmOrder(String str) {
        showToast("已确认收货");
        // Notifies the order list tabs before the reload, so the list and this screen both move
        // off the old status.
        OrdersListFragment.postOrderConfirmed();
        presenter.getOrderDetail(orderSn);
    }

    @Override
    public void oneMore(Object object) {
        // The cart-count event is posted before the cart screen opens.
        EventBusHelper.post(new RefreshShopCartNumEvent());
        startActivity(new Intent(this, ShopCarActivity.class));
    }

    /**
     * A deletable order sits under all, expired or finished; those tabs reload.
     */
    @Override
    public void onDeleteSucess() {
        showToast("订单已删除");
        EventBusHelper.post(new CancelOrderForAllEvent());
        EventBusHelper.post(new ConfirmOrderForFinishEvent());
        // Closes instead of fetching again, since the order no longer exists.
        finish();
    }

    @Override
    public void onDeleteFailed() {
        // The screen stays open and keeps showing the order as it was.
        showToast("删除失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, once the activity is being torn down, and ends the
        // presenter's work for this screen.
        presenter.unSubscribe();
    }
}
