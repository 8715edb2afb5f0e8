/*
 * Shows a web page whose address and title come from the starting intent, and answers JavaScript
 * bridge calls from that page. The page can add a product to the cart, receive a fixed reply, or
 * open a product detail screen. Adding a product is asynchronous: the bridge handler keeps the
 * page's callback in mFun and asks GuidePresenter to add the product. When the presenter reports
 * success through addSuccess, the stored callback is answered and a cart-count refresh event is
 * posted. Loading is shown from page start until page finish.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.contract.GuideContract;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.presenter.GuidePresenter;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.widget.ScrollBridgeWebView;

import org.greenrobot.eventbus.EventBus;

public class GuideActivity extends BaseActivity implements GuideContract.View {
    /**
     * Intent extra keys that callers use to pass the page address and the title text read in
     * initView.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.sbw_webview)
    ScrollBridgeWebView mSbwWebView;
    private String url;
    private WebSettings mWebSettings;

    private GuidePresenter mGuidePresenter;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        mGuidePresenter = new GuidePresenter(this);
        initView();
    }


    @OnClick({R.id.navigation_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_bar_iv_back:
                finish();
                break;
        }
    }

    /**
     * Both extras are read as strings; the title is shown as it is, and the address is loaded by
     * initmSbwWebView.
     */
    public void initView() {
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        mNavigationBarTvTitle.setText(title);
        initmSbwWebView();
    }

    /**
     * Callback from the latest appAddProduct call, kept so addSuccess can answer the page once the
     * presenter finishes. Each new call replaces the previous one.
     */
    private CallBackFunction mFun;

    /**
     * The loading hooks, bridge client and chrome client are set before loadUrl, so the first page
     * load already goes through them. The bridge handlers are registered after loadUrl is called.
     */
    private void initmSbwWebView() {
        mWebSettings = mSbwWebView.getSettings();
        // 设置 缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        mWebSettings.setDatabaseEnabled(true);
        //开启 Application Caches 功能
        mWebSettings.setAppCacheEnabled(true);
        // Handles bridge messages from the page that name no registered handler.
        mSbwWebView.setDefaultHandler(new DefaultHandler());
        // BridgeWebViewClient is subclassed, and each override calls super first, so the bridge's
        // own page handling still runs before the loading view is shown or hidden.
        mSbwWebView.setWebViewClient(new BridgeWebViewClient(mSbwWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingView();
            }
        });
        mSbwWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                    openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                    openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });
        mSbwWebView.loadUrl(url);
        mSbwWebView.setWebChromeClient(new WebChromeClient());
        //接收js消息
        mSbwWebView.registerHandler("appAddProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mFun = function;
                Gson gson = new Gson();
                ProductIdBean productIdBean = gson.fromJson(data, ProductIdBean.class);
                mGuidePresenter.addProduct(productIdBean.productId);
                LogUtils.e("from js appAddProduct" + data);
            }
        });
        //接收js消息
        mSbwWebView.registerHandler("addProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js addProduct "+ data);
                function.onCallBack("0000");
            }
        });
        //接收js消息
        mSbwWebView.registerHandler("jumpGoodsDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                Gson gson = new Gson();
                ProductIdBean productIdBean = gson.fromJson(data, ProductIdBean.class);
                Intent intent = new Intent(GuideActivity.this, GoodsDetailActivity.class);
                intent.putExtra("productId", productIdBean.productId);
                startActivity(intent);
            }
        });


    }


    /**
     * Gson target for bridge data: the JSON field "productId" fills the field of the same name,
     * and other fields are ignored.
     */
    private class ProductIdBean {
        public String productId;
    }

    /**
     * Presenter success callback. It answers the page with the same fixed string that addProduct
     * uses, then posts RefreshShopCartNumEvent(true) so cart counters elsewhere can update.
     */
    @Override
    public void addSuccess() {
        mFun.onCallBack("0000");
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));

    }
}
