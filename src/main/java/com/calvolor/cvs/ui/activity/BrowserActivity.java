/*
 * Shows a fixed web page in a BridgeWebView with a matching title, chosen by the intent's "type"
 * extra. Type 0 loads the user agreement page and type 1 loads the coupon rule page. Any other
 * value leaves both the title and the page empty.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.show_web)
    BridgeWebView showWeb;

    private int type = 0;

    /**
     * Fixed page addresses loaded by getData for type 0 and type 1.
     */
    private String registerUrl = "http://wechat.store.example/promotion/#/useragreement";

    private String couponUrl = "http://wechat.store.example/promotion/#/couponrule";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        // Any exception while reading the intent or loading the page is printed and swallowed,
        // which leaves the screen blank instead of crashing.
        try {
            Intent intent = getIntent();
            // Falls back to the field's current value, 0, so a missing extra opens the agreement
            // page.
            type = intent.getIntExtra("type", type);
            switch (type) {
                case 0:
                    titleBarTvTitle.setText("便利店用户协议");
                    showWeb.loadUrl(registerUrl);
                    break;
                case 1:
                    titleBarTvTitle.setText("优惠券使用规则");
                    showWeb.loadUrl(couponUrl);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        finish();
    }
}
