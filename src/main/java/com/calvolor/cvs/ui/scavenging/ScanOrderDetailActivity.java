package com.calvolor.cvs.ui.scavenging;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.OrderDetailBean;
import com.calvolor.cvs.ui.activity.OrderDetailNoStatusActivity;
import com.calvolor.cvs.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.cvs.util.BarCodeUtil;
import com.calvolor.cvs.util.DensityUtil;

/**
 * Detail of a scan-and-go order ("orderSn" extra): the plain order detail plus, once the order is
 * paid, the bar and QR codes of the order number, which the clerk checks at the door.
 */
public class ScanOrderDetailActivity extends OrderDetailNoStatusActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ImageView) findViewById(R.id.iv_check_bar_code)).setImageBitmap(BarCodeUtil.createOneQRCode(orderSn));
        int side = DensityUtil.dp2px(this, 180);
        ((ImageView) findViewById(R.id.iv_check_qr_code)).setImageBitmap(ScanCodeUtils.createImage(orderSn, side, side, null));
    }

    @Override
    public void getOrderDetail(OrderDetailBean orderDetailBean) {
        super.getOrderDetail(orderDetailBean);
        boolean paid = !TextUtils.isEmpty(orderDetailBean.getOrder().getPayTime());
        findViewById(R.id.ll_check_code).setVisibility(paid ? View.VISIBLE : View.GONE);
    }
}
