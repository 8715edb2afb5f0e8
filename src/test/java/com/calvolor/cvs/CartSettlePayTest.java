package com.calvolor.cvs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvolor.cvs.ui.activity.ChoiceCouponActivity;
import com.calvolor.cvs.ui.activity.FaPiaoActivity;
import com.calvolor.cvs.ui.activity.GoSettleActivity;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.PayActivity;
import com.calvolor.cvs.ui.activity.PaySuccessActivity;
import com.calvolor.cvs.ui.activity.ShopCarActivity;
import com.calvolor.cvs.ui.activity.WebViewActivity;
import com.calvolor.cvs.widget.AddCouponDialog;
import com.calvolor.cvs.widget.OHMenuDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.backend.Data;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart, settling and creating an order, the pay screen, and the rules they rest
 * on. A tall screen, so that every cart row is laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class CartSettlePayTest extends AppTest {

    private static final String SHOP = "BJ0001";

    /**
     * A signed-in user (with an address at the Guomao shop when asked) whose cart there holds the
     * goods given as id, count pairs, as the home or classify tab puts them there.
     */
    private static Data.User shopper(String balance, boolean address, long... goods) {
        Data.User u = signIn(balance);
        if (address) {
            address(u, "李四", "13900000001", "国贸大厦", "A座1001", "39.9090", "116.4590");
        }
        cart(u, SHOP, goods);
        return u;
    }

    private static Data.Cart cart(Data.User u) {
        return cart(u, SHOP);
    }

    private MainActivity cartTab(String... goods) {
        MainActivity main = main();
        main.findViewById(R.id.rb_shop_cart).performClick();
        shows(main, goods);
        return deliveryOptions(main);
    }

    /** Waits until the cart's delivery switch shows what the shop offers for the address. */
    private static <T extends Activity> T deliveryOptions(T cart) {
        final View root = cart.getWindow().getDecorView();
        waitUntil("delivery options", new Callable<Boolean>() {
            public Boolean call() {
                return shown(root, R.id.shop_select_bg).isSelected() || shown(root, R.id.beyond_text) != null;
            }
        });
        return cart;
    }

    private GoSettleActivity settleScreen(Activity cart) {
        shown(cart.getWindow().getDecorView(), R.id.bt_settlement).performClick();
        return follow(cart, GoSettleActivity.class);
    }

    /** The cart row showing this product. */
    private static View row(Activity a, String product) {
        return row((ViewGroup) a.findViewById(R.id.lv_shop_cart_goods), product);
    }

    @Test
    public void cartTabShowsTheGoodsAndChangesTheirCounts() {
        final Data.User u = shopper("0", true, 10001, 2, 10004, 1);
        final MainActivity main = cartTab("可乐 330ml", "乌龙茶 500ml");
        // special prices 2 x 2.50 + 4.50; list prices 2 x 3.00 + 5.00
        shows(main, "¥9.50", "总额：¥11.00", "立减：¥1.50");

        row(main, "乌龙茶").findViewById(R.id.ib_list_cart_add).performClick();
        shows(main, "¥14.00");
        assertEquals(2, cart(u).items.get(10004L).num);
        row(main, "可乐").findViewById(R.id.ib_list_cart_sub).performClick();
        shows(main, "¥11.50");
        // at one the minus asks before it takes the row away
        row(main, "可乐").findViewById(R.id.ib_list_cart_sub).performClick();
        confirm();
        waitUntil("cola gone", new Callable<Boolean>() {
            public Boolean call() { return !texts(main.getWindow().getDecorView()).contains("可乐"); }
        });
        assertFalse(cart(u).items.containsKey(10001L));
        shows(main, "¥9.00");
    }

    @Test
    public void chooseAllTakesTheGoodsOnSaleAndDeletingAllEmptiesTheCart() {
        final Data.User u = shopper("0", true, 10002, 1, 10003, 1, 10009, 1);
        cart(u).items.get(10003L).checked = false;
        cart(u).items.get(10009L).checked = false;
        final MainActivity main = cartTab("柠檬汽水 330ml", "绿茶 500ml", "抢光了");
        View root = main.getWindow().getDecorView();
        shows(main, "¥3.00", "总额：¥3.00");

        // not all chosen: the box chooses every row on sale, not the sold-out one
        shown(root, R.id.ll_shop_cart_item_check).performClick();
        shows(main, "¥7.00");
        assertTrue(cart(u).items.get(10003L).checked);
        assertFalse(cart(u).items.get(10009L).checked);
        shown(root, R.id.ll_shop_cart_item_check).performClick();
        shows(main, "总额：¥0.00");
        assertFalse(cart(u).items.get(10002L).checked);

        // edit mode: the box marks every row, the button deletes them after asking
        main.findViewById(R.id.iv_tool_edit).performClick();
        shown(root, R.id.ll_shop_cart_item_check).performClick();
        shown(root, R.id.bt_settlement).performClick();
        confirm();
        shows(main, "购物车还空着，赶紧添加商品吧");
        assertTrue(cart(u).items.isEmpty());
        shown(root, R.id.empty_button).performClick();
        Intent shop = started(main, MainActivity.class);
        assertEquals(1, shop.getIntExtra("WHERE", -1));
    }

    @Test
    public void settleShowsTheSumsAndCreatesTheOrder() {
        Data.User u = shopper("0", true, 10001, 2, 10004, 2);
        GoSettleActivity settle = settleScreen(cartTab("乌龙茶 500ml"));
        // goods 16.00, saving 2.00, packing 1.00, delivery 5.00
        shows(settle, "配送订单", "李四      13900000001", "国贸大厦A座1001", "共4个",
                "¥16.00", "-¥2.00", "¥1.00", "¥5.00", "合计：¥20.00");

        // a later time, an invoice and a remark
        settle.findViewById(R.id.itv_time).performClick();
        settle(200);
        RadioButton slot = (RadioButton) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(R.id.rg_selected_time)).getChildAt(1);
        String time = slot.getText().toString();
        slot.performClick();
        settle.findViewById(R.id.itv_fapiao).performClick();
        FaPiaoActivity invoice = follow(settle, FaPiaoActivity.class);
        invoice.findViewById(R.id.rb_invoice_yes).performClick();
        type(invoice, R.id.et_invoice_title, "某某公司");
        tap(invoice, "商品类别");
        invoice.findViewById(R.id.bt_invoice_confirm).performClick();
        back(invoice, settle);
        // Opened again, the form shows the content chosen before.
        settle.findViewById(R.id.itv_fapiao).performClick();
        invoice = follow(settle, FaPiaoActivity.class);
        RadioGroup contents = (RadioGroup) invoice.findViewById(R.id.rg_invoice_content);
        assertEquals("商品类别", ((RadioButton) invoice.findViewById(contents.getCheckedRadioButtonId())).getText().toString());
        invoice.findViewById(R.id.bt_invoice_confirm).performClick();
        back(invoice, settle);
        type(settle, R.id.et_remark, "放门口");
        settle(500);

        settle.findViewById(R.id.bt_go_pay).performClick();
        Intent pay = started(settle, PayActivity.class);
        Data.Order o = state().order(pay.getStringExtra("orderSn"));
        assertEquals("0", o.deliveryType);
        assertEquals(time, o.deliveryTime);
        assertEquals("某某公司", o.invoice.get("invoiceTitle"));
        assertEquals("商品类别", o.invoice.get("invoiceContent"));
        assertEquals("放门口", o.orderRemark);
        assertEquals("20.00", State.money(o.receivableAmount));
        assertEquals(2, o.items.size());
        assertFalse(o.paid);
        assertTrue(cart(u).items.isEmpty());
    }

    @Test
    public void payScreenListsTheChannelsAndTheOrderStaysUnpaid() {
        shopper("0", true, 10004, 2);
        GoSettleActivity settle = settleScreen(cartTab("乌龙茶 500ml"));
        shows(settle, "合计：¥15.00");
        settle.findViewById(R.id.bt_go_pay).performClick();
        PayActivity pay = follow(settle, PayActivity.class);
        shows(pay, "微信支付", "金服支付", "确认支付¥15.00");
        String orderSn = ((TextView) pay.findViewById(R.id.tv_order_num)).getText().toString();

        // WeChat, chosen first: this device has no WeChat app
        pay.findViewById(R.id.bt_pay).performClick();
        toast("未安装微信或微信版本过低");
        assertFalse(pay.isFinishing());
        // JinFu: its page
        ((RecyclerView) pay.findViewById(R.id.rv_selected_pay)).getChildAt(1).performClick();
        pay.findViewById(R.id.bt_pay).performClick();
        Intent page = started(pay, WebViewActivity.class);
        assertTrue(page.getStringExtra("url").endsWith("page/ohepay/" + orderSn));
        // The page's result: a failure opens no success screen, a success does.
        WebViewActivity web = open(WebViewActivity.class, page);
        page(web, R.id.bwv_webview, "onPayResult", "{\"code\":\"0001\",\"orderAmt\":\"15.00\"}");
        toast("支付失败");
        assertNull(shadowOf(web).getNextStartedActivity());
        page(web, R.id.bwv_webview, "onPayResult", "{\"code\":\"0000\",\"orderAmt\":\"15.00\"}");
        assertEquals(orderSn, started(web, PaySuccessActivity.class).getStringExtra("orderSn"));

        // back asks first
        pay.onBackPressed();
        assertFalse(pay.isFinishing());
        assertTrue(texts(dialog(OHMenuDialog.class).getWindow().getDecorView()).contains("是否继续退出"));
        assertFalse(state().order(orderSn).paid);

        // Left right after 确认支付 (WeChat): the pay call 2 s later finds no screen.
        ActivityController<PayActivity> left = Robolectric.buildActivity(PayActivity.class, pay.getIntent()).setup();
        shows(left.get(), "微信支付");
        left.get().findViewById(R.id.bt_pay).performClick();
        left.pause().stop().destroy();
        ShadowToast.reset();
        toast("未安装微信或微信版本过低");
    }

    @Test
    public void pointsCouponAndBalanceComeOffAndACoveredOrderIsPaid() {
        Data.User u = shopper("100", true, 10004, 2);
        u.score = 500;
        GoSettleActivity settle = settleScreen(cartTab("乌龙茶 500ml"));
        shows(settle, "合计：¥15.00");

        // points: 100 a yuan, at most half the sum
        settle.findViewById(R.id.score_select_bg).performClick();
        shows(settle, "¥10.00");

        // a code bound on the unusable tab shows up among the usable coupons
        settle.findViewById(R.id.itv_select_coupon).performClick();
        ChoiceCouponActivity coupons = follow(settle, ChoiceCouponActivity.class);
        coupons.findViewById(R.id.rb_can_not_used).performClick();
        type(coupons, R.id.et_couponCode, "WELCOME5");
        coupons.findViewById(R.id.btn_bind).performClick();
        shows(coupons, "5元代金券");
        // a code added through 添加's dialog is bound too
        click(coupons, R.id.navigation_bar_right_title);
        AddCouponDialog add = dialog(AddCouponDialog.class);
        ((EditText) add.findViewById(R.id.et_coupon_code)).setText("SPEND20");
        add.findViewById(R.id.tv_coupon_sure).performClick();
        waitUntil("second code bound", new Callable<Boolean>() {
            public Boolean call() { return u.coupons.size() == 2; }
        });
        shows(coupons, "5元代金券");
        shown(coupons.getWindow().getDecorView(), R.id.rl_coupon).performClick();
        back(coupons, settle);
        shows(settle, "-¥5.00", "合计：¥10.00");

        // the balance covers the rest: nothing to pay, the order is paid
        settle.findViewById(R.id.yue_select_bg).performClick();
        shows(settle, "¥0.00");
        settle.findViewById(R.id.bt_go_pay).performClick();
        PaySuccessActivity done = follow(settle, PaySuccessActivity.class);
        String orderSn = ((TextView) done.findViewById(R.id.tv_order_num)).getText().toString();
        Data.Order o = state().order(orderSn);
        assertTrue(o.paid);
        assertEquals(500, o.scoreUsed);
        assertEquals("5.00", State.money(o.couponAmount));
        assertEquals("95.00", State.money(u.balance));
    }

    @Test
    public void settlingNeedsAnAddressForDeliveryAndChosenGoods() {
        shopper("0", false, 10005, 1);
        MainActivity main = cartTab("饮用水 550ml");
        View root = main.getWindow().getDecorView();
        shown(root, R.id.bt_settlement).performClick();
        assertEquals("请先填写购物车地址", ShadowToast.getTextOfLatestToast());

        shown(root, R.id.self).performClick();
        shown(root, R.id.ll_shop_cart_item_check).performClick();
        shows(main, "总额：¥0.00");
        shown(root, R.id.bt_settlement).performClick();
        toast("请选择要结算的商品");
        assertNull(shadowOf(main).getNextStartedActivity());

        // Pickup asked for settles as pickup, even if delivery is chosen before the answer.
        shown(root, R.id.ll_shop_cart_item_check).performClick();
        shows(main, "总额：¥2.00");
        shown(root, R.id.bt_settlement).performClick();
        shown(root, R.id.give).performClick();
        assertEquals("1", started(main, GoSettleActivity.class).getStringExtra("deliveryType"));
    }

    @Test
    public void pickUpFromTheStandaloneCartCreatesTheOrder() {
        shopper("0", false, 10005, 3);
        main();
        ShopCarActivity cart = open(ShopCarActivity.class, null);
        shows(cart, "饮用水 550ml");
        deliveryOptions(cart);
        shown(cart.getWindow().getDecorView(), R.id.self).performClick();
        shown(cart.getWindow().getDecorView(), R.id.bt_settlement).performClick();
        // Delivery chosen before the answer: the settle screen opens for the pickup asked for.
        shown(cart.getWindow().getDecorView(), R.id.give).performClick();
        GoSettleActivity settle = follow(cart, GoSettleActivity.class);
        shows(settle, "自提订单", "合计：¥6.00");

        settle.findViewById(R.id.bt_go_pay).performClick();
        Intent pay = started(settle, PayActivity.class);
        assertEquals("1", state().order(pay.getStringExtra("orderSn")).deliveryType);
    }

    /** A cart closed before its shop's address comes takes the late answer without a crash. */
    @Test
    public void cartClosedBeforeItsShopAddressComes() {
        shopper("0", false, 10005, 1);
        main();
        final Throwable[] crash = new Throwable[1];
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            public void accept(Throwable e) { crash[0] = e; }
        });
        try {
            // The backend answers only once the screen is gone.
            synchronized (state()) {
                Robolectric.buildActivity(ShopCarActivity.class).setup().pause().stop().destroy();
            }
            settle(1000);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);
    }

    /** An address out of the shop's range stops delivery (choosing one in the cart is AddressTest's). */
    @Test
    public void anAddressOutOfRangeStopsDelivery() {
        Data.User u = shopper("0", false, 10005, 1);
        address(u, "王五", "13900000002", "天津站", "站前广场", "39.1367", "117.2107");
        MainActivity main = cartTab("饮用水 550ml", "王五");
        shows(main, "超出配送范围", "天津站站前广场");
        shown(main.getWindow().getDecorView(), R.id.bt_settlement).performClick();
        assertEquals("收件地址超出配送范围，无法提供配送服务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
