package stub.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Card;
import stub.backend.Data.Cart;
import stub.backend.Data.CartItem;
import stub.backend.Data.Order;
import stub.backend.Data.OrderItem;
import stub.backend.Data.Product;
import stub.backend.Data.Shop;
import stub.backend.Data.User;

/**
 * Everything the stand-in knows, in memory: the seed from data.json plus users, sessions, SMS
 * codes, carts, orders and cards made at run time. All fields are public so that a test can read
 * and set them; a test that changes state while requests run should hold the lock of this object
 * (the server handles each request under it).
 * <p>
 * Payment: only a test may call {@link #markPaid(String)}; the stand-in itself marks paid only an
 * order with nothing left to bill.
 */
public class State {

    public final Data.Seed seed;
    public String baseUrl = "";

    public final Map<String, User> users = new LinkedHashMap<>();
    /** token -> userId */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code sent */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** owner + "@" + shopId -> cart; owner is "u<userId>" or "d<uuid>" */
    public final Map<String, Cart> carts = new HashMap<>();
    /** userId -> scan-and-go cart */
    public final Map<String, Cart> scanCarts = new HashMap<>();
    /** orderSn -> order, oldest first */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** cardCode -> card (gift cards and cards issued by paid card orders) */
    public final Map<String, Card> cards = new LinkedHashMap<>();
    /** uploaded images by file name, served under upload/ */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** userCode -> times shared */
    public final Map<String, Integer> shareTimes = new HashMap<>();

    public final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001;
    private long nextOrderNo = 1;
    private long nextId = 1000;

    public State(Data.Seed seed) {
        this.seed = seed;
        for (User u : seed.users) {
            addUser(u);
        }
        for (Card c : seed.giftCards) {
            cards.put(c.cardCode, c);
        }
    }

    public static State load(File json) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(json), StandardCharsets.UTF_8);
        try {
            return new State(new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(reader, Data.Seed.class));
        } finally {
            reader.close();
        }
    }

    // ---- users and sessions

    public User addUser(User u) {
        if (u.userId == null) {
            u.userId = String.valueOf(nextUserId);
        }
        nextUserId = Math.max(nextUserId, Long.parseLong(u.userId) + 1);
        if (u.userCode == null) {
            u.userCode = "8" + pad(Long.parseLong(u.userId), 6);
        }
        if (u.inviteCode == null) {
            u.inviteCode = "YQ" + u.userId;
        }
        if (u.dynamicSalt == 0) {
            u.dynamicSalt = 1 + random.nextInt(9);
        }
        if (u.nickName == null) {
            u.nickName = u.phone == null ? "" : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        }
        users.put(u.userId, u);
        return u;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByOpenId(String openId) {
        for (User u : users.values()) {
            if (u.openId != null && u.openId.equals(openId)) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public String newToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.userId);
        return token;
    }

    // ---- shops and products

    public Shop shop(String idOrSn) {
        if (idOrSn == null || idOrSn.isEmpty()) {
            return null;
        }
        for (Shop s : seed.shops) {
            if (idOrSn.equals(s.shopSn) || idOrSn.equals(String.valueOf(s.shopId))) {
                return s;
            }
        }
        return null;
    }

    public Product product(String id) {
        for (Product p : seed.products) {
            if (String.valueOf(p.productId).equals(id)) {
                return p;
            }
        }
        return null;
    }

    public Product productByUpc(String upc) {
        for (Product p : seed.products) {
            if (p.upc != null && p.upc.equals(upc)) {
                return p;
            }
        }
        return null;
    }

    public static boolean sells(Shop shop, Product p) {
        return p.shopIds.isEmpty() || p.shopIds.contains(shop.shopId);
    }

    public Data.Promotion promotion(String id) {
        for (Data.Promotion p : seed.promotions) {
            if (p.promotionId.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public Data.CouponTemplate template(String id) {
        for (Data.CouponTemplate t : seed.couponTemplates) {
            if (t.templateId.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** Distance in metres between two points given as decimal degree strings. */
    public static double distance(String lat1, String lng1, String lat2, String lng2) {
        return distance(Double.parseDouble(lat1), Double.parseDouble(lng1),
                Double.parseDouble(lat2), Double.parseDouble(lng2));
    }

    /** Distance in metres between two points in decimal degrees (the host's AMap stand-ins use it too). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double la1 = Math.toRadians(lat1);
        double la2 = Math.toRadians(lat2);
        double dLa = la2 - la1;
        double dLo = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether the point lies beyond the shop's delivery radius (an unknown point does). */
    public static boolean beyondDelivery(Shop shop, String lat, String lng) {
        return !isNumber(lat) || !isNumber(lng) || distance(lat, lng, shop.latitude, shop.longitude) > shop.deliveryRadius;
    }

    /** Shops sorted by distance from the point (list order when the point is unknown). */
    public List<Shop> shopsByDistance(final String lat, final String lng) {
        List<Shop> list = new ArrayList<>(seed.shops);
        if (isNumber(lat) && isNumber(lng)) {
            Collections.sort(list, new Comparator<Shop>() {
                @Override
                public int compare(Shop a, Shop b) {
                    return Double.compare(distance(lat, lng, a.latitude, a.longitude),
                            distance(lat, lng, b.latitude, b.longitude));
                }
            });
        }
        return list;
    }

    // ---- carts

    public Cart cart(String owner, Shop shop) {
        Cart cart = findCart(owner, shop);
        if (cart == null) {
            cart = new Cart();
            cart.cartId = String.valueOf(nextId++);
            cart.owner = owner;
            cart.shopId = shop.shopId;
            carts.put(owner + "@" + shop.shopId, cart);
        }
        return cart;
    }

    /** The owner's cart in the shop, or null when there is none yet (or no shop). */
    public Cart findCart(String owner, Shop shop) {
        return shop == null ? null : carts.get(owner + "@" + shop.shopId);
    }

    /** The cart's line of the product, added with no pieces when there is none. */
    public static CartItem line(Cart cart, long productId) {
        CartItem item = cart.items.get(productId);
        if (item == null) {
            item = new CartItem();
            item.productId = productId;
            item.addTime = System.currentTimeMillis();
            cart.items.put(productId, item);
        }
        return item;
    }

    /** Pieces of the product in a cart (none when there is no cart or no such line). */
    public static int pieces(Cart cart, long productId) {
        CartItem item = cart == null ? null : cart.items.get(productId);
        return item == null ? 0 : item.num;
    }

    /** Pieces in a cart (none when there is no cart). */
    public static int pieces(Cart cart) {
        int n = 0;
        if (cart != null) {
            for (CartItem item : cart.items.values()) {
                n += item.num;
            }
        }
        return n;
    }

    /** Moves the carts a device filled before sign-in into the user's carts. */
    public void mergeDeviceCarts(String uuid, User u) {
        if (uuid == null || uuid.isEmpty()) {
            return;
        }
        for (Cart device : new ArrayList<>(carts.values())) {
            if (!device.owner.equals("d" + uuid)) {
                continue;
            }
            Cart mine = cart("u" + u.userId, shop(String.valueOf(device.shopId)));
            for (CartItem item : device.items.values()) {
                CartItem old = mine.items.get(item.productId);
                if (old == null) {
                    mine.items.put(item.productId, item);
                } else {
                    old.num += item.num;
                }
            }
            carts.remove(device.owner + "@" + device.shopId);
        }
    }

    // ---- orders

    public Order newOrder(int orderFrom, User u, long shopId) {
        Order o = new Order();
        long no = nextOrderNo++;
        o.orderSn = new SimpleDateFormat("yyMMdd").format(new Date()) + pad(no, 6);
        o.orderId = Long.parseLong(o.orderSn);
        o.orderFrom = orderFrom;
        o.userId = u.userId;
        o.shopId = shopId;
        o.status = Data.STATUS_UNPAID;
        o.createTime = System.currentTimeMillis();
        orders.put(o.orderSn, o);
        log(o, "订单已提交");
        return o;
    }

    public Order order(String orderSnOrId) {
        expireUnpaid();
        return orderSnOrId == null ? null : orders.get(orderSnOrId);
    }

    /** Unpaid orders older than settings.unpaidMinutes expire and give back what they held. */
    public void expireUnpaid() {
        long limit = System.currentTimeMillis() - seed.settings.unpaidMinutes * 60000L;
        for (Order o : orders.values()) {
            if (o.status == Data.STATUS_UNPAID && o.createTime < limit) {
                o.status = Data.STATUS_EXPIRED;
                giveBack(o);
                log(o, "超时未支付，订单已过期");
            }
        }
    }

    /** Returns stock, points, balance and coupon of an order that will not be paid. */
    public void giveBack(Order o) {
        User u = users.get(o.userId);
        for (OrderItem item : o.items) {
            Product p = product(String.valueOf(item.productId));
            if (p != null) {
                p.stock += item.num;
            }
        }
        if (o.scoreUsed > 0) {
            u.score += o.scoreUsed;
            addPointLog(u.scoreLogs, "订单取消退还 " + o.orderSn, o.scoreUsed);
        }
        if (o.balanceAmount.signum() > 0) {
            u.balance = u.balance.add(o.balanceAmount);
            addBalanceLog(u, "订单取消退款 " + o.orderSn, o.balanceAmount, 2, o.orderSn, false);
        }
        for (Data.UserCoupon c : u.coupons) {
            if (c.couponId.equals(o.couponId)) {
                c.used = false;
                c.orderSn = null;
            }
        }
    }

    /**
     * Marks an order paid, as the payment provider would. Only tests call this: the stand-in's
     * payment endpoints never pay. A goods or scan order then waits for pick-up or delivery and
     * earns points and growth; a card order issues its cards; a recharge order credits the
     * balance.
     */
    public synchronized void markPaid(String orderSn) {
        Order o = orders.get(orderSn);
        if (o == null || o.paid) {
            return;
        }
        paid(o);
    }

    /** What happens once an order is paid (also reached when nothing is left to pay). */
    void paid(Order o) {
        User u = users.get(o.userId);
        o.paid = true;
        o.payTime = System.currentTimeMillis();
        log(o, "支付成功");
        if (o.orderFrom == 2) {
            o.status = Data.STATUS_FINISHED;
            for (OrderItem item : o.items) {
                for (int i = 0; i < item.num; i++) {
                    Card c = new Card();
                    c.cardCode = "88" + pad(Math.abs(random.nextLong()) % 100000000000000L, 14);
                    c.cardSecret = pad(random.nextInt(100000000), 8);
                    c.faceValue = product(String.valueOf(item.productId)).faceValue;
                    c.orderSn = o.orderSn;
                    o.cards.add(c);
                    cards.put(c.cardCode, c);
                }
            }
        } else if (o.orderFrom == 3) {
            o.status = Data.STATUS_FINISHED;
            u.balance = u.balance.add(o.faceValue);
            addBalanceLog(u, "余额充值", o.faceValue, 2, o.orderSn, true);
        } else {
            o.status = Data.STATUS_WAITING;
            int points = o.totalAmount.intValue();
            if (points > 0) {
                u.score += points;
                addPointLog(u.scoreLogs, "购物奖励 " + o.orderSn, points);
                u.growth += points;
                addPointLog(u.growthLogs, "购物奖励 " + o.orderSn, points);
            }
        }
    }

    // ---- logs

    public void log(Order o, String statusName) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("statusName", statusName);
        entry.put("statusTime", time(System.currentTimeMillis()));
        o.statusList.add(entry);
    }

    public void addPointLog(List<Data.PointLog> logs, String desc, int value) {
        Data.PointLog log = new Data.PointLog();
        log.desc = desc;
        log.value = value;
        log.time = System.currentTimeMillis();
        logs.add(0, log);
    }

    public void addBalanceLog(User u, String desc, BigDecimal amount, int tradeType, String orderSn, boolean recharge) {
        Data.BalanceLog log = new Data.BalanceLog();
        log.logId = String.valueOf(nextId++);
        log.desc = desc;
        log.amount = amount;
        log.tradeType = tradeType;
        log.tradeTime = System.currentTimeMillis();
        log.orderSn = orderSn;
        log.recharge = recharge;
        u.balanceLogs.add(0, log);
    }

    public long nextId() {
        return nextId++;
    }

    // ---- formatting

    /** Absolute URL for a path served by the stand-in; URLs with a scheme (http, app links) stay as they are. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    public String productImg(long productId) {
        return url("img/" + productId + ".png");
    }

    public static String money(BigDecimal m) {
        return (m == null ? BigDecimal.ZERO : m).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String time(long ms) {
        return ms == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public static String pad(long n, int width) {
        String s = String.valueOf(n);
        while (s.length() < width) {
            s = "0" + s;
        }
        return s;
    }

    public static boolean isNumber(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
