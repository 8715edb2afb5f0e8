package com.calvolor.cvs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolor.cvs.adapter.AllOrdersViewPagerAdapter;
import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.model.GoSettleModel;
import com.calvolor.cvs.ui.activity.AllOrdersActivity;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.OrderCommentActivity;
import com.calvolor.cvs.ui.activity.OrderDetailActivity;
import com.calvolor.cvs.ui.activity.OrderDetailNoStatusActivity;
import com.calvolor.cvs.ui.activity.PayActivity;
import com.calvolor.cvs.ui.activity.ShopCarActivity;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.netlibrary.observer.OHObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import stub.backend.Data;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16: orders made through settle, under the mine tab's "全部订单": the tab each status puts an
 * order in, the buttons each status offers and what they do, the detail, the comment.
 */
public class OrdersTest extends AppTest {

    private static final int ALL = 0, UNPAID = 1, WAIT = 2, RETURN = 3, FINISH = 4;
    private Data.User user;
    private MainActivity main;

    /** A new user without balance on the main screen, once the home tab has found the shop. */
    private void start() {
        user = signIn("0");
        HeaderValues.SHOP_ID = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("shop", new Callable<Boolean>() {
            public Boolean call() { return HeaderValues.SHOP_ID != null; }
        });
    }

    /** Two colas in the cart, ordered for pickup through the settle screen's model; its orderSn. */
    private String order() {
        Data.CartItem cola = new Data.CartItem();
        cola.productId = 10001;
        cola.num = 2;
        state().cart("u" + user.userId, state().shop(HeaderValues.SHOP_ID)).items.put(cola.productId, cola);
        Map<String, String> form = new HashMap<String, String>();
        form.put("deliveryType", "1");
        final String[] sn = new String[1];
        new GoSettleModel().creatOrder(form).subscribe(new OHObserver<OrderSuccessBean>() {
            public void onResultNext(OrderSuccessBean bean) { sn[0] = bean.getOrderId(); }
        });
        waitUntil("order made", new Callable<Boolean>() {
            public Boolean call() { return sn[0] != null; }
        });
        return sn[0];
    }

    /** Mine tab, then its first order shortcut (全部订单). */
    private AllOrdersActivity openOrders() {
        main.findViewById(R.id.rb_mine).performClick();
        waitUntil("order shortcuts", new Callable<Boolean>() {
            public Boolean call() { return find(main.findViewById(R.id.order_first_tv), "全部订单") != null; }
        });
        main.findViewById(R.id.order_first_tv).performClick();
        return follow(main, AllOrdersActivity.class);
    }

    /** The order's row in the tab, or null. */
    private static View row(AllOrdersActivity orders, int tab, String sn) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_main);
        View page = ((AllOrdersViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.rv_orders);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(sn)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until the tab shows the order (with the given buttons) or, for null buttons, not. */
    private static View waitRow(final AllOrdersActivity orders, final int tab, final String sn, final String buttons) {
        waitUntil("tab " + tab + " " + (buttons == null ? "without" : "with " + buttons), new Callable<Boolean>() {
            public Boolean call() {
                View row = row(orders, tab, sn);
                return buttons == null ? row == null : row != null && buttons(row).equals(buttons);
            }
        });
        return row(orders, tab, sn);
    }

    private static String buttons(View root) {
        return texts(root.findViewById(R.id.ll_order_buttons)).trim().replace('\n', ' ');
    }

    private static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            fail("no " + text + " in " + texts(root));
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v == null) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitText(final Activity activity, final String text) {
        waitUntil(text, new Callable<Boolean>() {
            public Boolean call() { return texts(activity.getWindow().getDecorView()).contains(text); }
        });
    }

    @Test
    public void orderIsListedUnpaidShownAndCancelled() {
        start();
        String sn = order();
        Data.Order o = state().order(sn);
        final AllOrdersActivity orders = openOrders();
        View row = waitRow(orders, ALL, sn, "取消订单 去支付");
        assertTrue(texts(row), texts(row).contains("待支付") && texts(row).contains("合计：¥" + State.money(o.totalAmount)));
        waitRow(orders, UNPAID, sn, "取消订单 去支付");

        row.performClick();
        OrderDetailNoStatusActivity detail = follow(orders, OrderDetailNoStatusActivity.class);
        waitText(detail, "可乐 330ml x2");
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("商品金额：¥6.00") && shown.contains("实付：¥" + State.money(o.receivableAmount)));

        // Leaving the pay screen opened from the list leads to the goods order's detail (C14:
        // not the scan-and-go one).
        click(row, "去支付");
        PayActivity pay = follow(orders, PayActivity.class);
        pay.findViewById(R.id.navigation_bar_iv_back).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The last one it started comes first.
        assertEquals(OrderDetailNoStatusActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        while (shadowOf(pay).getNextStartedActivity() != null) {
            // main and the order list under it
        }

        click(row, "取消订单");
        waitRow(orders, UNPAID, sn, null);
        row = waitRow(orders, RETURN, sn, "删除订单 再来一单");
        assertTrue(texts(row).contains("已取消"));
        click(row, "再来一单");
        waitUntil("cart opens", new Callable<Boolean>() {
            public Boolean call() { return shadowOf(orders).peekNextStartedActivity() != null; }
        });
        follow(orders, ShopCarActivity.class);
        assertEquals(2, state().cart("u" + user.userId, state().shop(HeaderValues.SHOP_ID)).items.get(10001L).num);
    }

    @Test
    public void paidOrderWaitsThenConfirmedCommentedAndDeleted() {
        start();
        String sn = order();
        state().markPaid(sn);
        final AllOrdersActivity orders = openOrders();
        View row = waitRow(orders, WAIT, sn, "联系门店 取货码 确认收货");
        row.performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitText(detail, "支付成功");
        waitText(detail, "可乐 330ml x2");
        click(row, "取货码");
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(texts(code.getWindow().getDecorView()).contains(sn));
        code.dismiss();

        click(row, "确认收货");
        waitRow(orders, WAIT, sn, null);
        row = waitRow(orders, FINISH, sn, "删除订单 再来一单 评价");

        click(row, "评价");
        final OrderCommentActivity comment = follow(orders, OrderCommentActivity.class);
        // No rating and no text: refused, the screen stays.
        int[] bars = {R.id.quality_ratingBar, R.id.after_ratingBar, R.id.delivery_ratingBar};
        for (int bar : bars) {
            ((MaterialRatingBar) comment.findViewById(bar)).setRating(0);
        }
        comment.findViewById(R.id.btn_commit).performClick();
        waitUntil("refused", new Callable<Boolean>() {
            public Boolean call() { return "评价失败".equals(ShadowToast.getTextOfLatestToast()); }
        });
        assertFalse(comment.isFinishing());
        for (int bar : bars) {
            ((MaterialRatingBar) comment.findViewById(bar)).setRating(4);
        }
        ((EditText) comment.findViewById(R.id.et_comment)).setText("取货很快");
        comment.findViewById(R.id.btn_commit).performClick();
        waitUntil("commented", new Callable<Boolean>() {
            public Boolean call() { return comment.isFinishing(); }
        });
        row = waitRow(orders, FINISH, sn, "删除订单 再来一单");

        click(row, "删除订单");
        final OrderDetailNoStatusActivity done = follow(orders, OrderDetailNoStatusActivity.class);
        waitText(done, "删除订单");
        click(done.findViewById(R.id.ll_order_buttons), "删除订单");
        waitUntil("deleted", new Callable<Boolean>() {
            public Boolean call() { return done.isFinishing(); }
        });
        waitRow(orders, ALL, sn, null);
    }
}
