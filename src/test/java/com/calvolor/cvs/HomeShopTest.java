/*
 * Drives the home tab against a stubbed backend and a stubbed location fix. It checks choosing a
 * shop by locating, by leaving the out-of-range screen, by the title picker and by the cart's shop
 * list, and that the choice lands in HeaderValues.SHOP_ID. It also covers the goods grid's
 * steppers and cart badge, the online and offline member code, and a campaign banner page. Each
 * test opens MainActivity through home(), which stores the activity in the main field that badge()
 * and the assertions read. The static location fix is shared across tests and is restored after
 * each one.
 */
package com.calvolor.cvs;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calvolor.cvs.ui.activity.DailyLifeActivity;
import com.calvolor.cvs.ui.activity.HomeOutOfActivity;
import com.calvolor.cvs.ui.activity.LocationActivity1;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.NearShopActivity;
import com.calvolor.cvs.ui.fragment.HomeFragment;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.MemberCodeDialog;
import com.calvolor.netlibrary.content.HeaderValues;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.Callable;

import stub.backend.Data;
import stub.host.ShadowAMapLocationClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Locating and choosing the shop, the home floors, the member code, campaign pages. */
public class HomeShopTest extends AppTest {

    /**
     * Captures the stub's default fix once, at class load, so that backToGuomao can put it back
     * after a test that moves the device elsewhere.
     */
    private static final AMapLocation GUOMAO = ShadowAMapLocationClient.fix;
    private MainActivity main;

    @After
    public void backToGuomao() {
        // Without this reset, a test that moves the fix (see farAwayOpens...) would change which
        // shop later tests locate.
        ShadowAMapLocationClient.fix = GUOMAO;
    }

    /** Opens the main screen and waits until the home tab shows the floors of a shop. */
    private View home() {
        main = open(MainActivity.class, null);
        // Assumes the first fragment in the manager is the home tab. Its view is read once and
        // reused by every later lookup.
        final View home = ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getView();
        waitUntil("home floors", new Callable<Boolean>() {
            // The adapter is still null before the first load, so it is null-checked before its
            // count is read.
            public Boolean call() { return floors(home).getAdapter() != null && floors(home).getAdapter().getItemCount() > 0; }
        });
        return home;
    }

    private static RecyclerView floors(View home) {
        return (RecyclerView) home.findViewById(R.id.msv_scrollview);
    }

    private static String title(View home) {
        return ((TextView) home.findViewById(R.id.tv_title_text_middle)).getText().toString();
    }

    /** Scrolls the home list to the given row and returns it, laid out. */
    private static View row(View home, int position) {
        RecyclerView list = floors(home);
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout. The explicit 320x2000 measure and layout make
        // the list place its rows now, because findViewByPosition returns null for a row that is
        // not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void locatingFindsTheNearestShopAndShowsItsFloors() {
        View home = home();
        assertEquals("BJ0001", HeaderValues.SHOP_ID);
        assertEquals("北京市朝阳区建国门外大街1号", title(home));
        // Nothing was started, so the nearest shop was in range and no out-of-range screen opened.
        assertNull(shadowOf(main).peekNextStartedActivity());
        // The flash-sale and hot-goods floors sit in rows 2 and 3. Their texts are joined so that
        // either row may hold either title.
        String shown = texts(row(home, 2)) + texts(row(home, 3));
        assertTrue(shown, shown.contains("限时特价") && shown.contains("热卖商品"));
        // The default shop has four goods in the recommendation grid. Compare three for BJ0003 in
        // pickingAShop...
        assertEquals(4, grid(home).getChildCount());
    }

    @Test
    public void farAwayOpensTheOutOfRangeScreenWhoseShopBecomesCurrent() {
        // Moves the fix to Tianjin, far from every stub shop, so locating finds none in range.
        ShadowAMapLocationClient.fix = ShadowAMapLocationClient.at(39.0842, 117.2009, "天津市", "天津站");
        View home = home();
        final HomeOutOfActivity outOf = follow(main, HomeOutOfActivity.class);
        tap(outOf, "附近门店");
        waitUntil("shops of the vendor", new Callable<Boolean>() {
            public Boolean call() { return find(outOf.findViewById(R.id.vp_main), "便利店(望京店)") != null; }
        });
        tap(outOf.findViewById(R.id.vp_main), "便利店(望京店)");
        // Tapping a shop closes the out-of-range screen without opening another one.
        assertTrue(outOf.isFinishing());
        waitUntil("home of the chosen shop", new Callable<Boolean>() {
            // SHOP_ID changes asynchronously after the tap, so it is polled rather than asserted
            // at once.
            public Boolean call() { return "BJ0003".equals(HeaderValues.SHOP_ID); }
        });
        // The title is rewritten after the shop id changes, so the test lets that work run before
        // it reads the title.
        settle(300);
        assertEquals("北京市朝阳区望京街10号", title(home));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pickingAShopMakesItCurrentForLaterCalls() {
        final View home = home();
        // The address title in the home header is what opens the shop picker.
        home.findViewById(R.id.tv_title_text_middle).performClick();
        final LocationActivity1 picker = follow(main, LocationActivity1.class);
        settle(300);
        // Switches the picker to its shop list. The stub serves three shops for the located city.
        picker.findViewById(R.id.shop).performClick();
        final RecyclerView shops = (RecyclerView) picker.findViewById(R.id.shop_recycle);
        waitUntil("shop list", new Callable<Boolean>() {
            public Boolean call() { return shops.getAdapter().getItemCount() == 3; }
        });
        tap(shops, "便利店(望京店)");
        assertTrue(picker.isFinishing());
        // Unlike the out-of-range path, here the id and title are already set when the picker
        // finishes.
        assertEquals("BJ0003", HeaderValues.SHOP_ID);
        assertEquals("便利店(望京店)", title(home));
        // Home reloads for it (望京 sells no 关东煮), and goods added now go into its cart.
        Data.User user = signIn("0");
        waitUntil("floors of the chosen shop", new Callable<Boolean>() {
            public Boolean call() { return grid(home).getChildCount() == 3; }
        });
        grid(home).getChildAt(0).findViewById(R.id.ib_list_cart_add).performClick();
        // The cart object is read once before the wait, and the wait polls its items map for
        // product 10002.
        final Data.Cart cart = cart(user, "BJ0003");
        waitUntil("added to its cart", new Callable<Boolean>() {
            public Boolean call() { return cart.items.containsKey(10002L); }
        });
    }

    @Test
    public void cartShopListShowsTheFirstPageOfTheCitysShops() {
        signIn("0");
        home();
        // Switching to the cart tab shows the shop address row that opens NearShopActivity.
        main.findViewById(R.id.rb_shop_cart).performClick();
        settle(300);
        main.findViewById(R.id.rl_shop_address).performClick();
        final NearShopActivity picker = follow(main, NearShopActivity.class);
        waitUntil("shops of the first city", new Callable<Boolean>() {
            public Boolean call() { return find(picker.getWindow().getDecorView(), "便利店(中关村店)") != null; }
        });
        // The first page holds exactly three shops.
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.recycle)).getAdapter().getItemCount());
    }

    @Test
    public void goodsSteppersChangeTheCartAndTheBadge() {
        Data.User user = signIn("0");
        // Seeds one unit of product 10002 before home loads, so the first grid item shows count 1
        // and the badge starts at 1.
        final Data.Cart cart = cart(user, "BJ0001", 10002, 1);
        final View home = home();
        GridView goods = grid(home);
        assertEquals("柠檬汽水 330ml", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_name)).getText());
        assertEquals("1", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_shop_cart_item_number)).getText());
        waitUntil("badge", new Callable<Boolean>() {
            public Boolean call() { return "1".equals(badge()); }
        });
        // Adding one of the second item (10005) takes the badge from 1 to 2.
        goods.getChildAt(1).findViewById(R.id.ib_list_cart_add).performClick();
        waitUntil("badge raised", new Callable<Boolean>() {
            public Boolean call() { return "2".equals(badge()); }
        });
        assertEquals(1, cart.items.get(10005L).num);
        // Stepping the only unit of 10002 down removes it from the cart. After the reload its
        // minus button is hidden, which is what the wait detects.
        goods.getChildAt(0).findViewById(R.id.ib_list_cart_sub).performClick();
        waitUntil("home reloaded", new Callable<Boolean>() {
            public Boolean call() { return grid(home).getChildAt(0).findViewById(R.id.ib_list_cart_sub).getVisibility() == View.GONE; }
        });
        assertFalse(cart.items.containsKey(10002L));
        // Tapping a goods picture starts the product screen with the product id as a string extra.
        grid(home).getChildAt(0).findViewById(R.id.iv_flash_goods_pic).performClick();
        assertEquals("10002", shadowOf(main).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void memberCodeShowsCodePointsAndBalance() {
        // The argument to signIn is the balance, shown back verbatim in the dialog.
        Data.User user = signIn("12.50");
        user.score = 320;
        home().findViewById(R.id.iv_user_icon).performClick();
        Dialog dialog = dialog(MemberCodeDialog.class);
        // The online code is "15" followed by 14 digits: 16 characters, the same length the
        // offline path asserts.
        assertTrue(text(dialog, R.id.tv_orderCode).matches("15\\d{14}"));
        assertEquals("320", text(dialog, R.id.tv_integralNum));
        assertEquals("12.50", text(dialog, R.id.tv_balanceNum));
    }

    @Test
    public void offlineMemberCodeUsesTheSaltTheServerGave() {
        Data.User user = signIn("0");
        user.dynamicSalt = 3;
        View home = home();
        // The Mine page stores the member's salt and code length.
        main.findViewById(R.id.rb_mine).performClick();
        waitUntil("salt stored", new Callable<Boolean>() {
            public Boolean call() { return SharedPreferencesUtil.getDynamicSalt(main) == 3; }
        });
        main.findViewById(R.id.rb_home).performClick();
        settle(100);
        home.findViewById(R.id.iv_user_icon).performClick();
        Dialog dialog = dialog(MemberCodeDialog.class);
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the refresh below builds the
        // code locally.
        shadowOf(net).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.iv_bar_code).performClick();
        // The dialog is looked up again after the tap, and the refreshed code is read from it.
        String code = text(dialog(MemberCodeDialog.class), R.id.tv_orderCode);
        assertEquals(16, code.length());
        // Read back as a till would: unshift by the salt, then the octal userCode after its length.
        StringBuilder plain = new StringBuilder();
        // The two-character prefix is not encoded, so decoding starts at index 2.
        for (char c : code.substring(2).toCharArray()) {
            // Adding 7 mod 10 reverses a +3 shift, which matches only salt 3. For example, encoded
            // '1' gives (1+7)%10 = 8. Changing dynamicSalt above requires changing this constant
            // too.
            plain.append((c - '0' + 7) % 10);
        }
        // The first decoded digit carries the salt itself.
        assertEquals('3', plain.charAt(0));
        // The next two digits hold the length plus 10. For example, "13" means the userCode takes
        // 3 octal digits.
        int length = Integer.parseInt(plain.substring(1, 3)) - 10;
        // Parses those digits as base 8 and compares the decimal form. For example, octal "17" is
        // 15.
        assertEquals(user.userCode, String.valueOf(Long.parseLong(plain.substring(3, 3 + length), 8)));
    }

    @Test
    public void campaignBannerOpensItsPageWhereGoodsGoIntoTheCart() {
        Data.User user = signIn("0");
        View home = home();
        // The first position has no image, so the first page shown is the campaign.
        View banner = row(home, 0).findViewById(R.id.home_banner);
        // The ViewPager is the first child of the banner view.
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // Jumps to item 0 without animation. Row 0 is then laid out again so the pager positions
        // its pages for the new item.
        pages.setCurrentItem(0, false);
        row(home, 0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The pager's child order need not match item order, so the page on screen is found as
            // the child whose left edge equals the current scroll offset.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        final DailyLifeActivity campaign = follow(main, DailyLifeActivity.class);
        final View page = campaign.getWindow().getDecorView();
        waitUntil("campaign goods", new Callable<Boolean>() {
            public Boolean call() { return find(page, "可乐 330ml") != null; }
        });
        String shown = texts(page);
        assertTrue(shown, shown.contains("夏日饮品节") && shown.contains("清凉饮料"));
        shown(page, R.id.iv_add_shop_cart).performClick();
        waitUntil("cart count", new Callable<Boolean>() {
            public Boolean call() { return find(campaign.findViewById(R.id.rl), "1") != null; }
        });
        // One tap on the campaign add button puts exactly one of product 10001 into the default
        // shop's cart.
        assertEquals(1, cart(user, "BJ0001").items.get(10001L).num);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The goods grid floor (为你推荐), scrolled into view. */
    private static GridView grid(View home) {
        // Assumes the recommendation floor is row 4. Reordering the floors breaks every grid-based
        // check.
        return (GridView) row(home, 4).findViewById(R.id.gv_classies_icon);
    }

    /** The count on the cart tab's badge, "" when none shows. */
    private String badge() {
        ViewGroup box = (ViewGroup) main.findViewById(R.id.rb_shop_cart).getParent();
        // The badge is taken to be the second child of the cart tab's parent. When that parent has
        // only one child, there is no badge.
        View badge = box.getChildCount() > 1 ? box.getChildAt(1) : null;
        // A missing, hidden or non-text badge reads as "", which never equals "1" or "2" in the
        // waits.
        return badge instanceof TextView && badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }
}
