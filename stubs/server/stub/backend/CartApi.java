/*
 * Serves the delivery-cart and goods-checkout endpoints: handle maps each path to a method and
 * answers Backend.NO_ROUTE for any other, so Backend's loop moves on to the next area. Carts,
 * users, stock and orders all live in the shared State, which Backend locks around every handle
 * call, so these methods change it without locks of their own. Settle rebuilds a priced checkout
 * from the request on every call, so orderSettle/settle shows the same sums that
 * orderSettle/create charges. create then turns the checkout into an order through newOrder, which
 * takes the lines out of the cart and the stock, and through charge, which takes coupon, points
 * and balance.
 */
package stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Address;
import stub.backend.Data.Cart;
import stub.backend.Data.CartItem;
import stub.backend.Data.Order;
import stub.backend.Data.OrderItem;
import stub.backend.Data.Product;
import stub.backend.Data.Shop;
import stub.backend.Data.User;
import stub.backend.Data.UserCoupon;

import static stub.backend.Views.map;

/**
 * The delivery cart (per user, or per device before sign-in, and per shop), its address and
 * delivery options, settling and creating goods orders. Its helpers that add to and take from a
 * cart and turn it into an order serve scan-and-go (ScanApi) too.
 */
public class CartApi implements Backend.Api {

    /**
     * The first delivery-time option offered for delivery or for pick-up, and the one chosen
     * whenever the request names no offered time.
     */
    static final String SOON = "尽快送达（一小时内）";
    static final String PICKUP_ANY_TIME = "营业时间内随时自提";

    private final State state;
    private final Views views;

    public CartApi(State state) {
        this.state = state;
        this.views = new Views(state);
    }

    @Override
    public Object handle(String path, Req req) {
        switch (path) {
            case "cart/info": return info(req);
            case "cart/addProduct": return add(req);
            case "cart/subtractProduct": return subtract(cart(req), req.product().productId, 1);
            case "cart/chooseProduct": return choose(req);
            case "cart/deleteProduct": return delete(req);
            case "cart/addressInfo": return addressInfo(req);
            case "cart/productNum": return productNum(req);
            case "orderSettle/settle": return settleView(new Settle(req));
            // NO_ROUTE here is not a refusal: Backend tries the areas in order, and ScanApi,
            // listed after this one, then gets the request.
            case "orderSettle/create":
                // Scan-and-go orders (they send bagSize) are ScanApi's.
                return req.param("bagSize") != null ? Backend.NO_ROUTE : create(req);
            default: return Backend.NO_ROUTE;
        }
    }

    /**
     * Keyed by req.owner() and the current shop, while Settle reads the cart under "u" plus the
     * user id instead.
     */
    private Cart cart(Req req) {
        return state.cart(req.owner(), req.requireShop());
    }

    /** The cart with every line, and the sums of the checked lines that can be bought. */
    static Map<String, Object> cartView(State state, Views views, Shop shop, Cart cart) {
        Pricing pr = Pricing.of(state, shop, cart, true);
        List<Object> lines = new ArrayList<>();
        // Every line is listed, checked or not and buyable or not; status "2" (not sold here) and
        // "3" (short of stock) each get a reason text, while the sums come from Pricing.
        for (CartItem item : cart.items.values()) {
            Product p = state.product(String.valueOf(item.productId));
            String status = Pricing.status(shop, p, item.num);
            lines.add(map("productId", String.valueOf(p.productId), "productName", p.productName,
                    "orgProductId", String.valueOf(p.productId), "price", State.money(p.price),
                    "activityId", p.activityId, "activityPrice", Views.activityPrice(p), "status", status,
                    "cartNumber", String.valueOf(item.num), "expirationDate", p.expirationDate,
                    "unableText", "2".equals(status) ? "本店暂不销售" : "3".equals(status) ? "库存不足" : "",
                    "proSizeDescribe", p.proSizeDescribe, "addTime", State.time(item.addTime),
                    "isDeleteCheck", false, "isCheck", item.checked, "stock", String.valueOf(p.stock),
                    "description", p.description, "isGift", false, "giftMaxNum", "0",
                    "promotionList", views.promotions(p), "proImg", views.images(p)));
        }
        BigDecimal freeOver = state.seed.settings.freeFreightOver;
        // The tests run in this order, so a goods sum at or over the threshold reads as free even
        // when it is zero. Otherwise, with a threshold of 30, an empty sum shows the threshold and
        // a sum of 12.50 shows the 17.50 still missing.
        String freight = pr.goods.compareTo(freeOver) >= 0 ? "已免配送费"
                : pr.goods.signum() == 0 ? "满¥" + State.money(freeOver) + "免配送费"
                : "还差¥" + State.money(freeOver.subtract(pr.goods)) + "免配送费";
        String desc = pr.promotionsApplied.isEmpty() ? "" : "已享" + String.join("，", pr.promotionsApplied);
        return map("venderId", String.valueOf(shop.vendorId), "storeId", String.valueOf(shop.shopId),
                "amountPayable", State.money(pr.goods), "totalAmount", State.money(pr.goodsTotal),
                "cartId", cart.cartId, "freightDescription", freight, "totalNum", String.valueOf(State.pieces(cart)),
                "discountAmount", State.money(pr.saving()), "cartDesc", desc, "cartProductList", lines);
    }

    private Object info(Req req) {
        return cartView(state, views, req.requireShop(), cart(req));
    }

    /** +1. Answers OK without data, as the app expects of this endpoint. */
    private Object add(Req req) {
        Shop shop = req.requireShop();
        Product p = req.product();
        // Only products the shop sells and of productType "1" may be added here; the stock check
        // is the static add's, and the null answer becomes data null in the envelope.
        if (!State.sells(shop, p) || !"1".equals(p.productType)) {
            throw new Fail("本店暂不销售该商品");
        }
        add(cart(req), p, 1);
        return null;
    }

    /** Puts n more pieces of the product into the cart, as far as the stock goes. */
    static CartItem add(Cart cart, Product p, int n) {
        // The new total is checked, not n alone: with 3 in the cart and stock 4, adding 1 gives 4
        // and passes, and adding 1 more gives 5 and fails. An n below 1 is refused, so this never
        // lowers a line.
        int num = State.pieces(cart, p.productId) + n;
        if (n < 1 || num > p.stock) {
            throw new Fail("库存不足");
        }
        // Fetched only after the checks, so a refused add changes no line.
        CartItem item = State.line(cart, p.productId);
        item.num = num;
        return item;
    }

    /** Takes n pieces of the product out of the cart; the line goes at 0. */
    static Object subtract(Cart cart, long productId, int n) {
        CartItem item = cart.items.get(productId);
        if (item == null) {
            throw new Fail("购物车中没有该商品");
        }
        // Taking more than the line holds is allowed: 2 in the cart minus 3 gives -1, the line is
        // removed and the answer reports 0.
        item.num -= n;
        if (item.num <= 0) {
            cart.items.remove(productId);
        }
        return map("productId", productId, "cartNumber", Math.max(item.num, 0));
    }

    /** Ids of "a,b,c"; an empty list means every line. */
    private List<CartItem> lines(Req req, Cart cart) {
        String ids = req.param("productIds");
        List<CartItem> list = new ArrayList<>();
        // A missing or blank productIds selects all lines; ids of products not in the cart are
        // skipped without error.
        if (ids == null || ids.trim().isEmpty()) {
            list.addAll(cart.items.values());
            return list;
        }
        // Each id is trimmed, so "5, 7" works, but an empty piece as in "5,,7" or a non-number
        // fails the whole request before any line is touched.
        for (String id : Arrays.asList(ids.split(","))) {
            try {
                CartItem item = cart.items.get(Long.parseLong(id.trim()));
                if (item != null) {
                    list.add(item);
                }
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: productIds");
            }
        }
        return list;
    }

    private Object choose(Req req) {
        Cart cart = cart(req);
        // "1" checks the lines and any other value unchecks them.
        boolean check = "1".equals(req.require("chooseType", "参数错误: chooseType"));
        List<CartItem> list = lines(req, cart);
        for (CartItem item : list) {
            item.checked = check;
        }
        return map("count", list.size());
    }

    private Object delete(Req req) {
        Cart cart = cart(req);
        List<CartItem> list = lines(req, cart);
        // Checked after lines() but before any removal: lines() gives every line for an empty
        // list, and this refusal keeps a blank request from emptying the cart.
        if (req.param("productIds") == null || req.param("productIds").trim().isEmpty()) {
            throw new Fail("请选择要删除的商品");
        }
        for (CartItem item : list) {
            cart.items.remove(item.productId);
        }
        return map("count", list.size());
    }

    private Object productNum(Req req) {
        return map("totalNum", String.valueOf(State.pieces(state.findCart(req.owner(), req.shop()))));
    }

    /**
     * The address the cart would go to (the given one, else the user's nearest to the shop) and
     * whether delivery and pick-up are open for it.
     */
    private Object addressInfo(Req req) {
        Shop shop = req.requireShop();
        User u = req.user();
        Address address = null;
        String addressId = req.param("addressId");
        // Only a signed-in user's addresses are looked up. An addressId that matches none is not
        // refused here, unlike in Settle, but falls through to the nearest address.
        if (u != null && addressId != null && !addressId.isEmpty()) {
            address = UserApi.address(u, addressId);
        }
        if (u != null && address == null) {
            address = UserApi.nearest(u, shop.latitude, shop.longitude);
        }
        // Without any address, as for a guest, the range check uses the latitude and longitude
        // sent with the request.
        String lat = address != null ? address.latitude : req.param("latitude");
        String lng = address != null ? address.longitude : req.param("longitude");
        boolean exceed = State.beyondDelivery(shop, lat, lng);
        List<Object> types = new ArrayList<>();
        // Each type's check carries the shop's own switch; only delivery can be out of range, so
        // pick-up always reports exceedDistance "0".
        types.add(map("deliveryType", "0", "name", "配送", "check", shop.delivery ? "1" : "0",
                "exceedDistance", exceed ? "1" : "0"));
        types.add(map("deliveryType", "1", "name", "自提", "check", shop.pickup ? "1" : "0",
                "exceedDistance", "0"));
        Object vo = address == null ? null : map("addressId", address.id, "name", address.name,
                "phone", address.mobile, "signArea", address.signArea, "address", address.address,
                "latitude", address.latitude, "longitude", address.longitude);
        return map("deliveryTypeVOList", types, "appAddressVO", vo);
    }

    // ---- settle

    /** A priced checkout of the checked cart lines, from the settle/create fields. */
    class Settle {
        final User user;
        final Shop shop;
        final Cart cart;
        final Pricing pricing;
        final String deliveryType;
        final Address address;
        final boolean exceed;
        final List<String> times = new ArrayList<>();
        final String deliveryTime;
        final BigDecimal packageFee;
        final BigDecimal freight;
        final Pricing.Coupons coupons;
        final BigDecimal subtotal;
        final int scoreAvailable;
        final BigDecimal scoreAvailableAmount;
        int scoreUsed;
        BigDecimal scoreAmount = BigDecimal.ZERO;
        BigDecimal balanceAmount = BigDecimal.ZERO;
        final BigDecimal payable;

        /**
         * The fields are filled in dependency order: cart and pricing, delivery type and address,
         * times, fees, coupon, subtotal, points, balance, then payable, each amount built from
         * those before it. Take goods of 20, a packageFee of 1, a deliveryFee of 5 under a
         * free-freight threshold of 30 and a coupon of 3: the subtotal is 23. With scoreMaxPercent
         * 10 and scorePerYuan 100, at most 2.30 (230 points) may be paid in points, so a user with
         * 150 points uses 1.50, and a balance of 10 leaves 11.50 payable.
         */
        Settle(Req req) {
            user = req.requireUser();
            shop = req.requireShop();
            cart = state.cart("u" + user.userId, shop);
            String cartId = req.param("cartId");
            // A missing or empty cartId skips this check; a different one means the cart was
            // rebuilt since the client read it.
            if (cartId != null && !cartId.isEmpty() && !cartId.equals(cart.cartId)) {
                throw new Fail("购物车已更新，请返回购物车刷新");
            }
            pricing = Pricing.of(state, shop, cart, true);
            if (pricing.items.isEmpty()) {
                throw new Fail("请选择要结算的商品");
            }
            String type = req.param("deliveryType");
            // Defaults to delivery when the shop offers it, else pick-up; any value other than
            // "0", such as "2", is handled as pick-up both here and by delivery().
            deliveryType = type == null || type.isEmpty() ? (shop.delivery ? "0" : "1") : type;
            if ("0".equals(deliveryType) ? !shop.delivery : !shop.pickup) {
                throw new Fail("当前门店不支持该配送方式");
            }
            boolean delivery = "0".equals(deliveryType);
            String addressId = req.param("addressId");
            // For pick-up the addressId is ignored. For delivery a missing one leaves address
            // null, which the settle view shows and create refuses, while an unknown one is
            // refused at once.
            address = delivery && addressId != null && !addressId.isEmpty() ? UserApi.address(user, addressId) : null;
            if (delivery && addressId != null && !addressId.isEmpty() && address == null) {
                throw new Fail("收货地址不存在");
            }
            exceed = address != null && State.beyondDelivery(shop, address.latitude, address.longitude);

            times.add(delivery ? SOON : PICKUP_ANY_TIME);
            times.addAll(slots());
            String time = req.param("deliveryTime");
            // A time not on the list, for instance one that has passed since the settle view was
            // drawn, is replaced by the first option rather than refused.
            deliveryTime = time != null && times.contains(time) ? time : times.get(0);

            Data.Settings set = state.seed.settings;
            packageFee = delivery ? set.packageFee : BigDecimal.ZERO;
            // Freight depends on the goods sum before any coupon, and neither fee applies to
            // pick-up.
            freight = delivery && pricing.goods.compareTo(set.freeFreightOver) < 0 ? set.deliveryFee : BigDecimal.ZERO;

            coupons = new Pricing.Coupons(state, user, pricing.goods, freight, req.param("couponId"));
            // Clamped at zero so that a coupon larger than the sum cannot make the rest negative.
            subtotal = pricing.goods.add(packageFee).add(freight).subtract(coupons.amount).max(BigDecimal.ZERO);

            int rate = set.scorePerYuan;
            BigDecimal maxAmount = subtotal.multiply(BigDecimal.valueOf(set.scoreMaxPercent))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN);
            scoreAvailable = Math.min(user.score, maxAmount.multiply(BigDecimal.valueOf(rate)).intValue());
            scoreAvailableAmount = BigDecimal.valueOf(scoreAvailable).divide(BigDecimal.valueOf(rate), 2, RoundingMode.DOWN);
            if ("1".equals(req.param("isUseScore")) && scoreAvailable > 0) {
                // Recomputed from the amount, which is cut to whole cents, so only points worth
                // whole cents are spent: with a rate of 1000, 1555 available points are worth
                // 1.55, and 1550 are used.
                scoreUsed = scoreAvailableAmount.multiply(BigDecimal.valueOf(rate)).intValue();
                scoreAmount = scoreAvailableAmount;
            }
            BigDecimal rest = subtotal.subtract(scoreAmount);
            if ("1".equals(req.param("isUseBalance"))) {
                // The balance taken is at most what the points leave and never negative; without
                // isUseBalance "1" none is taken.
                balanceAmount = user.balance.min(rest).max(BigDecimal.ZERO);
            }
            payable = rest.subtract(balanceAmount);
        }

        /** Hourly slots left today (from the next full hour plus one, until 22:00), else tomorrow's. */
        private List<String> slots() {
            List<String> list = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            // Starts two hours after the current hour: at 14:xx the slots run from 16:00-17:00 to
            // 21:00-22:00, and at 19:xx only 21:00-22:00 is left. From 20:00 on the start would
            // pass 21, so tomorrow's slots from 08:00 to 22:00 are offered instead.
            int from = c.get(Calendar.HOUR_OF_DAY) + 2;
            String day = "今天";
            if (from > 21) {
                from = 8;
                day = "明天";
            }
            for (int h = from; h <= 21; h++) {
                list.add(day + " " + State.pad(h, 2) + ":00-" + State.pad(h + 1, 2) + ":00");
            }
            return list;
        }

        boolean delivery() {
            return "0".equals(deliveryType);
        }
    }

    private Object settleView(Settle s) {
        List<Object> costs = new ArrayList<>();
        // Five fixed rows in sort order; discounts carry a minus sign, and the goods row shows
        // goodsTotal while the promotion row shows the saving.
        costs.add(map("name", "商品金额", "sort", "1", "color", "#333333", "value", "¥" + State.money(s.pricing.goodsTotal)));
        costs.add(map("name", "促销优惠", "sort", "2", "color", "#ff6706", "value", "-¥" + State.money(s.pricing.saving())));
        costs.add(map("name", "包装费", "sort", "3", "color", "#333333", "value", "¥" + State.money(s.packageFee)));
        costs.add(map("name", "配送费", "sort", "4", "color", "#333333", "value", "¥" + State.money(s.freight)));
        costs.add(map("name", "优惠券", "sort", "5", "color", "#ff6706", "value", "-¥" + State.money(s.coupons.amount)));
        List<Object> times = new ArrayList<>();
        // Every option gets today's date, tomorrow's slots included; they are told apart by
        // dateStr, read from the "明天" prefix.
        String today = State.today();
        for (String t : s.times) {
            times.add(map("deliveryDate", today, "deliveryTimes", t, "checkFlag", t.equals(s.deliveryTime) ? "1" : "0",
                    "dateStr", t.startsWith("明天") ? "明天" : "今天"));
        }
        List<Object> types = new ArrayList<>();
        if (s.shop.delivery) {
            types.add(map("deliveryName", "配送", "deliveryType", "0", "check", s.delivery() ? "1" : "0"));
        }
        if (s.shop.pickup) {
            types.add(map("deliveryName", "自提", "deliveryType", "1", "check", s.delivery() ? "0" : "1"));
        }
        List<Object> coupons = new ArrayList<>();
        // coupons.list and coupons.values are read by the same index, and the coupon in use is
        // found by identity with coupons.taken.
        for (int i = 0; i < s.coupons.list.size(); i++) {
            UserCoupon c = s.coupons.list.get(i);
            Data.CouponTemplate t = state.template(c.templateId);
            coupons.add(map("couponId", c.couponId, "couponType", t.couponType, "couponName", t.couponName,
                    "couponAmount", State.money(s.coupons.values.get(i)), "validity", c.validFrom + "至" + c.validTo,
                    "isUse", c == s.coupons.taken ? "1" : "0", "userId", s.user.userId, "couponRemark", t.couponDescribe));
        }
        List<Object> goods = new ArrayList<>();
        int i = 0;
        for (CartItem item : s.pricing.items) {
            Product p = state.product(String.valueOf(item.productId));
            goods.add(map("id", String.valueOf(++i), "orderId", "", "productId", String.valueOf(p.productId),
                    "productName", p.productName, "price", State.money(p.price), "activityPrice", Views.activityPrice(p),
                    "num", String.valueOf(item.num), "proImg", state.productImg(p.productId)));
        }
        Address a = s.address;
        // Without an address the contact phone falls back to the user's own, as create does for
        // the order.
        return map("isShowScore", s.user.score > 0 ? "1" : "0", "isShowBalance", s.user.balance.signum() > 0 ? "1" : "0",
                "isShowInvoice", "1", "scoreAmount", "¥" + State.money(s.scoreAmount),
                "couponId", s.coupons.taken == null ? "" : s.coupons.taken.couponId, "shopSn", s.shop.shopSn, "shopName", s.shop.shopName,
                "userId", s.user.userId, "orderRemark", "",
                "acceptName", a == null ? "" : a.name, "acceptPhone", a == null ? s.user.phone : a.mobile,
                "deliveryAddress", a == null ? "" : a.signArea + a.address,
                "totalPrice", "¥" + State.money(s.subtotal), "payablePrice", "¥" + State.money(s.payable),
                "invoice", map(),
                "scoreVO", map("totalScore", String.valueOf(s.user.score), "availableScore", String.valueOf(s.scoreAvailable),
                        "availableAmount", State.money(s.scoreAvailableAmount)),
                "costList", costs, "deliveryTimeList", times, "deliveryTypeList", types,
                "shopPhone", s.shop.phone, "shopAddress", s.shop.address, "couponVos", coupons,
                "couponNumber", String.valueOf(coupons.size()), "balanceAmount", "¥" + State.money(s.balanceAmount),
                "availableBalance", "¥" + State.money(s.user.balance), "isUseBalance", s.balanceAmount.signum() > 0 ? "1" : "0",
                "opList", goods, "invoiceContentList", invoiceContents());
    }

    static List<Object> invoiceContents() {
        List<Object> list = new ArrayList<>();
        list.add(map("invoiceContent", "商品明细", "defaultType", 1, "invoiceType", 1));
        list.add(map("invoiceContent", "商品类别", "defaultType", 0, "invoiceType", 1));
        list.add(map("invoiceContent", "增值税专用发票", "defaultType", 0, "invoiceType", 2));
        return list;
    }

    // ---- create

    private Object create(Req req) {
        // Settle is rebuilt here rather than taken from the settle call, so create charges the
        // current cart, prices and balances. Only delivery needs an address, and one out of range
        // is refused.
        Settle s = new Settle(req);
        if (s.delivery() && s.address == null) {
            throw new Fail("请选择收货地址");
        }
        if (s.delivery() && s.exceed) {
            throw new Fail("收货地址超出配送范围，无法提供配送服务");
        }
        Order o = newOrder(state, 1, s.user, s.shop, s.cart, s.pricing);
        o.deliveryType = s.deliveryType;
        o.deliveryTime = s.deliveryTime;
        if (s.address != null) {
            o.acceptName = s.address.name;
            o.acceptPhone = s.address.mobile;
            o.deliveryAddress = s.address.signArea + s.address.address;
        } else {
            o.acceptPhone = s.user.phone;
        }
        o.orderRemark = req.param("orderRemark");
        o.packageAmount = s.packageFee;
        o.freightAmount = s.freight;
        o.couponAmount = s.coupons.amount;
        // totalAmount keeps the sum after the coupon but before points and balance; what is left
        // to pay is set by charge.
        o.totalAmount = s.subtotal;
        o.invoiceFlag = "1".equals(req.param("invoiceFlag")) ? "1" : "0";
        // Only the invoice fields that were sent are copied; invoiceFlag is "1" only when "1" is
        // sent.
        for (String key : new String[]{"invoiceTitle", "invoiceContent", "invoiceType", "invoiceTaxNum", "expressAddress", "bankName"}) {
            if (req.param(key) != null) {
                o.invoice.put(key, req.param(key));
            }
        }
        charge(state, s.user, o, s.coupons.taken, s.scoreUsed, s.scoreAmount, s.balanceAmount, s.payable);
        return orderSuccess(o);
    }

    /**
     * A new order of the priced items, which leave the cart and the stock; refused while an item
     * to buy is not on sale.
     */
    static Order newOrder(State state, int orderFrom, User u, Shop shop, Cart cart, Pricing pr) {
        // Checked before the order exists, so a refusal leaves the cart, the stock and the orders
        // untouched; orderItem itself does not check stock.
        if (pr.unavailable != null) {
            throw new Fail(pr.unavailable.productName + " 库存不足或已下架，请返回购物车修改");
        }
        Order o = state.newOrder(orderFrom, u, shop.shopId);
        for (CartItem item : pr.items) {
            o.items.add(orderItem(state, state.product(String.valueOf(item.productId)), item.num));
            // Only the priced lines leave the cart, and the other lines stay in it.
            cart.items.remove(item.productId);
        }
        o.goodsAmount = pr.goodsTotal;
        o.promotionAmount = pr.saving();
        return o;
    }

    static OrderItem orderItem(State state, Product p, int num) {
        OrderItem item = new OrderItem();
        item.productId = p.productId;
        item.productName = p.productName;
        item.productType = p.productType;
        item.price = p.price;
        item.activityPrice = p.activityPrice;
        item.num = num;
        item.proImg = state.productImg(p.productId);
        p.stock -= num;
        return item;
    }

    /**
     * Takes coupon, points and balance for an order; what is left is to pay. An order with nothing
     * left to pay (all covered by balance, points or coupon) is paid at once.
     */
    static void charge(State state, User u, Order o, UserCoupon coupon, int scoreUsed, BigDecimal scoreAmount,
                       BigDecimal balanceAmount, BigDecimal payable) {
        // Coupon, points and balance are taken at creation, before anything is paid, and each is
        // linked to the order by its number.
        if (coupon != null) {
            coupon.used = true;
            coupon.orderSn = o.orderSn;
            o.couponId = coupon.couponId;
        }
        if (scoreUsed > 0) {
            u.score -= scoreUsed;
            o.scoreUsed = scoreUsed;
            o.scoreAmount = scoreAmount;
            state.addPointLog(u.scoreLogs, "订单抵扣 " + o.orderSn, -scoreUsed);
        }
        if (balanceAmount.signum() > 0) {
            u.balance = u.balance.subtract(balanceAmount);
            o.balanceAmount = balanceAmount;
            state.addBalanceLog(u, "订单消费 " + o.orderSn, balanceAmount, 1, o.orderSn, false);
        }
        o.receivableAmount = payable;
        // Nothing left to bill: when, for example, the balance covers the whole rest, payable is
        // 0, the order is marked paid now, and orderSuccess reports status "10".
        if (payable.signum() == 0) {
            state.paid(o);
        }
    }

    /**
     * receivableAmount goes out as a JSON number while the other amounts are strings; orderStatus
     * is "10" when paid and "0" otherwise.
     */
    static Map<String, Object> orderSuccess(Order o) {
        return map("code", "0", "message", "success", "orderId", o.orderSn,
                "orderTotalAmount", State.money(o.totalAmount), "receivableAmount", o.receivableAmount.doubleValue(),
                "orderStatus", o.paid ? "10" : "0");
    }
}
