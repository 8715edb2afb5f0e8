/*
 * Drives the app's web pages through its JS bridge by calling bridge handlers by name with JSON
 * arguments through the `page` helper, then checks the screens started, the shared backend state
 * and the answers sent back to the page. A handler that answers the page does so by loading the
 * `OK` javascript URL into the same WebView, so the tests read the WebView's last loaded URL.
 * Further tests cover share counting, sign-in from a page with the resulting reload and cookie,
 * the push alias, and scheme links parsed by `SchemeUtil` into intents or a tab switch on the
 * running main screen.
 */
package com.calvolor.cvs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.calvolor.cvs.ui.activity.DailyLifeActivity;
import com.calvolor.cvs.ui.activity.DiscountCouponActivity;
import com.calvolor.cvs.ui.activity.ElectronicRechargeCardActivity;
import com.calvolor.cvs.ui.activity.GoodsDetailActivity;
import com.calvolor.cvs.ui.activity.GuideActivity;
import com.calvolor.cvs.ui.activity.LoginActivity;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.MemberShipPointActivity;
import com.calvolor.cvs.ui.activity.OrderDetailNoStatusActivity;
import com.calvolor.cvs.ui.activity.WebViewActivity;
import com.calvolor.cvs.ui.activity.WebViewAwardCenterActivity;
import com.calvolor.cvs.ui.activity.WebViewBibWheelActivity;
import com.calvolor.cvs.ui.mine.balance.BalanceDetailActivity;
import com.calvolor.cvs.util.SchemeUtil;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.netlibrary.content.HeaderValues;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pages talk to the app through the JS bridge (Robolectric's WebView runs no
 * script, so the test is the page calling the bridge's interface); share; push alias; deep links.
 */
public class WebBridgeTest extends AppTest {

    /**
     * The answer the app loads for callback "cb_1" with result "0000"; `page` returns and
     * `waitUntil` compares against this exact string.
     */
    private static final String OK = "javascript:WebViewJavascriptBridge._handleResponse(\"cb_1\",\"0000\")";

    @Test
    public void guideTabPageAddsToCartAndOpensProduct() {
        final Data.User user = signIn("0");
        final MainActivity main = main();
        main.findViewById(R.id.rb_guide).performClick();
        // Gives the guide tab time to build its WebView and load the page before its URL is read.
        settle(100);
        // The guide page is asked for the current shop and its vendor.
        String store = "storeId=" + HeaderValues.SHOP_ID + "&";
        String vendor = "vendorId=" + state().shop(HeaderValues.SHOP_ID).vendorId + "&";
        String url = shadowOf((WebView) main.findViewById(R.id.sbw_webview)).getLastLoadedUrl();
        assertTrue(url, url.contains(store) && url.contains(vendor));

        page(main, R.id.sbw_webview, "appAddProduct", "{\"productId\":\"10001\"}");
        waitUntil("page told", new Callable<Boolean>() {
            public Boolean call() { return OK.equals(shadowOf((WebView) main.findViewById(R.id.sbw_webview)).getLastLoadedUrl()); }
        });
        // The cart is keyed by "u" plus the user id and by the current shop; one bridge add gives
        // quantity 1 for product 10001.
        assertEquals(1, state().cart("u" + user.userId, state().shop(HeaderValues.SHOP_ID)).items.get(10001L).num);

        page(main, R.id.sbw_webview, "jumpGoodsDetail", "{\"productId\":\"10007\"}");
        assertEquals("10007", follow(main, GoodsDetailActivity.class).getIntent().getStringExtra("productId"));

        page(main, R.id.sbw_webview, "jumpwebview", "{\"url\":\"" + state().url("page/about") + "\",\"tit\":\"t\"}");
        GuideActivity guide = follow(main, GuideActivity.class);
        assertTrue(texts(guide.getWindow().getDecorView()).contains("生活指南"));
        url = shadowOf((WebView) guide.findViewById(R.id.sbw_webview)).getLastLoadedUrl();
        // A page opened from the guide keeps the query order of `platform=2`, then the store, then
        // the vendor.
        assertTrue(url, url.startsWith(state().url("page/about") + "?platform=2&" + store + vendor));
        assertEquals(OK, page(guide, R.id.sbw_webview, "addProduct", "{\"productId\":\"10001\"}"));
    }

    @Test
    public void webPageOpensWheelAndAwardAndReturnsAfterLogin() {
        final Data.User user = signIn("0");
        MainActivity main = main();
        SchemeUtil.parseLink(main, state().url("page/light"));
        WebViewActivity web = follow(main, WebViewActivity.class);
        assertEquals(OK, page(web, R.id.bwv_webview, "addProduct", "{\"productId\":\"10001\"}"));

        String wheelPage = "{\"url\":\"" + state().url("page/about") + "\",\"tit\":\"转盘\"}";
        // `actionwebview` with a URL opens the wheel screen from a plain page, and the award
        // center from the wheel.
        page(web, R.id.bwv_webview, "actionwebview", wheelPage);
        WebViewBibWheelActivity wheel = follow(web, WebViewBibWheelActivity.class);
        page(wheel, R.id.bwv_webview, "actionwebview", wheelPage);
        WebViewAwardCenterActivity award = follow(wheel, WebViewAwardCenterActivity.class);
        // With no URL, `actionwebview` closes the award center and the wheel beneath it.
        page(award, R.id.bwv_webview, "actionwebview", "{}");
        assertTrue(award.isFinishing() && wheel.isFinishing());

        // Signed out, the page's login: signed in by password, the login screen just closes.
        SharedPreferencesUtil.clearLoginInfo(web);
        page(web, R.id.bwv_webview, "login", "{}");
        LoginActivity login = follow(web, LoginActivity.class);
        type(login, R.id.et_name, user.phone);
        type(login, R.id.et_password, user.password);
        login.findViewById(R.id.bt_login_button).performClick();
        closes(login);
        // After a password sign-in the login screen only finishes and starts nothing, so the user
        // lands back on the web page.
        assertNull(shadowOf(login).getNextStartedActivity());
        // Back on the page, which reloads with the new sign-in in its cookies.
        assertEquals(1, shadowOf((WebView) web.findViewById(R.id.bwv_webview)).getReloadInvocations());
        String token = SharedPreferencesUtil.getToken(web);
        assertTrue(state().tokens.containsKey(token));
        String cookies = CookieManager.getInstance().getCookie(state().url("page/light"));
        assertTrue(cookies, cookies.contains("token=" + token));
        // Pushes reach the user by the alias set at sign-in.
        assertEquals(String.valueOf(user.userId), alias());
    }

    @Test
    public void shareReportsDoneAndIsCounted() {
        final Data.User user = signIn("0");
        MainActivity main = main();
        SchemeUtil.parseLink(main, state().url("page/light"));
        WebViewActivity web = follow(main, WebViewActivity.class);
        // The share arguments give the page URL as the handle and an empty image URL.
        page(web, R.id.bwv_webview, "share", "{\"handle\":\"" + state().url("page/light") + "\",\"title\":\"点亮\",\"desc\":\"d\",\"imgUrl\":\"\"}");
        ViewGroup board = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) board.getChildAt(0)).getChildAt(0).performClick();
        waitUntil("share counted", new Callable<Boolean>() {
            // Shares are counted per `userCode`; the test waits until exactly one is recorded.
            public Boolean call() { return Integer.valueOf(1).equals(state().shareTimes.get(user.userCode)); }
        });
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schemeLinksOpenTheirScreensAndMainSwitchesTab() {
        ActivityController<MainActivity> controller = launch(MainActivity.class, null);
        MainActivity main = controller.get();
        // Each row holds the link query, the expected activity, an extra name and the expected
        // extra value. A null name skips the extra check, because the expected value is then null
        // too.
        Object[][] links = {
                {"page=ProductDetail&productId=10007", GoodsDetailActivity.class, "productId", "10007"},
                {"page=OrderDetail&orderSn=S1", OrderDetailNoStatusActivity.class, "orderSn", "S1"},
                {"page=Activity&floorId=F100&positionId=P101", DailyLifeActivity.class, "positionId", "P101"},
                {"page=CardProductDetail&proTypeCode=005001&productId=20001", ElectronicRechargeCardActivity.class, "productId", "20001"},
                {"page=couponList", DiscountCouponActivity.class, null, null},
                {"page=scoreTradeList", MemberShipPointActivity.class, null, null},
                {"page=balanceTradeList", BalanceDetailActivity.class, null, null},
                {"page=memberCenter", WebViewActivity.class, "title", "会员中心"},
                {"page=Classify&proTypeCode=002001", MainActivity.class, "proTypeCode", "002001"}};
        // `link` keeps the last row's intent, the Classify one, which is used again further down.
        Intent link = null;
        for (Object[] l : links) {
            SchemeUtil.parseLink(main, "quanshishequ://" + l[0]);
            link = shadowOf(main).getNextStartedActivity();
            assertEquals((String) l[0], ((Class<?>) l[1]).getName(), link.getComponent().getClassName());
            assertEquals((String) l[0], l[3], l[2] == null ? null : link.getStringExtra((String) l[2]));
        }
        // An unknown page starts no screen, and a plain http page URL opens a web screen with the
        // URL passed as the "url" extra.
        SchemeUtil.parseLink(main, "quanshishequ://page=Nowhere");
        assertNull(shadowOf(main).getNextStartedActivity());
        SchemeUtil.parseLink(main, state().url("page/about"));
        assertEquals(state().url("page/about"), shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // The classify link reaches the running main screen: its tab opens on the linked type's goods.
        controller.newIntent(link);
        final View tab = main.findViewById(R.id.main_container);
        waitUntil("linked goods", new Callable<Boolean>() {
            public Boolean call() { return texts(tab).contains("苏打饼干"); }
        });
        assertTrue(main.findViewById(R.id.rb_classify).isSelected());
    }

    /**
     * Linked pages show goods: an activity page, whose link names no colour, and the classify tab
     * for a type the shop lacks, which shows its first category.
     */
    @Test
    public void linkedPagesShowGoodsWithoutAColourOrAKnownType() {
        ActivityController<MainActivity> controller = launch(MainActivity.class, null);
        // The main screen is first brought to the point where its shop is known, before the links
        // are parsed.
        MainActivity main = shopFound(controller.get());
        SchemeUtil.parseLink(main, "quanshishequ://page=Activity&floorId=F100&positionId=P101");
        shows(follow(main, DailyLifeActivity.class), "可乐 330ml");
        // Type 999001 is one the shop lacks, so the classify tab falls back to its first category.
        SchemeUtil.parseLink(main, "quanshishequ://page=Classify&proTypeCode=999001");
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        shows(main.findViewById(R.id.main_container), "可乐 330ml");
    }
}
