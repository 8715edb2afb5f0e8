/*
 * Shows the paid order's number and price taken from the intent. One button views the order, or
 * the balance when FROM_FLAG is 1, and another goes back to shopping. Every exit except the
 * balance path starts MainActivity with a "WHERE" extra.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.ui.mine.balance.BalanceActivity;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.bt_look_order)
    Button mBtLookOrder;
    @BindView(R.id.bt_go_shop)
    Button mBtGoShop;
    private Unbinder mBind;
    private String orderSn;
    private String orderPrice;
    public static final String ORDER_SN = "orderSn";
    public static final String ORDER_PRICE = "orderPrice";
    /**
     * A value of 1 switches the first button to balance mode; PayActivity sends 1 when its own
     * flag is 3.
     */
    public static final String FROM_FLAG = "fromFlag";

    /**
     * Falls back to 0, the order mode, when the extra is absent.
     */
    private int fromFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        mBind = ButterKnife.bind(this);
        mNavigationBarTvTitle.setText("支付成功");
         orderSn = getIntent().getStringExtra(ORDER_SN);
         orderPrice = getIntent().getStringExtra(ORDER_PRICE);
         fromFlag = getIntent().getIntExtra(FROM_FLAG, 0);
        mTvOrderNum.setText(orderSn);

        // The button label here and its click action below both follow fromFlag, so they always
        // match.
        mBtLookOrder.setText(fromFlag == 1 ? "查看余额" : "查看订单");
        mTvOrderPrice.setText("¥" + orderPrice);
    }

    @OnClick({R.id.navigation_bar_iv_back, R.id.bt_look_order, R.id.bt_go_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_bar_iv_back:
                goBack();
                break;
            case R.id.bt_look_order:
                // In balance mode only BalanceActivity starts. The break leaves the switch, so
                // none of the order screens below open.
                if (fromFlag == 1) {
                    Intent intent = new Intent(view.getContext(), BalanceActivity.class);
                    startActivity(intent);
                    break;
                }
                // Order mode starts three screens in turn: MainActivity with WHERE 0, the order
                // list with type 3, and then the detail for orderSn.
                Intent mainIntent = new Intent(PaySuccessActivity.this, MainActivity.class);
                mainIntent.putExtra("WHERE", 0);
                startActivity(mainIntent);
                Intent intent = new Intent(this, AllOrdersActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 3);
                intent.putExtras(bundle1);
                startActivity(intent);
                Intent indentDetail = new Intent(this, OrderDetailNoStatusActivity.class);
                indentDetail.putExtra("orderSn", orderSn);
                startActivity(indentDetail);
                break;
            case R.id.bt_go_shop:
                // The shop button is the only path that sends WHERE 1; the back and order paths
                // send 0.
                Intent goShopIntent = new Intent(PaySuccessActivity.this, MainActivity.class);
                goShopIntent.putExtra("WHERE", 1);
                startActivity(goShopIntent);
                break;
        }
    }

    /**
     * Starts MainActivity but does not finish this screen itself.
     */
    private void goBack() {
        Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
        intent.putExtra("WHERE", 0);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first, and goBack then starts MainActivity.
        super.onBackPressed();
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bindings after super.onDestroy. A second unbind would throw in the binding
        // class.
        mBind.unbind();
    }
}
