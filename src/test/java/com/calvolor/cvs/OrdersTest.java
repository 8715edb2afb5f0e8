/*
 * Follows orders placed through the settle model as they move between the tabs of the all-orders
 * screen. Each test signs in a fresh user, places an order through order() and opens the list from
 * the mine tab. It then acts on the order's row by its button labels and waits for the row to
 * leave one tab and appear in another. Backend changes such as markPaid go straight to the stub
 * state, and the screens pick them up as the tests wait.
 */
package com.calvolor.cvs;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.calvolor.cvs.widget.PickUpDialog;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.netlibrary.observer.OHObserver;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import stub.backend.Data;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders made through settle, under the mine tab's "全部订单": the tab each status puts an
 * order in, the buttons each status offers and what they do, the detail, the comment.
 */
public class OrdersTest extends AppTest {

    /**
     * Page indexes of the orders ViewPager, in the order its adapter holds the tabs.
     */
    private static final int ALL = 0, UNPAID = 1, WAIT = 2, RETURN = 3, FINISH = 4;
    private Data.User user;
    private MainActivity main;

    /** A new user without balance on the main screen, once the home tab has found the shop. */
    private void start() {
        user = signIn("0");
        main = main();
    }

    /** Two colas in the cart, ordered for pickup through the settle screen's model; its orderSn. */
    private String order() {
        // Seeds two of product 10001 into the cart of whatever shop is current, which is the shop
        // the order is then made from.
        cart(user, HeaderValues.SHOP_ID, 10001, 2);
        Map<String, String> form = new HashMap<String, String>();
        form.put("deliveryType", "1");
        // A one-element array lets the anonymous observer hand the order id back. The wait below
        // polls it until the callback has run.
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
        click(mine(main), R.id.order_first_tv);
        return follow(main, AllOrdersActivity.class);
    }

    /** The order's row in the tab, or null. */
    private static View row(AllOrdersActivity orders, int tab, String sn) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_main);
        // A tab's fragment has no view until it has been created, so page can be null and the row
        // is then treated as absent.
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
                // With null buttons the wait succeeds once the row is gone. Otherwise the row must
                // exist and show exactly those button labels.
                return buttons == null ? row == null : row != null && buttons(row).equals(buttons);
            }
        });
        return row(orders, tab, sn);
    }

    private static String buttons(View root) {
        // Labels are joined with spaces, so "取消订单 去支付" means those two buttons in that order.
        return texts(root.findViewById(R.id.ll_order_buttons)).trim().replace('\n', ' ');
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
        shows(detail, "可乐 330ml x2");
        String shown = texts(detail.getWindow().getDecorView());
        // Two colas at ¥3.00 each give the goods amount ¥6.00. The paid amount is read from the
        // order the backend built.
        assertTrue(shown, shown.contains("商品金额：¥6.00") && shown.contains("实付：¥" + State.money(o.receivableAmount)));

        // Leaving the pay screen opened from the list leads to the goods order's detail, not the
        // scan-and-go one.
        tap(row, "去支付");
        PayActivity pay = follow(orders, PayActivity.class);
        pay.findViewById(R.id.navigation_bar_iv_back).performClick();
        // Leaving the unpaid pay screen asks for confirmation before it closes.
        confirm();
        // The last one it started comes first.
        assertEquals(OrderDetailNoStatusActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // main and the order list under it
        shadowOf(pay).clearNextStartedActivities();

        tap(row, "取消订单");
        // A cancelled order leaves the unpaid tab and appears in the return tab with delete and
        // reorder buttons.
        waitRow(orders, UNPAID, sn, null);
        row = waitRow(orders, RETURN, sn, "删除订单 再来一单");
        assertTrue(texts(row).contains("已取消"));
        tap(row, "再来一单");
        follow(orders, ShopCarActivity.class);
        // Reordering puts the same two units back into the current shop's cart.
        assertEquals(2, state().cart("u" + user.userId, state().shop(HeaderValues.SHOP_ID)).items.get(10001L).num);
    }

    @Test
    public void paidOrderWaitsThenConfirmedCommentedAndDeleted() {
        start();
        String sn = order();
        // Marks the order paid in the stub backend only, without going through the pay screen, so
        // it opens in the waiting tab.
        state().markPaid(sn);
        final AllOrdersActivity orders = openOrders();
        View row = waitRow(orders, WAIT, sn, "联系门店 取货码 确认收货");
        row.performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        shows(detail, "支付成功", "可乐 330ml x2");
        tap(row, "取货码");
        Dialog code = dialog(PickUpDialog.class);
        assertTrue(texts(code.getWindow().getDecorView()).contains(sn));
        code.dismiss();

        tap(row, "确认收货");
        waitRow(orders, WAIT, sn, null);
        // Confirming receipt moves the order to the finished tab, where it gains a comment button.
        row = waitRow(orders, FINISH, sn, "删除订单 再来一单 评价");

        tap(row, "评价");
        OrderCommentActivity comment = follow(orders, OrderCommentActivity.class);
        // No rating and no text: refused, the screen stays.
        int[] bars = {R.id.quality_ratingBar, R.id.after_ratingBar, R.id.delivery_ratingBar};
        // All three ratings are zeroed and no text is typed, so the submission must be refused.
        for (int bar : bars) {
            ((MaterialRatingBar) comment.findViewById(bar)).setRating(0);
        }
        comment.findViewById(R.id.btn_commit).performClick();
        toast("评价失败");
        assertFalse(comment.isFinishing());
        for (int bar : bars) {
            ((MaterialRatingBar) comment.findViewById(bar)).setRating(4);
        }
        type(comment, R.id.et_comment, "取货很快");
        comment.findViewById(R.id.btn_commit).performClick();
        closes(comment);
        // Once commented, the comment button is gone from the row.
        row = waitRow(orders, FINISH, sn, "删除订单 再来一单");

        tap(row, "删除订单");
        // Deleting from the list first opens the order detail, where deletion is asked again
        // before the order leaves the all tab.
        OrderDetailNoStatusActivity done = follow(orders, OrderDetailNoStatusActivity.class);
        shows(done, "删除订单");
        tap(done.findViewById(R.id.ll_order_buttons), "删除订单");
        closes(done);
        waitRow(orders, ALL, sn, null);
    }
}
