package com.calvolor.cvs.ui.scavenging;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;

/**
 * Scan-and-go payment done, started for a result by PayActivity with "orderSn" and "orderPrice".
 * Leaving returns RESULT_OK, which closes the pay screen too.
 */
public class ScanPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay_result);
        orderSn = getIntent().getStringExtra("orderSn");
        ((TextView) findViewById(R.id.title_bar_tv_title)).setText("支付成功");
        ((TextView) findViewById(R.id.tv_pay_result)).setText("支付成功");
        ((TextView) findViewById(R.id.tv_order_num)).setText("订单编号：" + orderSn);
        ((TextView) findViewById(R.id.tv_order_price)).setText("¥" + getIntent().getStringExtra("orderPrice"));
        Button lookOrder = (Button) findViewById(R.id.bt_result_first);
        Button done = (Button) findViewById(R.id.bt_result_second);
        lookOrder.setText("查看订单");
        done.setText("完成");
        lookOrder.setOnClickListener(this);
        done.setOnClickListener(this);
        findViewById(R.id.title_bar_iv_back).setOnClickListener(this);
        setResult(RESULT_OK);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_result_first) {
            // The order detail shows the codes checked at the door.
            Intent intent = new Intent(this, ScanOrderDetailActivity.class);
            intent.putExtra("orderSn", orderSn);
            startActivity(intent);
        }
        finish();
    }
}
