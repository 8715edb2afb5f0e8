/*
 * Robolectric tests that drive the catalog screens against the stub backend: the classify tab's
 * three lists, product detail, the electronic card screen, search, and paging. Each test opens its
 * screen, taps through the views, then polls until the expected text appears, because the
 * backend's answers come later. The helpers classifyTab, teaShows, waitCart and scrollToEnd build
 * these waits. Several tests read or change the stub's carts, orders and products inside
 * synchronized (state()), the lock under which the shared state is held. The card-stock test
 * restores its product's stock in a finally block.
 */
package com.calvolor.cvs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.cvs.ui.activity.ElectronicRechargeCardActivity;
import com.calvolor.cvs.ui.activity.FaPiaoActivity;
import com.calvolor.cvs.ui.activity.GoodsDetailActivity;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.PayActivity;
import com.calvolor.cvs.ui.activity.SearchActivity;
import com.calvolor.cvs.ui.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.backend.Data;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories and product lists, product detail, electronic cards, search. */
public class CatalogTest extends AppTest {

    /** The main screen once the home tab has found the shop, switched to the classify tab. */
    private MainActivity classifyTab() {
        final MainActivity main = main();
        main.findViewById(R.id.rb_classify).performClick();
        waitUntil("classify tab", new Callable<Boolean>() {
            public Boolean call() {
                View list = main.findViewById(R.id.rv_list_3);
                // The list view can be missing until the tab has built it, so the null check comes
                // first. 可乐 330ml showing marks the drinks list, the tab's first product list, as
                // loaded.
                return list != null && texts(list).contains("可乐 330ml");
            }
        });
        return main;
    }

    private static void tapItem(AdapterView<?> list, String text) {
        View v = row(list, text);
        // performItemClick passes the row's adapter position and id to the item listener, so both
        // are looked up from the row found by its text, as a real tap would supply them.
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    /**
     * Waits for the tea list that a tap asked for: its first rows are on the drinks' first page
     * too, so it has come once 可乐 has gone.
     */
    private static void teaShows(final View list) {
        waitUntil("the tea list", new Callable<Boolean>() {
            // Both checks are needed: tea rows alone can't tell the lists apart, because the
            // drinks' first page holds them too.
            public Boolean call() { return texts(list).contains("绿茶 500ml") && !texts(list).contains("可乐 330ml"); }
        });
    }

    /** Cart count of a product in the user's cart at the Guomao shop (1001). */
    private static int inCart(Data.User u, long productId) {
        synchronized (state()) {
            // Carts are keyed "u" + userId + "@" + shop id. For example, user 7 at the Guomao shop
            // gives "u7@1001".
            Data.Cart cart = state().carts.get("u" + u.userId + "@1001");
            // A missing cart or product counts as 0, so a wait for 0 passes before any cart
            // exists.
            return cart == null || !cart.items.containsKey(productId) ? 0 : cart.items.get(productId).num;
        }
    }

    private static void waitCart(final Data.User u, final long productId, final int num) {
        // The plus only sends a request, so the stored count is polled rather than checked once.
        waitUntil("cart holds " + num, new Callable<Boolean>() {
            public Boolean call() { return inCart(u, productId) == num; }
        });
    }

    @Test
    public void classifyTabListsTheShopsCategoriesAndPlusAddsToCart() {
        Data.User u = signIn("0");
        MainActivity main = classifyTab();
        // lv_list_1 holds the top-level categories, and both the goods and the card categories
        // must be listed.
        String categories = texts(main.findViewById(R.id.lv_list_1));
        assertTrue(categories, categories.contains("饮料") && categories.contains("电子卡"));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_list_3);
        row(list, "可乐 330ml").findViewById(R.id.ib_goods_add).performClick();
        waitCart(u, 10001, 1);
        // The list reloads with the count in the cart, and the cart tab's badge shows it.
        shows(row(list, "可乐 330ml"), "1");
        shows(main.findViewById(R.id.ll_main_bottom), "1");
        // Tea (a goods category with children) and the cards category list their own products.
        tapItem((AdapterView<?>) main.findViewById(R.id.gv_list_2), "茶饮");
        teaShows(list);
        tapItem((AdapterView<?>) main.findViewById(R.id.lv_list_1), "电子卡");
        shows(list, "100元储值卡");
        // With 茶 absent, the cards list has replaced the tea rows instead of being added below
        // them.
        assertFalse(texts(list).contains("茶"));
    }

    @Test
    public void detailShowsTheProductItsRecommendationsAndAddsToCart() {
        Data.User u = signIn("0");
        MainActivity main = classifyTab();
        row((ViewGroup) main.findViewById(R.id.rv_list_3), "可乐 330ml").performClick();
        GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
        View page = detail.findViewById(R.id.rl);
        // The recommended 柠檬汽水 is waited for first, so the page has fully loaded before its text
        // is read once.
        shows(page, "柠檬汽水 330ml");
        String shown = texts(page);
        // Rows joined by newlines give the name, special price and list price in that order, which
        // ties both prices to 可乐 330ml.
        assertTrue(shown, shown.contains("可乐 330ml\n¥2.50\n¥3.00") && shown.contains("可乐牌"));
        detail.findViewById(R.id.ib_detail_cart_add).performClick();
        waitCart(u, 10001, 1);
        shows(detail.findViewById(R.id.tv_detail_cart_number), "1");
        // The badge sits beside the cart icon, so its parent's text is checked.
        shows((View) detail.findViewById(R.id.iv_detail_shop_cart).getParent(), "1");
    }

    @Test
    public void soldOutProductOpensSoldOut() {
        main();
        // The product is opened directly with productId as a String extra, the same way the
        // classify list passes it. 10009 is the sold-out row seen in the cart tests.
        final GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("productId", "10009"));
        waitUntil("sold out", new Callable<Boolean>() {
            public Boolean call() { return detail.findViewById(R.id.tv_stock_unable).getVisibility() == View.VISIBLE; }
        });
        shows(detail.findViewById(R.id.rl), "原味酸奶");
        // For a sold-out product the whole add/subtract control is gone, not just disabled.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_detail_control).getVisibility());
    }

    @Test
    public void cardPriceFollowsTheCountAndTheOrderGoesToPay() {
        Data.User u = signIn("0");
        MainActivity main = classifyTab();
        tapItem((AdapterView<?>) main.findViewById(R.id.lv_list_1), "电子卡");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_list_3);
        shows(list, "50元储值卡");
        row(list, "50元储值卡").performClick();
        ElectronicRechargeCardActivity card = follow(main, ElectronicRechargeCardActivity.class);
        shows(card.findViewById(R.id.card_name), "50元储值卡");
        card.findViewById(R.id.card_add).performClick();
        // The unit price here is 48.00: one card gives ¥48.00, two give ¥96.00, so the total is
        // count times price.
        shows(card.findViewById(R.id.total_account), "¥48.00");
        card.findViewById(R.id.card_add).performClick();
        shows(card.findViewById(R.id.total_account), "¥96.00");

        // A VAT invoice: its values (not the labels shown) and its type go with the order.
        card.findViewById(R.id.card_invoice_layout).performClick();
        FaPiaoActivity form = follow(card, FaPiaoActivity.class);
        ((RadioGroup) form.findViewById(R.id.rg_invoice_flag)).check(R.id.rb_invoice_yes);
        ((RadioGroup) form.findViewById(R.id.rg_invoice_type)).check(R.id.rb_invoice_vat);
        type(form, R.id.et_invoice_title, "某某公司");
        type(form, R.id.et_invoice_tax_num, "91110000XY");
        form.findViewById(R.id.bt_invoice_confirm).performClick();
        back(form, card);
        // The card screen echoes the title as 发票抬头:, which shows the form's result came back to
        // it.
        assertTrue(texts(card.getWindow().getDecorView()).contains("发票抬头:某某公司"));

        card.findViewById(R.id.pay).performClick();
        Intent pay = started(card, PayActivity.class);
        // The order is read under the state lock so no backend thread changes it mid-check.
        synchronized (state()) {
            Data.Order o = state().order(pay.getStringExtra("orderSn"));
            assertEquals(u.userId, o.userId);
            assertEquals(2, o.items.get(0).num);
            assertEquals("96.00", State.money(o.receivableAmount));
            assertEquals("某某公司", o.invoice.get("invoiceTitle"));
            // "2" is the type value the order carries for the VAT radio chosen above.
            assertEquals("2", o.invoice.get("invoiceType"));
            assertEquals("91110000XY", o.invoice.get("invoiceTaxnum"));
        }
    }

    /** The card screen prices each count, 0 too, and takes back a step the stock refuses. */
    @Test
    public void cardSettlePricesEachCountWithinStock() {
        // proTypeCode 005 and product 20002 open the 100元储值卡 screen directly, with no classify tab
        // and no sign-in.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ElectronicRechargeCardActivity.class)
                .putExtra("proTypeCode", "005").putExtra("productId", "20002");
        ElectronicRechargeCardActivity card = open(ElectronicRechargeCardActivity.class, open);
        View total = card.findViewById(R.id.total_account);
        final View count = card.findViewById(R.id.card_num);
        shows(card.findViewById(R.id.card_name), "100元储值卡");
        card.findViewById(R.id.card_add).performClick();
        shows(total, "¥95.00");
        card.findViewById(R.id.card_sub).performClick();
        shows(total, "¥0.00");
        assertEquals("0\n", texts(count));
        // At count 0 the pay button can't be clicked, so no empty order can be sent.
        assertFalse(card.findViewById(R.id.pay).isClickable());

        Data.Product p = state().product("20002");
        int stock = p.stock;
        synchronized (state()) {
            // Stock is lowered under the lock to make the backend refuse steps. The finally block
            // puts the saved value back so the product is left as found.
            p.stock = 1;
        }
        try {
            card.findViewById(R.id.card_add).performClick();
            shows(total, "¥95.00");
            card.findViewById(R.id.card_add).performClick();
            // With stock 1 the second plus is refused: the count returns to 1 and the total stays
            // at one card's price.
            waitUntil("the refused step taken back", new Callable<Boolean>() {
                public Boolean call() { return texts(count).equals("1\n"); }
            });
            assertEquals("¥95.00\n", texts(total));

            // A refused first card takes the count back to 0, and nothing can be paid.
            card.findViewById(R.id.card_sub).performClick();
            shows(total, "¥0.00");
            synchronized (state()) {
                p.stock = 0;
            }
            card.findViewById(R.id.card_add).performClick();
            waitUntil("the refused first card taken back", new Callable<Boolean>() {
                public Boolean call() { return texts(count).equals("0\n"); }
            });
            assertFalse(card.findViewById(R.id.pay).isClickable());
        } finally {
            synchronized (state()) {
                p.stock = stock;
            }
        }

        // A product that is no card loads nothing, and its plus takes no step.
        ElectronicRechargeCardActivity none = open(ElectronicRechargeCardActivity.class,
                new Intent(open).putExtra("productId", "10001"));
        // 10001 is a drink, not a card. After the load has had time to finish, its plus must still
        // leave pay unclickable.
        settle(500);
        none.findViewById(R.id.card_add).performClick();
        assertFalse(none.findViewById(R.id.pay).isClickable());
    }

    @Test
    public void searchFindsProductsByNameAndPlusAddsToCart() {
        Data.User u = signIn("0");
        MainActivity main = classifyTab();
        // Tapping the search field on the classify tab opens the separate search screen.
        main.findViewById(R.id.et_home_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        EditText input = (EditText) search.findViewById(R.id.et_search_input);
        input.setText("可乐");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the search action, the searched word shows in ll_search_hot.
        assertTrue(texts(search.findViewById(R.id.ll_search_hot)).contains("可乐"));
        SearchResultActivity result = follow(search, SearchResultActivity.class);
        RecyclerView list = (RecyclerView) result.findViewById(R.id.gv_search_result);
        shows(list, "可乐 330ml");
        // The match is by name: 柠檬汽水 doesn't contain 可乐, so it must not appear.
        assertFalse(texts(list).contains("柠檬汽水"));
        row(list, "可乐 330ml").findViewById(R.id.iv_productAdd).performClick();
        waitCart(u, 10001, 1);
        shows((View) result.findViewById(R.id.iv_search_add_shop_cart).getParent(), "1");

        // The search key on the results and 取消 on a new search screen, the field untouched.
        ((EditText) result.findViewById(R.id.et_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search = open(SearchActivity.class, null);
        click(search, R.id.tv_tool_cancel);
        // 取消 finishes the screen even when nothing has been typed.
        assertTrue(search.isFinishing());
    }

    /** Load-more appends the next page, in a category's list and in search results. */
    @Test
    public void loadMoreAppendsTheNextPage() {
        MainActivity main = classifyTab();
        tapItem((AdapterView<?>) main.findViewById(R.id.gv_list_2), "茶饮");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_list_3);
        teaShows(list);
        // 白桃乌龙茶 is on the tea list's second page, so reaching it shows load-more has fetched that
        // page.
        scrollToEnd(list, "白桃乌龙茶 500ml");
        // A row of the second page opens its own product.
        row(list, "白桃乌龙茶 500ml").performClick();
        // The row opened after paging passes its own productId, which shows the appended rows map
        // to the right products.
        assertEquals("10023", shadowOf(main).getNextStartedActivity().getStringExtra("productId"));

        // The shop found above is the one searched.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("nameKey", "茶");
        SearchResultActivity result = open(SearchResultActivity.class, open);
        RecyclerView found = (RecyclerView) result.findViewById(R.id.gv_search_result);
        shows(found, "绿茶 500ml");
        scrollToEnd(found, "白桃乌龙茶 500ml");
        assertTrue(texts(found).contains("冰红茶 1L"));
        // getInnerAdapter counts only product rows, not the wrapper's header and footer. 12 means
        // both pages are held.
        assertEquals(12, ((LRecyclerViewAdapter) found.getAdapter()).getInnerAdapter().getItemCount());
        found.scrollToPosition(0);
        settle(100);
        // Scrolling back to the top still shows the first page's rows, so the next page was
        // appended rather than replacing them.
        assertTrue(texts(found).contains("绿茶 500ml"));
    }

    /** Scrolls the list as a finger would until its last row shows the text. */
    private static void scrollToEnd(final RecyclerView list, final String text) {
        waitUntil(text, new Callable<Boolean>() {
            public Boolean call() {
                // Each poll scrolls 2000 px further, so reaching the end triggers load-more as a
                // finger scroll would. waitUntil keeps repeating until the text appears.
                list.scrollBy(0, 2000);
                return texts(list).contains(text);
            }
        });
    }
}
