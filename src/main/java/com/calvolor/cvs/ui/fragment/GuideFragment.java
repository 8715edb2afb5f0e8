/*
 * Hosts a promotion guide page in a bridge-enabled WebView inside a pull-to-refresh frame, and
 * answers the page's JavaScript calls. initView builds the page URL from the session values in
 * HeaderValues, configures and loads the WebView, and then wires pull-to-refresh to reload that
 * same URL. The page can ask to add a product to the cart, which goes through GuidePresenter and
 * comes back through addSuccess. It can also open another guide page in GuideActivity, or open a
 * product's detail screen. The refresh start time is kept in a field so the header animation can
 * run once the reload finishes.
 */
package com.calvolor.cvs.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.contract.GuideContract;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.presenter.GuidePresenter;
import com.calvolor.cvs.ui.activity.GoodsDetailActivity;
import com.calvolor.cvs.ui.activity.GuideActivity;
import com.calvolor.cvs.util.HeadAnimationUtils;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.util.SchemeUtil;
import com.calvolor.cvs.widget.RichPtrFrameLayout;
import com.calvolor.cvs.widget.ScrollBridgeWebView;
import com.calvolor.netlibrary.content.HeaderValues;

import org.greenrobot.eventbus.EventBus;

public class GuideFragment extends BaseFragment implements GuideContract.View {


    /**
     * Bound by the generated view binding; the bridge handlers below are registered on this view.
     */
    @BindView(R.id.sbw_webview)
    ScrollBridgeWebView mSbwWebView;
    private WebSettings mWebSettings;
    /**
     * Guide page URL, built once in initmSbwWebView. Pull-to-refresh reloads this exact string, so
     * its currentTime query value stays the one from the first build.
     */
    private String testUrl;
    private GuidePresenter mGuidePresenter;
    /**
     * Callback from the latest appAddProduct call. addSuccess replies through it, so a newer call
     * replaces an older pending one.
     */
    private CallBackFunction mFun;
    @BindView(R.id.root_PtrFrameLayout)
    RichPtrFrameLayout ptrFrameLayout;
    /**
     * Milliseconds at which the latest refresh began. It is handed to HeadAnimationUtils when the
     * page finishes loading.
     */
    private long currentTime;
    @BindView(R.id.rl_tool)
    RelativeLayout mRlTitleBar;


    public GuideFragment() {
    }

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    public void afterInject() {
        mGuidePresenter = new GuidePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView() {
        // The WebView is set up first so that testUrl is filled before the refresh handler can
        // read it.
        initmSbwWebView();
        initTitleBarPosition();
        ptrFrameLayout.initOHHomeHeader();
        // A pull of 0.8 times the header height starts a refresh.
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8f);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no URL built there is nothing to reload, so the refresh is left alone.
                if (TextUtils.isEmpty(testUrl)) {
                    return;
                }
                currentTime = System.currentTimeMillis();

                mSbwWebView.loadUrl(testUrl);
            }
        });
    }

    private void initTitleBarPosition() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlTitleBar.getLayoutParams();
        // Adds the status bar height to the app bar height and pads the top by the same amount, so
        // the bar's content sits below the status bar. For example, a 48px bar with a 24px status
        // bar becomes 72px tall with 24px of top padding.
        params.height = mActivity.getResources().getDimensionPixelSize(R.dimen.app_bar_height) + statusBarHeight;
        mRlTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mRlTitleBar.setLayoutParams(params);
    }

    private void initmSbwWebView() {
        // Seconds since the epoch, local to this method and separate from the millisecond field of
        // the same name; for example, 1234567 ms gives "1234".
        long currentTime = System.currentTimeMillis() / 1000;
        String time = String.valueOf(currentTime);
        testUrl = "http://h5.shop.example/promotion/#/guide?platform=2&storeId=" + HeaderValues.SHOP_ID + "&uuid=" +
                HeaderValues.UUID + "&token=" + HeaderValues.TOKEN + "&vendorId=" + HeaderValues.VENDORID + "&channelId=" + HeaderValues.CHANNEL_ID
                + "&currentTime=" + time + "&screen=" + HeaderValues.SCREEN;
        mWebSettings = mSbwWebView.getSettings();
        // Every load, refreshes included, goes to the network instead of the HTTP cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        mWebSettings.setDatabaseEnabled(true);
        // 开启 Application Caches 功能
        mWebSettings.setAppCacheEnabled(true);

        // Handles page messages that are sent without a handler name.
        mSbwWebView.setDefaultHandler(new DefaultHandler());
        mSbwWebView.setWebViewClient(new BridgeWebViewClient(mSbwWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading view shows on every page start, including those from
                // pull-to-refresh, and hides when loading finishes.
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingView();
                // Reads the field, not the seconds local above, so the animation gets the
                // millisecond time of the last refresh, or zero if there has been none.
                HeadAnimationUtils.startAnimaton(ptrFrameLayout, GuideFragment.this.currentTime);
            }
        });

        mSbwWebView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }
        });
        mSbwWebView.loadUrl(testUrl);
        mSbwWebView.setWebChromeClient(new WebChromeClient());
        mSbwWebView.registerHandler("appAddProduct", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Kept so that addSuccess can reply to the page once the presenter finishes.
                mFun = function;
                //商品id
                Gson gson = new Gson();
                // Expects JSON such as {"productId":"42"}; the id goes to the presenter unchanged.
                ProductIdBean mProductIdBean1 = gson.fromJson(data, ProductIdBean.class);
                mGuidePresenter.addProduct(mProductIdBean1.productId);
                LogUtils.e("from js appAddProduct" + data);

            }

        });

        mSbwWebView.registerHandler("jumpwebview", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js jumpwebview " + data);
                //携带参数url，tit
                long currentTime = System.currentTimeMillis() / 1000;
                String time = String.valueOf(currentTime);

                Gson gson = new Gson();
                JumpBean mJumpBean = gson.fromJson(data, JumpBean.class);
                // Adds platform and storeId to the URL the page sent.
                String url = SchemeUtil.addQuery(mJumpBean.url, "platform=2&storeId=" + HeaderValues.SHOP_ID);
                // uuid and token are added only when the target has the guide page's host and uses
                // the guide page's scheme or https. A target on another host still gets vendorId,
                // channelId, currentTime and screen, but no uuid or token.
                if (isGuideHost(mJumpBean.url)) {
                    url = url + "&uuid=" + HeaderValues.UUID + "&token=" + HeaderValues.TOKEN;
                }
                url = url + "&vendorId=" + HeaderValues.VENDORID + "&channelId=" + HeaderValues.CHANNEL_ID
                        + "&currentTime=" + time + "&screen=" + HeaderValues.SCREEN;

                Intent mIntent = new Intent(mActivity, GuideActivity.class);
                mIntent.putExtra("url", url);
                // The new screen always gets this fixed title.
                mIntent.putExtra("title", "生活指南");
                startActivity(mIntent);

            }

        });

        mSbwWebView.registerHandler("jumpGoodsDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("from js " + data);
                Gson gson = new Gson();
                // Same JSON shape as appAddProduct; the id is passed to the detail screen under
                // "productId".
                ProductIdBean mProductIdBean1 = gson.fromJson(data, ProductIdBean.class);
                Intent mIntent = new Intent(mActivity, GoodsDetailActivity.class);
                mIntent.putExtra("productId", mProductIdBean1.productId);
                startActivity(mIntent);

            }

        });

    }

    /**
     * Returns false for an empty target, or before testUrl is built. Otherwise it compares hosts
     * case-insensitively, so "H5.SHOP.EXAMPLE" matches the guide host.
     */
    private boolean isGuideHost(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(testUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(testUrl);
        String scheme = target.getScheme();
        boolean schemeOk = scheme != null
                && (scheme.equalsIgnoreCase(base.getScheme()) || scheme.equalsIgnoreCase("https"));
        return schemeOk && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost());
    }

    @Override
    public void addSuccess() {
        // Relies on appAddProduct having stored a callback first. "0000" is sent back to the page,
        // and then a cart-count refresh event is posted.
        mFun.onCallBack("0000");
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
    }

    /**
     * Gson target for bridge payloads that carry a product id.
     */
    private class ProductIdBean {
        public String productId;
    }

    /**
     * Gson target for jumpwebview payloads.
     */
    private class JumpBean {
        public String url;
        public String tit;

    }
}
