package stub.backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Card;
import stub.backend.Data.Order;
import stub.backend.Data.OrderItem;
import stub.backend.Data.Product;
import stub.backend.Data.Shop;
import stub.backend.Data.User;

import static stub.backend.Views.map;

/**
 * The billing stand-in (pay channels, WeChat unified order, JinFu page, pay status: an order
 * stays unpaid until a test calls State.markPaid), the balance and its logs, recharge orders,
 * stored-value card orders and binding cards.
 */
public class PayApi implements Backend.Api {

    private final State state;

    public PayApi(State state) {
        this.state = state;
    }

    @Override
    public Object handle(String path, Req req) {
        switch (path) {
            case "getPayPlatform": return payPlatform(req);
            case "wechat/unifiedOrder": return unifiedOrder(req);
            case "ohepay": return ohepay(req);
            case "getPayStatus": return payStatus(req);
            case "user/balance": return balance(req.requireUser());
            case "recharge": return recharge(req);
            case "recharge/faceValueList": return faceValues();
            case "user/balance/purchaseLog": return balanceLogs(req, false);
            case "user/balance/rechargeLog": return balanceLogs(req, true);
            case "recharge/card/bind": return bindCard(req);
            case "recharge/card/orderList": return cardOrders(req);
            case "recharge/card/orderDetail": return cardOrder(req.order(req.param("orderSn")), true);
            case "order/virtual/settle": return cardSettle(req);
            case "order/virtual/create": return cardCreate(req);
            default: return Backend.NO_ROUTE;
        }
    }

    /** An order of the user that is still waiting for payment. */
    private static Order unpaid(Req req, String orderSn) {
        Order o = req.order(orderSn);
        if (o.paid) {
            throw new Fail("订单已支付");
        }
        if (o.status != Data.STATUS_UNPAID) {
            throw new Fail("订单已失效");
        }
        return o;
    }

    // ---- billing stand-in

    private Object payPlatform(Req req) {
        Order o = unpaid(req, req.param("orderSn"));
        List<Object> channels = new ArrayList<>();
        channels.add(map("payChannelId", "1", "channelType", "1", "channelNo", "WXPAY", "channelTitle", "微信支付",
                "channelPic", state.url("img/pay_wechat.png"), "channelDescribe", "微信安全支付",
                "activityDescribe", "", "available", 1, "ohepayUrl", ""));
        channels.add(map("payChannelId", "2", "channelType", "2", "channelNo", "OHEPAY", "channelTitle", "金服支付",
                "channelPic", state.url("img/pay_ohepay.png"), "channelDescribe", "银行卡快捷支付",
                "activityDescribe", "", "available", 1, "ohepayUrl", ""));
        return map("orderSn", o.orderSn, "allPrice", "¥" + State.money(o.receivableAmount), "pclist", channels);
    }

    /** Prepay parameters for the WeChat SDK; the order is not paid by this. */
    private Object unifiedOrder(Req req) {
        Order o = unpaid(req, req.param("orderId"));
        String appId = "wxstandin0000000";
        String partner = "1900000000";
        // The prepay id is built here from the order number and a random four-digit suffix, and
        // the parameters are signed with a fixed key; a real WeChat Pay APP backend instead gets
        // the prepay id from WeChat's unified order API and signs with the merchant's own API key.
        String prepayId = "wx" + o.orderSn + State.pad(state.random.nextInt(10000), 4);
        String nonce = Long.toHexString(state.random.nextLong()) + Long.toHexString(state.random.nextLong());
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepayId + "&timestamp=" + timeStamp + "&key=standin");
        return map("appId", appId, "partnerid", partner, "prepayid", prepayId, "signType", "MD5",
                "nonceStr", nonce, "timeStamp", timeStamp, "paySign", sign,
                "package", "Sign=WXPay");
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object ohepay(Req req) {
        Order o = unpaid(req, req.param("orderSn"));
        return map("ohepayUrl", state.url("page/ohepay/" + o.orderSn));
    }

    private Object payStatus(Req req) {
        Order o = req.order(req.param("orderSn"));
        return map("payStatus", o.paid, "orderSn", o.orderSn, "allPrice", "¥" + State.money(o.receivableAmount));
    }

    // ---- balance

    private Object balance(User u) {
        return map("balance", State.money(u.balance), "tips", "余额可用于购物支付，不可提现");
    }

    private Object faceValues() {
        List<Object> list = new ArrayList<>();
        for (Data.RechargeFace f : state.seed.rechargeFaceValues) {
            list.add(map("faceValue", f.faceValue.stripTrailingZeros().toPlainString(),
                    "activityPrice", State.money(f.activityPrice), "productId", f.productId, "rechargeable", f.rechargeable));
        }
        return list;
    }

    /** A recharge order; paying it credits the face value. */
    private Object recharge(Req req) {
        User u = req.requireUser();
        String id = req.require("productId", "请选择充值金额");
        Data.RechargeFace face = null;
        for (Data.RechargeFace f : state.seed.rechargeFaceValues) {
            if (f.productId.equals(id)) {
                face = f;
            }
        }
        if (face == null || face.rechargeable != 1) {
            throw new Fail("该面额暂不可充值");
        }
        Shop shop = req.shop();
        Order o = state.newOrder(3, u, shop == null ? 0 : shop.shopId);
        OrderItem item = new OrderItem();
        item.productName = "余额充值 ¥" + State.money(face.faceValue);
        item.price = face.faceValue;
        item.activityPrice = face.activityPrice;
        item.num = 1;
        o.items.add(item);
        o.faceValue = face.faceValue;
        o.goodsAmount = face.faceValue;
        o.totalAmount = face.activityPrice;
        o.receivableAmount = face.activityPrice;
        return map("couponCode", "", "orderFrom", 3, "orderId", o.orderSn, "orderStatus", "0",
                "orderTotalAmount", State.money(face.faceValue), "paidAmount", "0.00",
                "receivableAmount", State.money(face.activityPrice), "shopId", shop == null ? "" : String.valueOf(shop.shopId),
                "userId", u.userId, "vendorId", req.header("vendorId"));
    }

    /** Purchases (and refunds) or top-ups, newest first, paged. */
    private Object balanceLogs(Req req, boolean recharge) {
        User u = req.requireUser();
        List<Data.BalanceLog> logs = new ArrayList<>();
        for (Data.BalanceLog log : u.balanceLogs) {
            if (log.recharge == recharge) {
                logs.add(log);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Data.BalanceLog log : Views.page(logs, req.intParam("currentPageNum", 1), req.intParam("pageCount", 20))) {
            String amount = State.money(log.amount);
            list.add(map("desc", log.desc, "rechargeAmount", recharge ? amount : "", "tradeAmount", amount,
                    "logId", log.logId, "tradeTime", String.valueOf(log.tradeTime), "tradeType", log.tradeType,
                    "bindTime", String.valueOf(log.tradeTime), "tradeOrderId", log.orderSn,
                    "tradeRefundId", log.tradeType == 2 && !recharge ? log.logId : ""));
        }
        return list;
    }

    // ---- stored-value cards

    /** Binds a card to the user: its face value goes to the balance, the card is used up. */
    private Object bindCard(Req req) {
        User u = req.requireUser();
        String code = req.require("cardCode", "请输入卡号");
        Card c = state.cards.get(code);
        if (c == null || !c.cardSecret.equals(req.param("cardSecret"))) {
            throw new Fail("卡号或密码错误");
        }
        if (c.cardStatus != 1) {
            throw new Fail(c.cardStatus == 2 ? "该卡已被使用" : "该卡已过期");
        }
        c.cardStatus = 2;
        c.bindTime = State.time(System.currentTimeMillis());
        u.balance = u.balance.add(c.faceValue);
        state.addBalanceLog(u, "储值卡充值", c.faceValue, 2, c.orderSn, true);
        return map("balance", State.money(u.balance), "faceValue", State.money(c.faceValue));
    }

    private Object cardOrders(Req req) {
        User u = req.requireUser();
        state.expireUnpaid();
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (o.userId.equals(u.userId) && o.orderFrom == 2 && !o.deleted) {
                list.add(cardOrder(o, false));
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** orderStatus: 1 unpaid, 2 paid (cards issued), 3 cancelled or expired. */
    private Map<String, Object> cardOrder(Order o, boolean withCards) {
        if (o.orderFrom != 2) {
            throw new Fail("订单不存在");
        }
        OrderItem item = o.items.get(0);
        int total = 0;
        for (OrderItem i : o.items) {
            total += i.num;
        }
        int used = 0;
        List<Object> cards = new ArrayList<>();
        for (Card c : o.cards) {
            used += c.cardStatus == 2 ? 1 : 0;
            cards.add(map("cardViewCode", c.cardCode.substring(0, 4) + "********" + c.cardCode.substring(c.cardCode.length() - 4),
                    "cardDesc", "面值¥" + State.money(c.faceValue) + "储值卡", "cardStatus", c.cardStatus,
                    "bindTime", c.bindTime == null ? "" : c.bindTime, "cardCode", c.cardCode,
                    "tips", "绑定后面值充入账户余额", "cardSecret", c.cardSecret));
        }
        Product p = state.product(String.valueOf(item.productId));
        int status = o.status == Data.STATUS_UNPAID ? 1 : o.paid ? 2 : 3;
        return map("orderSn", o.orderId, "cardTotal", total, "useTotal", used, "productCode", item.productId,
                "productName", item.productName, "productImg", item.proImg, "faceValue", p.faceValue.intValue(),
                "orderStatus", status, "orderFrom", 2, "receivableAmount", State.money(o.receivableAmount),
                "cardList", withCards ? cards : new ArrayList<>());
    }

    /**
     * Lines "productId,productType,count" (several separated by ";"), cards only. Pricing takes a
     * count of 0 (the card screen prices it when the user steps back to nothing); an order needs 1.
     */
    private List<Object[]> cardLines(Req req, int least) {
        String products = req.require("products", "请选择商品");
        List<Object[]> lines = new ArrayList<>();
        for (String line : products.split(";")) {
            String[] f = line.split(",");
            Product p = f.length == 3 ? state.product(f[0].trim()) : null;
            if (p == null || !"2".equals(p.productType)) {
                throw new Fail("商品不存在");
            }
            int count;
            try {
                count = Integer.parseInt(f[2].trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: products");
            }
            if (count < least) {
                throw new Fail("请选择购买数量");
            }
            if (count > p.stock) {
                throw new Fail("库存不足");
            }
            lines.add(new Object[]{p, count});
        }
        return lines;
    }

    /** What the lines cost at full price, or at the special prices. */
    private static BigDecimal sum(List<Object[]> lines, boolean special) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object[] line : lines) {
            Product p = (Product) line[0];
            sum = sum.add((special ? Views.unitPrice(p) : p.price).multiply(BigDecimal.valueOf((Integer) line[1])));
        }
        return sum;
    }

    private Object cardSettle(Req req) {
        List<Object[]> lines = cardLines(req, 0);
        return map("orderPayableAmount", State.money(sum(lines, true)), "orderAmount", State.money(sum(lines, false)),
                "invoiceContentList", CartApi.invoiceContents());
    }

    private Object cardCreate(Req req) {
        User u = req.requireUser();
        List<Object[]> lines = cardLines(req, 1);
        Shop shop = req.shop();
        Order o = state.newOrder(2, u, shop == null ? 0 : shop.shopId);
        for (Object[] line : lines) {
            o.items.add(CartApi.orderItem(state, (Product) line[0], (Integer) line[1]));
        }
        o.goodsAmount = sum(lines, false);
        o.totalAmount = sum(lines, true);
        o.receivableAmount = o.totalAmount;
        o.invoiceFlag = "true".equals(req.param("isBill")) ? "1" : "0";
        for (String key : new String[]{"invoiceTitle", "invoiceContent", "invoiceTaxnum", "invoiceType"}) {
            if (req.param(key) != null) {
                o.invoice.put(key, req.param(key));
            }
        }
        return map("orderId", o.orderId, "orderFrom", 2, "vendorId", shop == null ? 0 : shop.vendorId,
                "shopId", o.shopId, "userId", Integer.parseInt(u.userId), "couponCode", null, "paidAmount", "0.00",
                "orderTotalAmount", State.money(o.goodsAmount), "receivableAmount", State.money(o.receivableAmount),
                "orderStatus", "0");
    }
}
