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
 * Leaving returns RESULT_OK, which closes the pay screen too. 查看订单 opens the order detail, which
 * shows the codes checked at the door.
 */
public class ScanPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    protected String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay_result);
        findViewById(R.id.bt_result_first).setOnClickListener(this);
        findViewById(R.id.bt_result_second).setOnClickListener(this);
        findViewById(R.id.title_bar_iv_back).setOnClickListener(this);
        showResult();
    }

    protected void showResult() {
        show(getIntent().getStringExtra("orderSn"), "支付成功", "完成");
        ((TextView) findViewById(R.id.tv_order_price)).setText("¥" + getIntent().getStringExtra("orderPrice"));
        setResult(RESULT_OK);
    }

    /**
     * The outcome (title and headline), the order number and the second button's text.
     */
    protected void show(String orderSn, String result, String secondButton) {
        this.orderSn = orderSn;
        ((TextView) findViewById(R.id.title_bar_tv_title)).setText(result);
        ((TextView) findViewById(R.id.tv_pay_result)).setText(result);
        ((TextView) findViewById(R.id.tv_order_num)).setText("订单编号：" + orderSn);
        ((Button) findViewById(R.id.bt_result_second)).setText(secondButton);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_result_first) {
            Intent intent = new Intent(this, ScanOrderDetailActivity.class);
            intent.putExtra("orderSn", orderSn);
            startActivity(intent);
        }
        finish();
    }
}
