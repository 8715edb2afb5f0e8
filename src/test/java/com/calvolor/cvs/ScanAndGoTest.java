package com.calvolor.cvs;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.PayActivity;
import com.calvolor.cvs.ui.scavenging.ScanOrderDetailActivity;
import com.calvolor.cvs.ui.scavenging.ScanPayFaileActivity;
import com.calvolor.cvs.ui.scavenging.ScavengingActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import stub.backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scan-and-go in the nearest shop (Guomao): products scanned by their barcodes into the scan
 * cart, checkout with bags, the order on the pay screen and, unpaid, on the failure screen.
 */
public class ScanAndGoTest extends AppTest {

    private static void scan(ScavengingActivity scan, String code) {
        type(scan, R.id.et_scan_code, code);
        scan.findViewById(R.id.bt_scan_code).performClick();
    }

    @Test
    public void scanTwoProductsCheckOutAndLeaveTheOrderUnpaid() {
        Data.User u = signIn("0");
        MainActivity main = mine();
        click(main, R.id.scan_buy_ll);
        final ScavengingActivity scan = follow(main, ScavengingActivity.class);
        shows(scan, "合计：¥", "关东煮组合  5串/份  ¥9.00", "鲜肉包  1个  ¥3.00");
        assertEquals("便利店(国贸店)", ((TextView) scan.findViewById(R.id.tv_scan_shop_name)).getText().toString());

        scan(scan, "6900000000011");
        shows(scan, "共1件");
        // what a device's scanner hands over
        scan.onScanResult("6900000000066");
        shows(scan, "共2件", "合计：¥9.00");
        final RecyclerView rows = (RecyclerView) scan.findViewById(R.id.rv_scan_cart);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_goodsAdd).performClick();
        shows(scan, "共3件");
        // the row's promotion at its new count: 2 x 2.50, under 满10
        shows(rows, "苏打饼干", "【满减】饮料满10减2  促销后小计¥5.00");

        ((RadioButton) scan.findViewById(R.id.rb_bag_big)).setChecked(true);
        type(scan, R.id.et_bag_number, "2");
        scan.findViewById(R.id.bt_scan_checkout).performClick();
        shows(scan, "应付：¥12.10");
        assertTrue(texts(scan.getWindow().getDecorView()).contains("包装费：¥0.60"));
        scan.findViewById(R.id.bt_scan_submit).performClick();

        PayActivity pay = follow(scan, PayActivity.class);
        String orderSn = pay.getIntent().getStringExtra(PayActivity.ORDER_SN);
        Data.Order order = state().order(orderSn);
        assertEquals("12.10 " + u.phone, order.totalAmount + " " + order.acceptPhone);
        assertTrue(state().scanCarts.get(u.userId).items.isEmpty());
        shows(pay, "确认支付¥12.10");
        pay.findViewById(R.id.bt_pay).performClick();
        ScanPayFaileActivity failed = follow(pay, ScanPayFaileActivity.class);
        assertEquals("订单编号：" + orderSn, ((TextView) failed.findViewById(R.id.tv_order_num)).getText().toString());
        assertFalse(state().order(orderSn).paid);

        // the exit codes only once the order is paid
        tap(failed, "查看订单");
        ScanOrderDetailActivity detail = follow(failed, ScanOrderDetailActivity.class);
        shows(detail, "订单编号：" + orderSn);
        assertFalse(texts(detail.getWindow().getDecorView()).contains("出门时请向店员出示以下条码"));
        state().markPaid(orderSn);
        shows(open(ScanOrderDetailActivity.class, detail.getIntent()), "出门时请向店员出示以下条码");
    }

    /**
     * After 切换门店 the oden and hot-food pages list the new shop's counter foods.
     */
    @Test
    public void counterFoodsFollowAShopSwitch() {
        signIn("0");
        ScavengingActivity scan = open(ScavengingActivity.class, null);
        shows(scan, "关东煮组合", "鲜肉包");
        click(scan, R.id.tv_scan_change_shop);
        AlertDialog shops = dialog(AlertDialog.class);
        ListView names = shops.getListView();
        for (int i = 0; i < names.getCount(); i++) {
            if (names.getItemAtPosition(i).toString().startsWith("便利店(陆家嘴店)")) {
                shadowOf(shops).clickOnItem(i);
            }
        }
        shows(scan, "便利店(陆家嘴店)", "生煎包", "鲜肉包");
        final View page = scan.getWindow().getDecorView();
        waitUntil("no 关东煮组合", new Callable<Boolean>() {
            public Boolean call() { return !texts(page).contains("关东煮组合"); }
        });
    }

    /**
     * Checkout sums the cart at its prices, takes off special prices and spend-and-save, adds the
     * bags and takes off the best coupon; the order is created for that sum. An unknown barcode
     * adds nothing.
     */
    @Test
    public void checkoutSumsPromotionsBagsAndTheBestCoupon() {
        Data.User u = signIn("0");
        for (String template : new String[]{"T2", "T4"}) {
            Data.UserCoupon c = new Data.UserCoupon();
            c.couponId = template + u.userId;
            c.templateId = template;
            c.validFrom = "2000-01-01";
            c.validTo = "2999-12-31";
            u.coupons.add(c);
        }
        Data.Cart cart = new Data.Cart();
        cart.cartId = "S" + u.userId;
        put(cart, 10001, 4, 10006, 1);
        state().scanCarts.put(u.userId, cart);
        ScavengingActivity scan = open(ScavengingActivity.class, null);
        shows(scan, "共5件");

        scan(scan, "6900000009999");
        toast("该门店没有此商品");
        assertEquals(2, cart.items.size());

        ((RadioButton) scan.findViewById(R.id.rb_bag_big)).setChecked(true);
        type(scan, R.id.et_bag_number, "3");
        scan.findViewById(R.id.bt_scan_checkout).performClick();
        shows(scan, "应付：");
        // 4 x 3.00 + 6.50; special price 0.50 x 4 and 满10减2 off; 3 big bags at 0.30; the 5.00
        // voucher beats 15% off 14.50
        assertEquals("商品金额：¥18.50\n包装费：¥0.90\n促销优惠：-¥4.00\n优惠券：-¥5.00\n应付：¥10.40",
                ((TextView) scan.findViewById(R.id.tv_checkout_amounts)).getText().toString());
        // Bags changed after pricing don't change the order priced.
        type(scan, R.id.et_bag_number, "5");
        scan.findViewById(R.id.bt_scan_submit).performClick();
        PayActivity pay = follow(scan, PayActivity.class);
        Data.Order order = state().order(pay.getIntent().getStringExtra(PayActivity.ORDER_SN));
        assertEquals("10.40 T2" + u.userId, order.totalAmount + " " + order.couponId);
    }
}
