/*
 * Hosts a web page in a BridgeWebView under a native navigation bar, and lets the page open
 * further same-host pages in WebViewAwardCenterActivity. onCreate reads the url, title and display
 * flags from the Intent. initWebView then writes session cookies, sets up the view, loads the url
 * and registers the index and actionwebview bridge handlers. Two event-bus subscribers act on this
 * activity: RefreshUserInfoEvent rewrites the cookies and reloads, and WebDestroyEvent, which
 * WebViewAwardCenterActivity posts, finishes it. onDestroy releases the view, the bindings, the
 * presenter and the registration, in that order.
 */
package com.calvolor.cvs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.event.WebDestroyEvent;
import com.calvolor.cvs.presenter.ShopCartPresenter;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.util.SchemeUtil;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.content.HeaderValues;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBibWheelActivity extends BaseActivity implements ShopCartContract.View {

    /**
     * Filled in by the generated view binding in ButterKnife.bind and set to null by unbind.
     */
    @BindView(R.id.bwv_webview)
    public BridgeWebView webView;
    private WebSettings mWebSettings;
    private Unbinder mUnbinder;
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar)
    RelativeLayout mNavigationBar;
    @BindView(R.id.navigation_bar_tv_title)
    public TextView mTitle;
    private ShopCartPresenter shopCartPresenter;

    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String ORDER_SN = "orderSn";
    public static final String NEED_TITLE = "isNeedTitle";
    public static final String USE_WEB_TITLE = "usewebtitle";


    private String url;
    private String title;
    private String orderSn;
    /**
     * Both default to true when the launching Intent omits the extra, which keeps the bar and lets
     * the page title replace the Intent title.
     */
    private boolean isNeedTitle = true;
    private boolean usewebtitle = true;


    /**
     * 当前类初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);

        EventBusHelper.register(this);
        // Must run before the mNavigationBar and mTitle calls below, which need the bound views.
        mUnbinder = ButterKnife.bind(this);

        Intent i = getIntent();
        url = i.getStringExtra(URL);
        System.out.println("url = ==================== " + url);
        title = i.getStringExtra(TITLE);
        orderSn = i.getStringExtra(ORDER_SN);
        isNeedTitle = i.getBooleanExtra(NEED_TITLE, true);
        usewebtitle = i.getBooleanExtra(USE_WEB_TITLE, true);

        // The bar is shown here and hidden only after a page finishes with isNeedTitle false.
        mNavigationBar.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        shopCartPresenter = new ShopCartPresenter(this, this);
        initWebView();
    }

    /**
     * 初始化网页
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Cookies for url are set before loadUrl, so the first request sends them.
        initCookie();
        mWebSettings = webView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        mWebSettings.setDomStorageEnabled(true);//webview 启用DOM存储功能
        mWebSettings.setDatabaseEnabled(true);//开启数据库存储
        mWebSettings.setAppCacheEnabled(true);//启用H5缓存
        mWebSettings.setJavaScriptEnabled(true);//启用js
        webView.setDefaultHandler(new DefaultHandler());
        // Exposes this activity to page script as android; only @JavascriptInterface methods can
        // be reached.
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, including the reload from onLogin; onPageFinished
                // hides the loading view.
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingView();
                // The null check covers the field having been cleared by unbind.
                if (!isNeedTitle && mNavigationBar != null) {
                    mNavigationBar.setVisibility(View.GONE);
                }

            }
        });
        //设置title
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // With usewebtitle false, the Intent title set in onCreate stays.
                if (usewebtitle) {
                    mTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }
        });
        webView.loadUrl(url);
        /**
         * 注册index的Handler  ----  返回首页
         */
        webView.registerHandler("index", new BridgeHandler() {
            // The index handler opens MainActivity with WHERE set to 0 and leaves this activity
            // open.
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("WHERE", 0);
                startActivity(intent);
            }
        });

        /**
         *
         * webview跳转
         */
        webView.registerHandler("actionwebview", new BridgeHandler() {
            // Expects JSON from page script. With a back key the activity finishes, whatever the
            // key's value is. Otherwise url and tit name the page to open. Example:
            // {"url":target,"tit":"Prizes"} opens WebViewAwardCenterActivity showing "Prizes",
            // provided the host check passes.
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                Gson gson = new Gson();
                try {
                    JSONObject js = new JSONObject(data);

                    if (js.has("back")) {
                        finish();
                    } else {
                        String target = js.getString("url");
                        // Returns without action unless SchemeUtil.isSameHost accepts target
                        // against this activity's own url.
                        if (!SchemeUtil.isSameHost(target, url)) {
                            return;
                        }
                        // The extras use the keys "url" and "title", which match
                        // WebViewAwardCenterActivity.URL and TITLE; when that page's actionwebview
                        // fires, its WebDestroyEvent finishes this activity too.
                        Intent intent = new Intent(getContext(), WebViewAwardCenterActivity.class);
                        intent.putExtra("url", target);
                        intent.putExtra("title", js.getString("tit"));
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    // Malformed data, or a missing url or tit key, makes JSONObject throw
                    // JSONException; it is caught here and no page is opened.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 登录成功通知
     *
     * @param refreshUserInfoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RefreshUserInfoEvent refreshUserInfoEvent) {
        // The cookies are rewritten first, so the reload sends the token stored after login.
        initCookie();
        webView.reload();
    }
    /**
     * 收到关闭网页通知时结束当前页面
     *
     * @param webDestroyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDestroy(WebDestroyEvent webDestroyEvent) {
        // An overload taking the event, not the lifecycle method. The bus calls it on the main
        // thread when WebViewAwardCenterActivity posts WebDestroyEvent before it finishes.
        finish();
    }

    /**
     * Writes one cookie per setCookie call for url, from SharedPreferencesUtil and HeaderValues.
     * currenTime is whole seconds: 12345678 ms becomes 12345.
     */
    private void initCookie() {
        String token = SharedPreferencesUtil.getToken(this);
        long currentTime = System.currentTimeMillis() / 1000;
        String currenTime = String.valueOf(currentTime);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(url, "token=" + token);
        cookieManager.setCookie(url, "vendorId=" + HeaderValues.VENDORID);
        System.out.println("vendorId =============== vendorIdvendorIdvendorIdvendorIdvendorIdvendorId" + HeaderValues.VENDORID);
        cookieManager.setCookie(url, "storeId=" + HeaderValues.SHOP_ID);
        cookieManager.setCookie(url, "currenTime=" + currenTime);
        cookieManager.setCookie(url, "uuid=" + HeaderValues.UUID);
        cookieManager.setCookie(url, "channelId=" + HeaderValues.CHANNEL_ID);
        cookieManager.setCookie(url, "screen=" + HeaderValues.SCREEN);
        cookieManager.setCookie(url, "phone=" + SharedPreferencesUtil.getLoginPhone(this));
        cookieManager.setCookie(url, "platform=" + 2);
        // Persists the cookie writes, with CookieSyncManager.sync before Lollipop and
        // CookieManager.flush from Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * These ShopCartContract.View callbacks are all empty here.
     */
    @Override
    public void showCartList(ShopCartListBean data) {

    }

    @Override
    public void refreshShopCart(View view) {

    }

    @Override
    public void refreshComplete(long count) {

    }

    @Override
    public void shopAddrInfo(ShopAddressBean data) {

    }

    @Override
    public void paySuccess() {

    }

    @Override
    public void payFalied() {

    }

    /**
     * Only the back button is bound to this handler, through the binding's debounced listener.
     */
    @OnClick(R.id.navigation_bar_iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_bar_iv_back:
                finish();
                break;
        }

    }


    /**
     * 系统销毁时执行
     */
    @Override
    protected void onDestroy() {
        // Destroyed before unbind, because unbind nulls the webView field; removeAllViews detaches
        // the children first.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // unbind may run only once, since a second call throws IllegalStateException.
        mUnbinder.unbind();
        shopCartPresenter.unSubscribe();
        EventBusHelper.unRegister(this);
    }

    /**
     * web页面登录跳转
     */
    @JavascriptInterface
    public void skipToLoginActivity() {
        // Reached from page script through the android interface on a thread other than the main
        // thread; this page stays below LoginActivity.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private class PayBean {
        public String orderAmt;
        public String orderSerialNo;
        public String code;
    }

    private class ProductIdBean {
        public String productId;
    }

}
