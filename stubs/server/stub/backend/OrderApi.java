package stub.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Cart;
import stub.backend.Data.CartItem;
import stub.backend.Data.CouponTemplate;
import stub.backend.Data.Order;
import stub.backend.Data.OrderItem;
import stub.backend.Data.Product;
import stub.backend.Data.Shop;
import stub.backend.Data.User;
import stub.backend.Data.UserCoupon;

import static stub.backend.Views.map;

/**
 * Goods and scan-and-go orders (list by tab, detail, cancel, confirm, again, delete, pick-up,
 * comment) and the user's coupons.
 */
public class OrderApi implements Backend.Api {

    private final State state;

    public OrderApi(State state) {
        this.state = state;
    }

    @Override
    public Object handle(String path, Req req) {
        switch (path) {
            case "order/list": return list(req);
            case "order/detail": return map("order", detail(myOrder(req, req.param("orderSn"))));
            case "order/cancel": return cancel(req);
            case "order/confirm": return confirm(req);
            case "order/again": return again(req);
            case "order/delete": return delete(req);
            case "order/pickup": return pickup(req);
            case "commentOrder": return comment(req);
            case "coupon/getCouponList": return couponList(req);
            case "coupon/getAvailableCouponList": return availableCoupons(req);
            case "coupon/getInvalidCoupons": return invalidCoupons(req.requireUser());
            case "coupon/bindCouponCode": return bind(req);
            default: return Backend.NO_ROUTE;
        }
    }

    // ---- orders

    /** A goods or scan order of the signed-in user, by orderSn or orderId (the same number). */
    private static Order myOrder(Req req, String orderSn) {
        Order o = req.order(orderSn);
        if (!listed(o)) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** Goods and scan-and-go orders that the user has not deleted: the order list's. */
    static boolean listed(Order o) {
        return !o.deleted && (o.orderFrom == 1 || o.orderFrom == 4);
    }

    /** Whether the order is on the list's tab: 0 all, 1 unpaid, 2 waiting, 3 cancelled or expired, 4 finished. */
    static boolean inTab(Order o, int tab) {
        switch (tab) {
            case 1: return o.status == Data.STATUS_UNPAID;
            case 2: return o.status == Data.STATUS_WAITING;
            case 3: return o.status == Data.STATUS_CANCELLED || o.status == Data.STATUS_EXPIRED;
            case 4: return o.status == Data.STATUS_FINISHED;
            default: return true;
        }
    }

    /** Picked up in the shop: pick-up delivery and scan-and-go. */
    private static boolean pickUp(Order o) {
        return "1".equals(o.deliveryType) || o.orderFrom == 4;
    }

    static String statusCode(Order o) {
        switch (o.status) {
            case Data.STATUS_WAITING: return "10";
            case Data.STATUS_FINISHED: return "20";
            case Data.STATUS_CANCELLED: return "30";
            case Data.STATUS_EXPIRED: return "40";
            default: return "0";
        }
    }

    static String statusName(Order o) {
        switch (o.status) {
            case Data.STATUS_WAITING: return pickUp(o) ? "待取货" : "配送中";
            case Data.STATUS_FINISHED: return "已完成";
            case Data.STATUS_CANCELLED: return "已取消";
            case Data.STATUS_EXPIRED: return "已过期";
            default: return "待支付";
        }
    }

    private static Map<String, Object> btn(String name, int code, String color) {
        return map("btnName", name, "btnCode", code, "btnColor", color);
    }

    /**
     * Buttons by status. btnCode: 1 pay, 2 cancel, 3 confirm receipt, 4 order again, 5 delete,
     * 6 comment, 7 call the shop, 8 show the pick-up code.
     */
    static List<Object> buttons(Order o) {
        List<Object> list = new ArrayList<>();
        switch (o.status) {
            case Data.STATUS_UNPAID:
                list.add(btn("取消订单", 2, "#999999"));
                list.add(btn("去支付", 1, "#ff6706"));
                break;
            case Data.STATUS_WAITING:
                list.add(btn("联系门店", 7, "#999999"));
                if (pickUp(o)) {
                    list.add(btn("取货码", 8, "#ff6706"));
                }
                list.add(btn("确认收货", 3, "#ff6706"));
                break;
            case Data.STATUS_FINISHED:
                list.add(btn("删除订单", 5, "#999999"));
                list.add(btn("再来一单", 4, "#ff6706"));
                if (!o.commented) {
                    list.add(btn("评价", 6, "#ff6706"));
                }
                break;
            default:
                list.add(btn("删除订单", 5, "#999999"));
                list.add(btn("再来一单", 4, "#ff6706"));
                break;
        }
        return list;
    }

    private Map<String, Object> item(Order o) {
        Shop shop = state.shop(String.valueOf(o.shopId));
        List<Object> ops = new ArrayList<>();
        int num = 0;
        for (OrderItem i : o.items) {
            num += i.num;
            ops.add(map("productId", String.valueOf(i.productId), "productName", i.productName, "proImg", i.proImg,
                    "price", State.money(i.price), "activityPrice", i.activityPrice == null ? "" : State.money(i.activityPrice),
                    "num", String.valueOf(i.num)));
        }
        return map("orderId", o.orderId, "orderSn", o.orderSn, "orderFrom", o.orderFrom,
                "orderStatus", statusCode(o), "orderStatusName", statusName(o),
                "orderType", o.orderFrom == 4 ? 2 : o.paid ? 1 : 0, "deliveryType", o.deliveryType,
                "shopName", shop.shopName, "shopPhone", shop.phone, "createTime", State.time(o.createTime),
                "orderTotalAmount", State.money(o.totalAmount), "receivableAmount", State.money(o.receivableAmount),
                "pickUpCode", o.paid && pickUp(o) ? o.orderSn : "", "productNum", num, "opList", ops, "btnList", buttons(o));
    }

    private Map<String, Object> detail(Order o) {
        Map<String, Object> m = item(o);
        Shop shop = state.shop(String.valueOf(o.shopId));
        List<Object> costs = new ArrayList<>();
        costs.add(map("name", "商品金额", "value", "¥" + State.money(o.goodsAmount)));
        costs.add(map("name", "促销优惠", "value", "-¥" + State.money(o.promotionAmount)));
        costs.add(map("name", "包装费", "value", "¥" + State.money(o.packageAmount)));
        costs.add(map("name", "配送费", "value", "¥" + State.money(o.freightAmount)));
        costs.add(map("name", "优惠券", "value", "-¥" + State.money(o.couponAmount)));
        costs.add(map("name", "积分抵扣", "value", "-¥" + State.money(o.scoreAmount)));
        costs.add(map("name", "余额抵扣", "value", "-¥" + State.money(o.balanceAmount)));
        m.put("acceptName", o.acceptName);
        m.put("acceptPhone", o.acceptPhone);
        m.put("deliveryAddress", o.deliveryAddress);
        m.put("deliveryTime", o.deliveryTime);
        m.put("shopAddress", shop.address);
        m.put("orderRemark", o.orderRemark);
        m.put("payTime", State.time(o.payTime));
        m.put("invoiceFlag", o.invoiceFlag);
        m.put("invoice", o.invoice);
        m.put("costList", costs);
        m.put("statusList", o.statusList);
        return m;
    }

    /** orderSearchStatus: the tab (see inTab). */
    private Object list(Req req) {
        User u = req.requireUser();
        int tab = req.intParam("orderSearchStatus", 0);
        state.expireUnpaid();
        List<Order> mine = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (o.userId.equals(u.userId) && listed(o) && inTab(o, tab)) {
                mine.add(o);
            }
        }
        Collections.reverse(mine);
        int page = req.intParam("currentPageNum", 1);
        int size = req.intParam("pageCount", 10);
        List<Object> datas = new ArrayList<>();
        for (Order o : Views.page(mine, page, size)) {
            datas.add(item(o));
        }
        return map("list", map("datas", datas, "totalPage", Views.totalPage(mine.size(), size),
                "totalCount", mine.size(), "currentPageNum", page));
    }

    private Object cancel(Req req) {
        Order o = myOrder(req, req.param("orderSn"));
        if (o.status != Data.STATUS_UNPAID) {
            throw new Fail("订单当前状态不能取消");
        }
        o.status = Data.STATUS_CANCELLED;
        state.giveBack(o);
        state.log(o, "订单已取消");
        return "订单已取消";
    }

    private Object confirm(Req req) {
        Order o = myOrder(req, req.param("orderSn"));
        if (o.status != Data.STATUS_WAITING) {
            throw new Fail("订单当前状态不能确认收货");
        }
        o.status = Data.STATUS_FINISHED;
        state.log(o, "订单已完成");
        return "确认收货成功";
    }

    /** Puts the order's goods back into the cart of its shop, as far as they can be bought. */
    private Object again(Req req) {
        Order o = myOrder(req, req.param("orderSn"));
        Shop shop = state.shop(String.valueOf(o.shopId));
        Cart cart = state.cart("u" + o.userId, shop);
        int added = 0;
        for (OrderItem i : o.items) {
            Product p = state.product(String.valueOf(i.productId));
            int had = State.pieces(cart, p.productId);
            int want = Math.min(i.num + had, p.stock);
            if (!State.sells(shop, p) || want <= had) {
                continue;
            }
            CartItem line = State.line(cart, p.productId);
            added += want - had;
            line.num = want;
            line.checked = true;
        }
        if (added == 0) {
            throw new Fail("商品已售罄或已下架");
        }
        return map("added", added, "storeId", String.valueOf(shop.shopId), "shopSn", shop.shopSn);
    }

    private Object delete(Req req) {
        Order o = myOrder(req, req.param("orderId"));
        if (o.status == Data.STATUS_UNPAID || o.status == Data.STATUS_WAITING) {
            throw new Fail("订单进行中，不能删除");
        }
        o.deleted = true;
        return map("orderId", o.orderId);
    }

    /** The pick-up slip for the shop's printer. */
    private Object pickup(Req req) {
        Order o = myOrder(req, req.param("orderSn"));
        if (o.status != Data.STATUS_WAITING || !pickUp(o)) {
            throw new Fail("该订单不能自提");
        }
        List<String> lines = new ArrayList<>();
        lines.add("取货码 " + o.orderSn);
        for (OrderItem i : o.items) {
            lines.add(i.productName + " x" + i.num);
        }
        return map("orderSn", o.orderSn, "pickUpCode", o.orderSn, "width", req.param("width"), "dpi", req.param("dpi"),
                "fontSize", req.param("fontSize"), "fileType", req.param("fileType"), "lines", lines);
    }

    /** A finished order, not yet commented, with each of the three ratings 1..5 (the text may be empty). */
    private Object comment(Req req) {
        Order o = myOrder(req, req.param("orderId"));
        if (o.status != Data.STATUS_FINISHED || o.commented) {
            return "failure";
        }
        for (String rating : new String[]{"productQuality", "afterSaleService", "deliverySpeed"}) {
            int stars = req.intParam(rating, 0);
            if (stars < 1 || stars > 5) {
                return "failure";
            }
        }
        o.commented = true;
        return "success";
    }

    // ---- coupons

    static void giveCoupon(State state, User u, CouponTemplate t) {
        UserCoupon c = new UserCoupon();
        c.couponId = String.valueOf(state.nextId());
        c.templateId = t.templateId;
        c.validFrom = day(t.startAfterDays);
        c.validTo = day(t.startAfterDays + t.validDays - 1);
        u.coupons.add(c);
    }

    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** "1" usable (unused and valid today), "2" not yet valid, "3" used, "4" expired. */
    static String couponStatus(UserCoupon c) {
        String today = State.today();
        return c.used ? "3" : c.validTo.compareTo(today) < 0 ? "4" : c.validFrom.compareTo(today) > 0 ? "2" : "1";
    }

    /** The user's coupons in one of the statuses (see couponStatus). */
    static List<UserCoupon> coupons(User u, String... statuses) {
        List<String> wanted = Arrays.asList(statuses);
        List<UserCoupon> list = new ArrayList<>();
        for (UserCoupon c : u.coupons) {
            if (wanted.contains(couponStatus(c))) {
                list.add(c);
            }
        }
        return list;
    }

    /** Unused coupons valid today. */
    static List<UserCoupon> usable(User u) {
        return coupons(u, "1");
    }

    private Map<String, Object> couponView(UserCoupon c) {
        CouponTemplate t = state.template(c.templateId);
        String status = couponStatus(c);
        return map("couponId", c.couponId, "couponType", t.couponType, "limitAmount", State.money(t.limitAmount),
                "offsetAmount", State.money(t.offsetAmount), "discountRate", t.discountRate,
                "vendorRangeType", t.vendorRangeType, "couponName", t.couponName, "couponDescribe", t.couponDescribe,
                "vaildDate", c.validFrom + "至" + c.validTo, "status", status);
    }

    /** scene 1 usable now, 2 not valid yet. */
    private Object couponList(Req req) {
        User u = req.requireUser();
        List<UserCoupon> found = coupons(u, req.intParam("scene", 1) == 2 ? "2" : "1");
        int size = req.intParam("pageCount", 10);
        List<Object> datas = new ArrayList<>();
        for (UserCoupon c : Views.page(found, req.intParam("currentPageNum", 1), size)) {
            datas.add(couponView(c));
        }
        return map("datas", datas, "totalPage", Views.totalPage(found.size(), size));
    }

    /** Usable coupons that do (availableStatus 1) or do not (0) apply to the checked cart. */
    private Object availableCoupons(Req req) {
        User u = req.requireUser();
        Shop shop = req.shop();
        BigDecimal goods = BigDecimal.ZERO;
        if (shop != null) {
            goods = Pricing.of(state, shop, state.cart("u" + u.userId, shop), true).goods;
        }
        BigDecimal freight;
        try {
            String f = req.param("freight");
            freight = f == null || f.isEmpty() ? BigDecimal.ZERO : new BigDecimal(f.replace("¥", ""));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: freight");
        }
        boolean wantUsable = req.intParam("availableStatus", 1) == 1;
        List<Object> list = new ArrayList<>();
        for (UserCoupon c : usable(u)) {
            boolean applies = Pricing.couponValue(state.template(c.templateId), goods, freight) != null;
            if (applies == wantUsable) {
                list.add(couponView(c));
            }
        }
        return list;
    }

    private Object invalidCoupons(User u) {
        List<Object> list = new ArrayList<>();
        for (UserCoupon c : coupons(u, "3", "4")) {
            list.add(couponView(c));
        }
        return list;
    }

    /** A known code binds once; otherwise bindStatus false with the reason. */
    private Object bind(Req req) {
        User u = req.requireUser();
        String code = req.require("couponCode", "请输入兑换码");
        for (Data.CouponCode cc : state.seed.couponCodes) {
            if (cc.code.equalsIgnoreCase(code)) {
                if (cc.used) {
                    return map("bindStatus", false, "message", "该兑换码已被使用");
                }
                cc.used = true;
                giveCoupon(state, u, state.template(cc.templateId));
                return map("bindStatus", true, "message", "兑换成功");
            }
        }
        return map("bindStatus", false, "message", "兑换码不存在");
    }
}
