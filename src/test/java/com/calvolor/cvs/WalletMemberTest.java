/*
 * Exercises the mine tab's wallet and member screens against the shared backend state: each test
 * signs in, seeds or changes records in `state()`, opens a screen through `fromMine` or a click,
 * and then checks both the text shown and the stored record. `signIn`'s argument is the user's
 * starting balance, as the ¥10.00 expected after `signIn("10.00")` shows. Code that changes the
 * shared state holds `state()`'s monitor, the same lock that the `card` and `couponCode` helpers
 * take when seeding. The `couponCode` and `card` helpers each add a record that only the calling
 * test can bind.
 */
package com.calvolor.cvs;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.calvolor.cvs.ui.activity.CardDetailActivity;
import com.calvolor.cvs.ui.activity.CardPackageActivity;
import com.calvolor.cvs.ui.activity.DiscountCouponActivity;
import com.calvolor.cvs.ui.activity.GrowthValueActivity;
import com.calvolor.cvs.ui.activity.InvalidCouponActivity;
import com.calvolor.cvs.ui.activity.MemberShipPointActivity;
import com.calvolor.cvs.ui.activity.PayActivity;
import com.calvolor.cvs.ui.activity.WebViewActivity;
import com.calvolor.cvs.ui.mine.balance.BalanceActivity;
import com.calvolor.cvs.ui.mine.balance.BalanceDetailActivity;
import com.calvolor.cvs.ui.mine.member.MemberCenterActivity;
import com.calvolor.cvs.widget.AddCouponDialog;
import com.calvolor.cvs.widget.CardPwdDialog;
import com.calvolor.cvs.widget.SignSuccessDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import stub.backend.Data;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reached from the mine tab's wallet box and member links: coupons, balance, the
 * stored-value card package and the member center.
 */
public class WalletMemberTest extends AppTest {

    @Test
    public void couponCodeBindsOnceAndShowsUnderUsable() {
        // The user starts with no coupons, so the usable tab is empty until a code is bound.
        Data.User user = signIn("0");
        String code = couponCode("T1", user);
        DiscountCouponActivity coupons = fromMine("优惠券", DiscountCouponActivity.class);
        shows(coupons, "暂无优惠券");

        // Binding with an empty code field must be refused locally before any lookup.
        click(coupons, R.id.btn_bind);
        assertEquals("优惠券号不能为空", ShadowToast.getTextOfLatestToast());

        // The title bar's right action is a second way to bind, through the add dialog instead of
        // the inline field.
        click(coupons, R.id.title_bar_right_title);
        Dialog add = dialog(AddCouponDialog.class);
        ((EditText) add.findViewById(R.id.et_coupon_code)).setText(code);
        add.findViewById(R.id.tv_coupon_sure).performClick();
        shows(coupons, "满20减5");

        // Typing the same code again in the inline field must be refused, because the code was
        // spent by the dialog bind.
        type(coupons, R.id.et_couponCode, code);
        click(coupons, R.id.btn_bind);
        toast("该兑换码已被使用");

        // A code valid in three days goes to the not-yet-usable tab.
        click(coupons, R.id.rb_can_not_used);
        shows(coupons, "暂无优惠券");
        type(coupons, R.id.et_couponCode, couponCode("T5", user));
        click(coupons, R.id.btn_bind);
        shows(coupons, "满30减10");

        // Once an order has used it, the first coupon is listed as invalid.
        synchronized (state()) {
            // Index 0 is the T1 coupon bound first through the dialog.
            user.coupons.get(0).used = true;
        }
        click(coupons, R.id.tv_loseCoupon);
        shows(follow(coupons, InvalidCouponActivity.class), "满20减5");
        click(coupons, R.id.title_bar_iv_back);
        assertTrue(coupons.isFinishing());
    }

    /**
     * Each tab lists its own coupons: a discount row shows no threshold of the row it reuses, and
     * with only not-yet-usable coupons that tab opens and a code bound there is listed in it.
     */
    @Test
    public void couponTabsListTheirOwnRows() {
        // Seeds T1, T4 and T5 coupons directly on the user, with ids such as "T1" plus the user
        // id. Only T5 starts in 2999, which makes it the one not-yet-usable coupon.
        Data.User user = signIn("0");
        for (String template : new String[]{"T1", "T4", "T5"}) {
            Data.UserCoupon c = new Data.UserCoupon();
            c.couponId = template + user.userId;
            c.templateId = template;
            c.validFrom = template.equals("T5") ? "2999-01-01" : "2000-01-01";
            c.validTo = "2999-12-31";
            user.coupons.add(c);
        }
        DiscountCouponActivity coupons = fromMine("优惠券", DiscountCouponActivity.class);
        final View list = coupons.findViewById(R.id.lv_coupon_list);
        // Before any coupon is used, the usable list shows both the T1 spend-and-save row and the
        // T4 discount row.
        shows(list, "满20减5", "8.5折券");
        synchronized (state()) {
            // Marking T1 used leaves only T4 in the usable tab.
            user.coupons.get(0).used = true;
        }
        click(coupons, R.id.rb_can_not_used);
        shows(list, "满30减10");
        click(coupons, R.id.rb_can_used);
        shows(list, "8.5折券");
        // With only the discount row left, no "满N减" text may remain in the list; such text would
        // come from a row that kept the threshold of an earlier coupon. The list text is the
        // failure message.
        assertFalse(texts(list), texts(list).matches("(?s).*满\\d+减.*"));

        synchronized (state()) {
            // Index 1 is T4. Once it is used, no usable coupon is left, so a newly opened screen
            // should start on the not-yet-usable tab.
            user.coupons.get(1).used = true;
        }
        coupons.finish();
        DiscountCouponActivity later = fromMine("优惠券", DiscountCouponActivity.class);
        // The screen should show T5 without any tab click, confirming that it opened on the
        // not-yet-usable tab.
        shows(later, "满30减10");
        type(later, R.id.et_couponCode, couponCode("T5", user));
        click(later, R.id.btn_bind);
        final View laterList = later.findViewById(R.id.lv_coupon_list);
        waitUntil("both not-yet-usable coupons", new Callable<Boolean>() {
            // Splitting on the title with limit -1 gives 3 parts exactly when "满30减10" appears
            // twice: the seeded T5 plus the one just bound.
            public Boolean call() { return laterList.isShown() && texts(laterList).split("满30减10", -1).length == 3; }
        });
    }

    @Test
    public void cardBindGrowsBalanceAndRechargeGoesToPay() {
        // The starting balance is 10.00, so binding a 50 card should take it to 60.00.
        signIn("10.00");
        Data.Card card = card();
        BalanceActivity balance = fromMine("余额", BalanceActivity.class);
        shows(balance, "¥10.00");

        // The card code is typed first; its secret is asked for in the dialog that the bind opens.
        type(balance, R.id.card_secret_ed, card.cardCode);
        click(balance, R.id.bind_tv);
        Dialog pwd = dialog(CardPwdDialog.class);
        ((EditText) pwd.findViewById(R.id.ipv_card_pwd)).setText(card.cardSecret);
        shows(balance, "¥60.00");
        assertFalse(pwd.isShowing());
        // The bound card record itself must move to status 2, not just the balance.
        assertEquals(2, card.cardStatus);

        click(balance, R.id.balance_detail_tv);
        BalanceDetailActivity detail = follow(balance, BalanceDetailActivity.class);
        click(detail, R.id.recharge_rbtn);
        shows(detail, "储值卡充值");

        // Back on the balance screen, the recharge tab lists face values; the ¥100 tile is then
        // picked and submitted.
        click(balance, R.id.recharge_card_rbtn);
        shows(balance, "¥100");
        tap(balance, "¥100");
        click(balance, R.id.to_recharge_tv);
        PayActivity pay = follow(balance, PayActivity.class);
        // The order is looked up by the "orderSn" extra that `PayActivity` received, then checked
        // for its source code, face value and unpaid state.
        Data.Order order = state().order(pay.getIntent().getStringExtra("orderSn"));
        assertEquals(3, order.orderFrom);
        assertEquals(new BigDecimal("100"), order.faceValue);
        assertFalse(order.paid);
    }

    @Test
    public void cardOrderDetailChargesOneCardAndGivesAnother() {
        Data.User user = signIn("0");
        Data.Order order;
        synchronized (state()) {
            // Builds a paid order of two 50-yuan cards, product 20001. The test then reads two
            // entries from `order.cards`, which it expects `markPaid` to have created.
            order = state().newOrder(2, user, 1001);
            Data.OrderItem item = new Data.OrderItem();
            item.productId = 20001;
            item.productName = "50元储值卡";
            item.num = 2;
            order.items.add(item);
        }
        state().markPaid(order.orderSn);
        CardPackageActivity cards = fromMine("储值卡", CardPackageActivity.class);
        // None of the bought cards is bound yet, so the package reports zero bound.
        shows(cards, "已绑定:0张");

        tap(cards, "查看详情");
        CardDetailActivity detail = follow(cards, CardDetailActivity.class);
        shows(detail, "未充值");
        tap(detail, "立即充值");
        ShadowDialog.getLatestDialog().findViewById(R.id.recharge_sure).performClick();
        shows(detail, "已充值");
        // Recharging one 50 card takes the user's balance from 0 to "50.00", and marks only the
        // first card with status 2.
        assertEquals("50.00", State.money(user.balance));
        assertEquals(2, order.cards.get(0).cardStatus);

        // The second card is the one offered as a gift; its secret must appear in the give dialog.
        Data.Card other = order.cards.get(1);
        tap(detail, "赠送好友");
        Dialog give = ShadowDialog.getLatestDialog();
        assertTrue(texts(give.getWindow().getDecorView()).contains(other.cardSecret));
        give.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts both the code and the secret on the clipboard, on two lines.
        assertEquals("卡号:" + other.cardCode + "\n密码:" + other.cardSecret, clip.getText().toString());
    }

    @Test
    public void memberCenterLoadsDetailsPrivilegesAndGrowth() {
        Data.User user = signIn("0");
        synchronized (state()) {
            // Growth is set to 120 and logged as a shopping reward, so the growth page has one
            // entry to show. The expected 380 to the next level puts that level at 500.
            user.growth = 120;
            state().addPointLog(user.growthLogs, "购物奖励", 120);
        }
        MemberCenterActivity member = fromMine("会员中心", MemberCenterActivity.class);
        shows(member, user.nickName);
        shows(member, "距下一等级还需380成长值");

        tap(member, "购物积分");
        WebViewActivity page = follow(member, WebViewActivity.class);
        // The points link opens the web page with `platform=2` appended to the backend's about
        // page.
        assertEquals(backend.baseUrl + "page/about?platform=2", shadowOf(page.webView).getLastLoadedUrl());

        click(member, R.id.member_growth_value_tv);
        shows(follow(member, GrowthValueActivity.class), "购物奖励");
    }

    @Test
    public void signInOnceADay() {
        Data.User user = signIn("0");
        MemberCenterActivity member = fromMine("会员中心", MemberCenterActivity.class);
        // The user starts with 0 points; one daily sign-in should add 5.
        shows(member, "积分0");
        click(member, R.id.member_sign_btn);
        Dialog ok = dialog(SignSuccessDialog.class);
        assertTrue(texts(ok.getWindow().getDecorView()).contains("+5积分"));
        ok.findViewById(R.id.tv_sign_ok).performClick();
        shows(member, "积分5");
        click(member, R.id.member_growth_jifen_tv);
        shows(follow(member, MemberShipPointActivity.class), "每日签到");

        // Later the same day the member center shows it done, and the stand-in refuses another.
        MemberCenterActivity again = fromMine("会员中心", MemberCenterActivity.class);
        shows(again, "已签到");
        // The button is disabled, but a click is still sent to prove the second request is refused
        // and the score stays 5.
        assertFalse(again.findViewById(R.id.member_sign_btn).isEnabled());
        click(again, R.id.member_sign_btn);
        toast("今天已经签到过了");
        assertEquals(5, user.score);
    }

    // ---- helpers

    /** A new unused card of 50 that only this test knows. */
    private static Data.Card card() {
        // `nextId` gives each call a fresh number for the code; the secret and the face value of
        // 50 are fixed.
        Data.Card c = new Data.Card();
        c.cardCode = "88" + State.pad(state().nextId(), 14);
        c.cardSecret = "24681357";
        c.faceValue = new BigDecimal("50");
        synchronized (state()) {
            state().cards.put(c.cardCode, c);
        }
        return c;
    }

    /** A coupon code of the template that only this test knows. */
    private static String couponCode(String templateId, Data.User user) {
        // The code is the template, "X" and the user id, for example "T5X7" for template T5 and
        // user 7. Adding it to `seed.couponCodes` is what makes it bindable.
        Data.CouponCode c = new Data.CouponCode();
        c.code = templateId + "X" + user.userId;
        c.templateId = templateId;
        synchronized (state()) {
            state().seed.couponCodes.add(c);
        }
        return c.code;
    }
}
