package com.calvolor.cvs.ui.scavenging;

import android.content.Intent;
import android.view.View;

import com.calvolor.cvs.R;
import com.calvolor.cvs.ui.activity.PayActivity;

/**
 * Scan-and-go payment failed; PayActivity passes the order number as "orderId". The success
 * screen without the price, whose second button pays the order again (scan flow, fromFlag 1).
 */
public class ScanPayFaileActivity extends ScanPaySuccessActivity {

    @Override
    protected void showResult() {
        show(getIntent().getStringExtra("orderId"), "支付失败", "重新支付");
        findViewById(R.id.tv_order_price).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_result_second) {
            Intent pay = new Intent(this, PayActivity.class);
            pay.putExtra(PayActivity.ORDER_SN, orderSn);
            pay.putExtra("fromFlag", 1);
            startActivity(pay);
        }
        super.onClick(v);
    }
}
