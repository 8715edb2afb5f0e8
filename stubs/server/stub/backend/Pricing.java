package stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Cart;
import stub.backend.Data.CartItem;
import stub.backend.Data.CouponTemplate;
import stub.backend.Data.Product;
import stub.backend.Data.Shop;
import stub.backend.Data.User;
import stub.backend.Data.UserCoupon;

/**
 * Sums of a cart: original total, special-price saving, spend-and-save promotions, and what
 * coupons take off.
 */
public class Pricing {

    /** Items that can be bought: sold in the shop and in stock. */
    public final List<CartItem> items = new ArrayList<>();
    /** The first item to price that cannot be bought, or null. */
    public Product unavailable;
    /** Sum of original prices. */
    public BigDecimal goodsTotal = BigDecimal.ZERO;
    /** Saved by special prices. */
    public BigDecimal activitySaving = BigDecimal.ZERO;
    /** Saved by spend-and-save promotions. */
    public BigDecimal promotionSaving = BigDecimal.ZERO;
    /** What the goods cost after both. */
    public BigDecimal goods = BigDecimal.ZERO;
    public final List<String> promotionsApplied = new ArrayList<>();

    /** Status of a cart line: "1" on sale, "2" not sold in this shop, "3" sold out. */
    public static String status(Shop shop, Product p, int num) {
        if (!State.sells(shop, p)) {
            return "2";
        }
        return p.stock >= num && p.stock > 0 ? "1" : "3";
    }

    /** Prices the checked (or all) items of the cart that are on sale. */
    public static Pricing of(State state, Shop shop, Cart cart, boolean checkedOnly) {
        Pricing pr = new Pricing();
        Map<String, BigDecimal> perPromotion = new LinkedHashMap<>();
        for (CartItem item : cart.items.values()) {
            Product p = state.product(String.valueOf(item.productId));
            if (checkedOnly && !item.checked) {
                continue;
            }
            if (!"1".equals(status(shop, p, item.num))) {
                pr.unavailable = pr.unavailable == null ? p : pr.unavailable;
                continue;
            }
            pr.items.add(item);
            BigDecimal num = BigDecimal.valueOf(item.num);
            BigDecimal line = Views.unitPrice(p).multiply(num);
            pr.goodsTotal = pr.goodsTotal.add(p.price.multiply(num));
            pr.activitySaving = pr.activitySaving.add(p.price.subtract(Views.unitPrice(p)).multiply(num));
            for (String id : p.promotionIds) {
                BigDecimal sum = perPromotion.get(id);
                perPromotion.put(id, sum == null ? line : sum.add(line));
            }
        }
        for (Map.Entry<String, BigDecimal> e : perPromotion.entrySet()) {
            Data.Promotion promotion = state.promotion(e.getKey());
            if (e.getValue().compareTo(promotion.threshold) >= 0) {
                pr.promotionSaving = pr.promotionSaving.add(promotion.reduce);
                pr.promotionsApplied.add(promotion.name);
            }
        }
        pr.goods = pr.goodsTotal.subtract(pr.activitySaving).subtract(pr.promotionSaving).max(BigDecimal.ZERO);
        return pr;
    }

    public BigDecimal saving() {
        return activitySaving.add(promotionSaving);
    }

    /**
     * What a coupon takes off goods worth goods with the given delivery fee, or null when it does
     * not apply (spend threshold not reached, or a free-delivery coupon without a fee).
     */
    public static BigDecimal couponValue(CouponTemplate t, BigDecimal goods, BigDecimal freight) {
        if (goods.signum() <= 0 || goods.compareTo(t.limitAmount) < 0) {
            return null;
        }
        switch (t.couponType) {
            case "2":
                return freight.signum() > 0 ? t.offsetAmount.min(freight) : null;
            case "3":
                return goods.multiply(BigDecimal.valueOf(100 - t.discountRate))
                        .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
            default:
                return t.offsetAmount.min(goods);
        }
    }

    /**
     * The user's usable coupons that apply to goods worth goods with the given delivery fee, what
     * each takes off, and the one taken: the chosen couponId ("-1" none), else the most valuable.
     */
    static class Coupons {
        final List<UserCoupon> list = new ArrayList<>();
        final List<BigDecimal> values = new ArrayList<>();
        UserCoupon taken;
        BigDecimal amount = BigDecimal.ZERO;

        Coupons(State state, User u, BigDecimal goods, BigDecimal freight, String chosen) {
            boolean best = chosen == null || chosen.isEmpty();
            for (UserCoupon c : OrderApi.usable(u)) {
                BigDecimal v = couponValue(state.template(c.templateId), goods, freight);
                if (v == null) {
                    continue;
                }
                list.add(c);
                values.add(v);
                if (best ? v.compareTo(amount) > 0 : chosen.equals(c.couponId)) {
                    taken = c;
                    amount = v;
                }
            }
            if (!best && !chosen.equals("-1") && taken == null) {
                throw new Fail("该优惠券不可用");
            }
        }
    }
}
