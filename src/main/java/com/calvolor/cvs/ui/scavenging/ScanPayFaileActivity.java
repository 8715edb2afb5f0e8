package com.calvolor.cvs.ui.scavenging;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.ui.activity.PayActivity;

/**
 * Scan-and-go payment failed; PayActivity passes the order number as "orderId". The order can be
 * paid again (scan flow, fromFlag 1) or looked at.
 */
public class ScanPayFaileActivity extends BaseActivity implements View.OnClickListener {

    private String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay_result);
        orderSn = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.title_bar_tv_title)).setText("支付失败");
        ((TextView) findViewById(R.id.tv_pay_result)).setText("支付失败");
        ((TextView) findViewById(R.id.tv_order_num)).setText("订单编号：" + orderSn);
        findViewById(R.id.tv_order_price).setVisibility(View.GONE);
        Button lookOrder = (Button) findViewById(R.id.bt_result_first);
        Button payAgain = (Button) findViewById(R.id.bt_result_second);
        lookOrder.setText("查看订单");
        payAgain.setText("重新支付");
        lookOrder.setOnClickListener(this);
        payAgain.setOnClickListener(this);
        findViewById(R.id.title_bar_iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_result_first:
                Intent detail = new Intent(this, ScanOrderDetailActivity.class);
                detail.putExtra("orderSn", orderSn);
                startActivity(detail);
                break;
            case R.id.bt_result_second:
                Intent pay = new Intent(this, PayActivity.class);
                pay.putExtra(PayActivity.ORDER_SN, orderSn);
                pay.putExtra("fromFlag", 1);
                startActivity(pay);
                break;
        }
        finish();
    }
}
