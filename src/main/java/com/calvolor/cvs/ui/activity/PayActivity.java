/*
 * Shows the payment screen for one order and pays for it. It reads the order number, origin and
 * entry flags from the launching intent, asks PayPresenter for the order's payment channels, and
 * pays with the channel picked in PayChannelAdapter. The presenter answers through
 * showPayPlatform, paySuccess and payFalied, which fill the screen or move to a result screen. The
 * flag fromFlag is read once and decides where back navigation and success lead. A PaySucessBean
 * on the event bus also closes the screen; onCreate registers for it and onDestroy releases it.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.PayChannelAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.PayStatusBean;
import com.calvolor.cvs.bean.PaySucessBean;
import com.calvolor.cvs.bean.PayWayBean;
import com.calvolor.cvs.contract.PayContract;
import com.calvolor.cvs.presenter.PayPresenter;
import com.calvolor.cvs.ui.scavenging.ScanOrderDetailActivity;
import com.calvolor.cvs.ui.scavenging.ScanPayFaileActivity;
import com.calvolor.cvs.ui.scavenging.ScanPaySuccessActivity;
import com.calvolor.cvs.util.DialogManager;
import com.calvolor.cvs.widget.OHMenuDialog;
import com.calvolor.netlibrary.bus.EventBusHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements PayContract.View{

    @BindView(R.id.rv_selected_pay)
    RecyclerView mRvSelectedPay;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.bt_pay)
    Button mBtPay;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    /**
     * Order number from the ORDER_SN extra. It stays null if the extra is absent, and it is passed
     * to every presenter request.
     */
    private String orderSn;
    /**
     * Order origin, 1 by default. It is turned into a string before it reaches the presenter or
     * the payment map.
     */
    private int orderFrom;
    public static final String ORDER_SN = "orderSn";
    public static final String ORDER_FROM = "orderFrom";
    private Unbinder mUnbinder;
    private PayPresenter mPayPresenter;
    private PayWayBean.PayChannel mPayChannel;
    /**
     * Channel list from the latest showPayPlatform call. While it is null or empty, the pay button
     * does nothing.
     */
    private List<PayWayBean.PayChannel> mPclist;
    private PayChannelAdapter mPayChannelAdapter;
    /**
     * Entry flag, 0 by default. Flag 1 leads to the scan-order screens and flag 2 to the card
     * package. Flag 3 makes a confirmed back just finish and sends FROM_FLAG 1 to
     * PaySuccessActivity. Flag 4 lets the back arrow and back key finish without a dialog.
     */
    int fromFlag = 0;
    /**
     * When true, confirming the back dialog only finishes this screen and opens no other screen.
     */
    private boolean isFromCardList;
    /**
     * Request code for starting the scan success screen; onActivityResult matches replies against
     * it.
     */
    public static final int REQUEST_CODE_TOPAYSUCCESS = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Registered first so that paySuccess(PaySucessBean) can close the screen.
        EventBusHelper.register(this);
        // The view fields are null until this bind, so the title can only be set after it.
        mUnbinder = ButterKnife.bind(this);

        mNavigationBarTvTitle.setText("订单支付");
        // Must come before the presenter is built, because fromFlag, orderSn and orderFrom are
        // handed to it right after.
        getIntentData();
        mPayPresenter = new PayPresenter(this, this);
        mPayPresenter.setFromFlag(fromFlag);
        // Starts the channel request; the answer arrives in showPayPlatform.
        mPayPresenter.getPayPlatform(orderSn, String.valueOf(orderFrom));
        mPayPresenter.setOrderFrom(String.valueOf(orderFrom));
    }

    public void getIntentData() {

        Intent intent = getIntent();
        orderSn = intent.getStringExtra(ORDER_SN);
        orderFrom = intent.getIntExtra(ORDER_FROM, 1);
        fromFlag = intent.getIntExtra("fromFlag", 0);
        isFromCardList = intent.getBooleanExtra("isFromCardList", false);
    }

    @OnClick({R.id.bt_pay, R.id.navigation_bar_iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pay:
                getPayInfo();
                break;
            case R.id.navigation_bar_iv_back:
                // Flag 4 closes at once. Every other flag asks for confirmation first.
                if (fromFlag == 4) {
                    finish();
                } else {
                    goBack();
                }
                break;
        }
    }

    /**
     * Shows a confirm dialog; cancelling leaves everything as it is. On confirm, flag 3 or a
     * card-list entry just finishes. Otherwise MainActivity starts first, then the card package
     * for flag 2. For any other flag, the order list starts with type 2, followed by an order
     * detail for orderSn. That detail is ScanOrderDetailActivity for flag 1 and
     * OrderDetailNoStatusActivity otherwise. In that branch this screen is not finished.
     */
    private void goBack() {
        new DialogManager.Builder(this)
                .setTitleText("是否继续退出")
                .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                        if (fromFlag == 3 || isFromCardList) {
                            finish();
                        } else {
                            Intent mainActivityIntent = new Intent(PayActivity.this, MainActivity.class);
                            startActivity(mainActivityIntent);
                            if (fromFlag == 2) {
                                Intent cardIntent = new Intent(PayActivity.this, CardPackageActivity.class);
                                startActivity(cardIntent);
                            } else {
                                Intent intent = new Intent(PayActivity.this, AllOrdersActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("type", 2);
                                intent.putExtras(bundle1);
                                startActivity(intent);
                                Intent orderDetailIntent = new Intent(PayActivity.this, fromFlag == 1 ? ScanOrderDetailActivity.class : OrderDetailNoStatusActivity.class);
                                orderDetailIntent.putExtra("orderSn", orderSn);
                                startActivity(orderDetailIntent);
                            }
                        }
                    }
                }).build().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, and it is routed like the back arrow. The method
        // returns false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromFlag == 4) {
                finish();
            } else {
                goBack();
            }
        }
        return false;
    }

    /**
     * 判断用户点击支付方式并发起支付
     */
    private void getPayInfo() {
        // Does nothing until showPayPlatform has delivered a non-empty list.
        if (mPclist != null && mPclist.size() > 0) {
            // The adapter's selected position indexes the same list kept in mPclist.
            mPayChannel = mPclist.get(mPayChannelAdapter.getSelectedPos());

            // Channel id "1" sends a parameter map to getPayInfo, and id "2" sends only the order
            // number to getJinFuPayInfo. Any other id starts no payment.
            if ("1".equals(mPayChannel.getPayChannelId())) {//1微信2金服支付
                Map<String, String> map = new HashMap<>();
                map.put("channelNo", mPayChannel.getChannelNo());
                map.put("orderId", orderSn);
                map.put("body", "订单支付");
                map.put("spbill_create_ip", "192.168.42.1");
                map.put("trade_type", "APP");
                map.put("device_info", "APP");
                // Appending "" gives the decimal string of the int, so 1 becomes "1".
                map.put("orderFrom", orderFrom + "");
                mPayPresenter.getPayInfo(map);
            } else if ("2".equals(mPayChannel.getPayChannelId())) {
                mPayPresenter.getJinFuPayInfo(orderSn);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views, drops the presenter's subscriptions and removes the bus listener, all
        // before super.onDestroy.
        mUnbinder.unbind();
        mPayPresenter.unSubscribe();
        EventBusHelper.unRegister(this);
        super.onDestroy();
    }

    @Override
    public void showPayPlatform(PayWayBean payWayBean) {
        // A null bean is ignored, and the screen keeps what it showed before.
        if (payWayBean != null) {
            //显示订单信息
            mTvOrderNum.setText(payWayBean.getOrderSn());
            mTvOrderPrice.setText(payWayBean.getAllPrice());
            mBtPay.setText("确认支付" + payWayBean.getAllPrice());

            mRvSelectedPay.setLayoutManager(new LinearLayoutManager(this));
            mPclist = payWayBean.getPclist();
            // Only the first call creates and attaches the adapter. Later calls keep it and just
            // ask it to redraw.
            if (mPayChannelAdapter == null) {
                mPayChannelAdapter = new PayChannelAdapter(getContext(), payWayBean.getPclist(), mRvSelectedPay);
                mRvSelectedPay.setAdapter(mPayChannelAdapter);
            } else {
                mPayChannelAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void paySuccess(PayStatusBean payStatusBean) {
        // Routes by fromFlag and finishes in every branch. Flag 1 opens the scan success screen
        // for a result, and flag 2 opens the card package. Any other flag opens
        // PaySuccessActivity, with FROM_FLAG set to 1 only when this screen's flag is 3.
        if (fromFlag == 1) {
            Intent intentScan = new Intent(PayActivity.this, ScanPaySuccessActivity.class);
            intentScan.putExtra("orderSn", payStatusBean.getOrderSn());
            intentScan.putExtra("orderPrice", payStatusBean.getAllPrice());
            startActivityForResult(intentScan, REQUEST_CODE_TOPAYSUCCESS);
        } else if (fromFlag == 2) {
            Intent cardIntent = new Intent(PayActivity.this, CardPackageActivity.class);
            startActivity(cardIntent);
        } else {
            Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
            intent.putExtra(PaySuccessActivity.ORDER_SN, payStatusBean.getOrderSn());
            intent.putExtra(PaySuccessActivity.ORDER_PRICE, payStatusBean.getAllPrice());
            intent.putExtra(PaySuccessActivity.FROM_FLAG, fromFlag == 3 ? 1 : 0);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void payFalied() {
        // Only flag 1 reacts: it opens the scan failure screen, passing the order number as
        // "orderId", and closes this screen. Other flags stay on this screen.
        if (fromFlag == 1) {
            Intent intent = new Intent(PayActivity.this, ScanPayFaileActivity.class);
            intent.putExtra("orderId", orderSn);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // This always shows the confirm dialog, even for flag 4, unlike the back arrow and the
        // back key.
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_CODE_TOPAYSUCCESS closes the screen; other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TOPAYSUCCESS:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Events are delivered on the main thread, so finish() runs there whoever posts the
     * PaySucessBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySucessBean event) {
        finish();
    }
}
