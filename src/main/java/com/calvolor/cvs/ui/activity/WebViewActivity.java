/*
 * Hosts a web page in a JsBridge web view and connects that page to the app's native screens.
 * onCreate reads the URL, title and flags from the launching intent and binds the views, and
 * initWebView then uses those views. initWebView seeds the shared cookie store with session and
 * device values, appends the platform and optional invitation query, loads the page and registers
 * named bridge handlers that the page's script calls. Most handlers parse a JSON payload and start
 * another screen or close this one, and a few only log. Event-bus subscribers react to login,
 * share and payment events by reloading, reporting or loading a result page with order fields
 * stored earlier by the orderPay handler.
 */
package com.calvolor.cvs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.BigWheelBean;
import com.calvolor.cvs.bean.PaySucessBean;
import com.calvolor.cvs.bean.ShareBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.presenter.ShopCartPresenter;
import com.calvolor.cvs.util.ApkUtil;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.util.SchemeUtil;
import com.calvolor.cvs.util.ShareUtil;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.netlibrary.base.BaseResult;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.content.HeaderValues;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ShopCartContract.View so it can pass itself to ShopCartPresenter. Of the presenter's
 * calls, only shareCount is made here, and the view callbacks below have empty bodies.
 */
public class WebViewActivity extends BaseActivity implements ShopCartContract.View {
    /**
     * Intent extra keys read in onCreate. NEED_TITLE and USE_WEB_TITLE default to true when the
     * caller leaves them out.
     */
    public static final String NEED_TITLE = "isNeedTitle";
    public static final String ORDER_SN = "orderSn";
    public static final String TITLE = "title";
    public static final String URL = "url";
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;

    @BindView(R.id.navigation_bar_tv_title)
    public TextView mTitle;
    @BindView(R.id.navigation_bar)
    RelativeLayout mNavigationBar;
    @BindView(R.id.bwv_webview)
    public BridgeWebView webView;

    private Unbinder mUnbinder;
    private WebSettings mWebSettings;
    /**
     * Holds the page address. After initWebView it also carries the appended query, and
     * actionwebview compares hosts against this value while shareSucess searches it for a
     * substring.
     */
    private String url;
    private String title;
    /**
     * Starts as the ORDER_SN extra and is overwritten by every successful orderPay parse, so
     * onPayResult and paySuccess use whichever value is current.
     */
    private String orderSn;
    /**
     * Set only by orderPay and forwarded to PayActivity.
     */
    private int orderFrom;
    /**
     * While usewebtitle is true, a title reported by the page replaces the caption taken from the
     * TITLE extra.
     */
    public static final String USE_WEB_TITLE = "usewebtitle";
    private boolean usewebtitle = true;
    /**
     * When false, the navigation bar is hidden after every finished page load; onCreate still
     * shows it at first.
     */
    private boolean isNeedTitle = true;
    /**
     * Optional extra; only a non-empty value is added to the page query.
     */
    private String invitationCode;
    private ShopCartPresenter shopCartPresenter;
    /**
     * Set only by orderPay and read by paySuccess when it builds the result page address.
     */
    private String memberType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        // Registration happens before the page loads, so login, share and payment events posted
        // while the page is open reach the subscribers below.
        EventBusHelper.register(this);
        // Binding must come before any use of mNavigationBar, mTitle or webView, including
        // everything initWebView does.
        mUnbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        url = intent.getStringExtra(URL);
        invitationCode = intent.getStringExtra("invitationCode");
        if (url.contains("member")) {
        }
        title = intent.getStringExtra(TITLE);
        orderSn = intent.getStringExtra(ORDER_SN);
        isNeedTitle = intent.getBooleanExtra(NEED_TITLE, true);
        usewebtitle = intent.getBooleanExtra(USE_WEB_TITLE, true);
        // The bar is always made visible here. Hiding for isNeedTitle false happens later in
        // onPageFinished.
        mNavigationBar.setVisibility(View.VISIBLE);
        // The caption from the intent shows at once and may be replaced when the page reports its
        // own title.
        mTitle.setText(title);
        // The presenter is created before the page loads because shareSucess may need it as soon
        // as the page triggers a share.
        shopCartPresenter = new ShopCartPresenter(this, this);
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Cookies are written before the first loadUrl so the first request already carries them.
        // At this point url is still the raw extra, and the cookies are scoped by it.
        initCookie();
        mWebSettings = webView.getSettings();
        // LOAD_NO_CACHE sends every load to the network instead of the HTTP cache, while DOM
        // storage and the database stay enabled for the page's own data.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        webView.setDefaultHandler(new DefaultHandler());
        // Exposes this activity's @JavascriptInterface methods, here skipToLoginActivity, to page
        // script under the object name android.
        webView.addJavascriptInterface(this, "android");
        // Every override calls super so the library's own handling of bridge messages and script
        // setup still runs.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on each page start, including reloads and in-page navigations, and is
                // paired with hideLoadingView in onPageFinished.
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingView();
                // Applied after every finished load, so a later page cannot bring the bar back
                // when isNeedTitle is false.
                if (!isNeedTitle && mNavigationBar != null) {
                    mNavigationBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("=====shouldOverrideUrlLoading=====>" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Without usewebtitle, the page title is ignored, but the super call still runs.
                if (usewebtitle) {
                    mTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }

            // The three-argument and two-argument forms forward to the one-argument form, so all
            // three share one body.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });

        // The query is added after the cookies are set and before the load. For example, an
        // invitationCode of AB12 passes platform=2&invitationCode=AB12 to SchemeUtil.addQuery.
        if (!TextUtils.isEmpty(invitationCode)) {
            url = SchemeUtil.addQuery(url, "platform=2&invitationCode=" + invitationCode);
        } else {
            url = SchemeUtil.addQuery(url, "platform=2");
        }

        LogUtils.i("====url=======>" + url);
        // Loading starts here. The handlers below are registered in the same main-thread call,
        // before control returns to the message loop.
        webView.loadUrl(url);

        // This handler and the next three for cart changes only log the payload and answer the
        // page's callback with 0000. They change no state here.
        webView.registerHandler("appAddProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js appAddProduct" + data);
                function.onCallBack("0000");
            }
        });

        webView.registerHandler("addProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js addProduct " + data);
                function.onCallBack("0000");
            }
        });

        webView.registerHandler("appReduceProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js appReduceProduct" + data);
                function.onCallBack("0000");
            }
        });

        webView.registerHandler("reduceProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js reduceProduct" + data);
                function.onCallBack("0000");
            }
        });

        //积分
        webView.registerHandler("jiFen", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("=jiFen===>" + data);
                // The payload must be a JSON object with a score key. Bad JSON or a missing key
                // throws JSONException, which is caught, so no screen opens.
                try {
                    Intent intent = new Intent(WebViewActivity.this, MemberShipPointActivity.class);
                    JSONObject jsonObject = new JSONObject(data);
                    String score = jsonObject.getString("score");
                    intent.putExtra("score", score);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // 商品详情
        webView.registerHandler("jumpGoodsDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only logs the payload and sends no reply through the callback.
                LogUtils.e("from js " + data);

            }
        });

        webView.registerHandler("back", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                // Closes the activity directly. goBack instead goes through onBackPressed and
                // steps back in page history first.
                finish();
            }

        });

        webView.registerHandler("login", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js login" + data);
                // Opens the login screen with extra 101 set to 1. After a login, onLogin re-seeds
                // the cookies and reloads this page when RefreshUserInfoEvent is posted.
                Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                intent.putExtra("101", "1");
                startActivity(intent);
            }

        });

        webView.registerHandler("onAccountBalanceBackApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                // Like back, this closes the activity without stepping through page history.
                finish();
            }

        });

        webView.registerHandler("onFullCardBackApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                // Also closes the activity directly.
                finish();
            }

        });

        webView.registerHandler("goBack", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                LogUtils.i("=======goBack========>");
                // Goes through onBackPressed, so the web view steps back in history while it can
                // and only then closes the activity.
                onBackPressed();
            }

        });

        webView.registerHandler("goShopCar", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                Intent mMainIntent = new Intent(getContext(), MainActivity.class);
                // Starts MainActivity with WHERE set to 3. The index and home handlers pass 0, and
                // user passes 4.
                mMainIntent.putExtra("WHERE", 3);
                startActivity(mMainIntent);
            }

        });

        webView.registerHandler("onPayResult", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                Gson gson = new Gson();
                // Gson fills the private PayBean by matching its field names to the payload's
                // keys.
                PayBean payBean = gson.fromJson(data, PayBean.class);
                // Only the success code of the app's bridge and server is a paid order.
                if (!BaseResult.CODE_OK.equals(payBean.code)) {
                    ToastUtil.show(getContext(), "支付失败", Toast.LENGTH_SHORT);
                    return;
                }
                // On success, orderSn comes from the field, which may have been replaced by an
                // earlier orderPay call, and the amount is passed on as the page's string.
                ToastUtil.show(getContext(), "支付成功", Toast.LENGTH_SHORT);
                Intent intent = new Intent(WebViewActivity.this, PaySuccessActivity.class);
                intent.putExtra("orderSn", orderSn);
                intent.putExtra("orderPrice", payBean.orderAmt);
                startActivity(intent);
            }

        });

        webView.registerHandler("actionwebview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                Gson gson = new Gson();
                BigWheelBean bigWheelBean = gson.fromJson(data, BigWheelBean.class);
                // The second web screen opens only when the requested URL has the same host as
                // this page's url, which includes the appended query.
                if (!SchemeUtil.isSameHost(bigWheelBean.url, url)) {
                    return;
                }
                Intent intent = new Intent(getContext(), WebViewBibWheelActivity.class);
                intent.putExtra("url", bigWheelBean.url);
                intent.putExtra("title", bigWheelBean.tit);
                startActivity(intent);
            }
        });

        webView.registerHandler("index", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                // index and home do the same thing, starting MainActivity with WHERE set to 0.
                Intent mMainIntent = new Intent(getContext(), MainActivity.class);
                mMainIntent.putExtra("WHERE", 0);
                startActivity(mMainIntent);
            }

        });

        webView.registerHandler("home", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                Intent mMainIntent = new Intent(getContext(), MainActivity.class);
                mMainIntent.putExtra("WHERE", 0);
                startActivity(mMainIntent);
            }

        });

        webView.registerHandler("user", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                Intent mMainIntent = new Intent(getContext(), MainActivity.class);
                mMainIntent.putExtra("WHERE", 4);
                startActivity(mMainIntent);
            }

        });

        webView.registerHandler("act", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                try {
                    // All five keys are read with getString, which throws if any is missing. In
                    // that case the exception is caught and DailyLifeActivity does not start.
                    JSONObject json = new JSONObject(data);
                    Intent actIntent = new Intent(getContext(), DailyLifeActivity.class);
                    actIntent.putExtra("title", json.getString("title"));
                    actIntent.putExtra("floorId", json.getString("floorId"));
                    actIntent.putExtra("positionId", json.getString("positionId"));
                    actIntent.putExtra("color", json.getString("color"));
                    actIntent.putExtra("anchorFontColor", json.getString("anchorFontColor"));//导航的选中颜色
                    startActivity(actIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        webView.registerHandler("share", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                try {
                    // The key handle supplies the shared link, and title, desc and imgUrl supply
                    // the rest. Any failure is caught and logged as JSON without showing anything.
                    JSONObject jsonObject = new JSONObject(data);
                    String shareUrl = jsonObject.getString("handle");
                    String title = jsonObject.getString("title");
                    String content = jsonObject.getString("desc");
                    String imageUrl = jsonObject.getString("imgUrl");
                    ShareUtil.share(WebViewActivity.this, shareUrl, title, content, imageUrl);
                } catch (Exception e) {
                    Log.e(TAG, JSON.toJSONString(e));
                }
            }

        });

        webView.registerHandler("coupons", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                // The stored login state decides the target. A logged-out user gets the same login
                // intent as the login handler.
                if (SharedPreferencesUtil.isLogin(getContext())) {
                    Intent couponIntent = new Intent(getContext(), DiscountCouponActivity.class);
                    startActivity(couponIntent);
                } else {
                    Intent intentLogin = new Intent(getContext(), LoginActivity.class);
                    intentLogin.putExtra("101", "1");
                    startActivity(intentLogin);
                }
            }

        });

        webView.registerHandler("upDataBirthday", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Stores the raw payload as the birthday. initCookie writes it into the birthday
                // cookie on its next run, for example after a login.
                SharedPreferencesUtil.setBirthday(WebViewActivity.this, data);
            }

        });


        webView.registerHandler("orderPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("====>" + data);
                try {
                    // Fields are assigned in order, so a parse failure part-way keeps the earlier
                    // ones. For example, a missing memberType leaves orderSn and orderFrom updated
                    // but starts no PayActivity.
                    JSONObject jsonObj = new JSONObject(data);
                    orderSn = jsonObj.getString("orderId");
                    orderFrom = jsonObj.getInt("orderFrom");
                    memberType = jsonObj.getString("memberType");
                    Intent intent = new Intent(WebViewActivity.this, PayActivity.class);
                    intent.putExtra("orderFrom", orderFrom);
                    intent.putExtra("orderSn", orderSn);
                    intent.putExtra("fromFlag", 4);
                    startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        //拨打电话
        webView.registerHandler("call", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("====>" + data);
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    // The tel key is passed unchanged to ApkUtil.callPhone. Bad JSON or a missing
                    // key is caught and nothing is dialled.
                    String phoneNum = jsonObj.getString("tel");
                    ApkUtil.callPhone(WebViewActivity.this, phoneNum);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        //去个人中心
        webView.registerHandler("goUser", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("===goUser===>" + data);
                // Only closes this activity; the payload is logged and otherwise ignored.
                finish();
            }
        });
    }

    /**
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RefreshUserInfoEvent event) {
        // Cookies are rewritten from the newly stored token and user data before the reload, so
        // the reloaded page sees the new session. MAIN delivery keeps the web view calls on the UI
        // thread.
        initCookie();
        webView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSucess(ShareBean event) {
        // Reports a share only for pages whose url contains light, sending the stored user code
        // and vendor id through the presenter.
        if (!TextUtils.isEmpty(url) && url.contains("light")) {
            shopCartPresenter.shareCount(SharedPreferencesUtil.getUserCode(this), HeaderValues.VENDORID);
        }
    }

    /**
     * Writes each session and device value as its own cookie for url. It runs before the first
     * load and again after every login.
     */
    private void initCookie() {
        String token = SharedPreferencesUtil.getToken(this);
        // Seconds since the epoch. For example, 12345678 ms becomes the string 12345.
        long currentTime = System.currentTimeMillis() / 1000;
        String currentTimeStr = String.valueOf(currentTime);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "token=" + token);
        cookieManager.setCookie(url, "vendorId=" + HeaderValues.VENDORID);
        cookieManager.setCookie(url, "storeId=" + HeaderValues.SHOP_ID);
        cookieManager.setCookie(url, "currenTime=" + currentTimeStr);
        cookieManager.setCookie(url, "uuid=" + HeaderValues.UUID);
        cookieManager.setCookie(url, "channelId=" + HeaderValues.CHANNEL_ID);
        cookieManager.setCookie(url, "screen=" + HeaderValues.SCREEN);
        cookieManager.setCookie(url, "phone=" + SharedPreferencesUtil.getLoginPhone(this));
        cookieManager.setCookie(url, "platform=2");
        cookieManager.setCookie(url, "userCode=" + SharedPreferencesUtil.getUserCode(this));
        cookieManager.setCookie(url, "birthday=" + SharedPreferencesUtil.getBirthday(this));
        // Below API 21 the older CookieSyncManager sync is used. From API 21, flush writes the
        // cookie store to persistent storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * These ShopCartContract.View callbacks have empty bodies; this screen takes nothing from
     * them.
     */
    @Override
    public void showCartList(ShopCartListBean listBean) {

    }

    @Override
    public void refreshShopCart(View view) {

    }

    @Override
    public void refreshComplete(long currentTime) {

    }


    @Override
    public void shopAddrInfo(ShopAddressBean entity) {

    }

    /**
     * 支付成功通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySucessBean event) {
        LogUtils.i("==============paySuccess==>");
        // Builds the result page from the orderSn and memberType most recently stored by orderPay
        // and loads it in the same web view.
        webView.loadUrl("http://wechat.shop.example/#/memopenresults?orderId=" + orderSn + "&memberType=" + memberType + "&platform=2");
    }

    @Override
    public void paySuccess() {

    }

    @Override
    public void payFalied() {

    }

    private class ProductIdBean {
        public String productId;
    }

    /**
     * Gson target for the onPayResult payload. The field names must match the JSON keys, and the
     * amount stays a string.
     */
    private class PayBean {
        public String code;
        public String orderAmt;
        public String orderSerialNo;
    }

    /**
     * 返回
     */
    @OnClick({R.id.navigation_bar_iv_back})
    public void onClick(View view) {
        // Only the back arrow is bound, and it closes the activity without stepping back through
        // page history.
        switch (view.getId()) {
            case R.id.navigation_bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is emptied and destroyed before super.onDestroy, then the views are
        // unbound, the presenter unsubscribed and the event bus registration removed.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        mUnbinder.unbind();
        shopCartPresenter.unSubscribe();
        EventBusHelper.unRegister(this);
    }

    /**
     * Page script can call this through the android object. It opens login without the 101 extra
     * that the login bridge handler adds.
     */
    @JavascriptInterface
    public void skipToLoginActivity() {
        Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        LogUtils.i("===canGoBack====>" + webView.canGoBack());
        // The back key first walks the page's history, and only when none is left does it close
        // the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
