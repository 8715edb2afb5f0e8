package stub.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Cart;
import stub.backend.Data.CartItem;
import stub.backend.Data.Order;
import stub.backend.Data.Product;
import stub.backend.Data.Shop;
import stub.backend.Data.User;

import static stub.backend.Views.map;

/**
 * Scan-and-go: the user picks a shop in it (scan/nearShop, findShopById, a scanned product's
 * shopId, scan/reChooseShop), scans UPCs into a separate cart, checks out with bags and creates
 * the order (orderSettle/create with bagSize).
 */
public class ScanApi implements Backend.Api {

    /** Category of the hot food counter. */
    static final String HOT_FOOD = "006";

    private final State state;
    private final Views views;

    public ScanApi(State state) {
        this.state = state;
        this.views = new Views(state);
    }

    @Override
    public Object handle(String path, Req req) {
        switch (path) {
            case "scan/nearShop": return useShop(req, views.nearest(req));
            case "findShopById": return shopById(req);
            case "getProductDetailByUpc": return byUpc(req);
            case "getProductPromotionInfo": return promotionInfo(req);
            case "scan/getCartInfo": return cartInfo(req);
            case "scan/addProduct": return add(req);
            case "scan/subProduct":
                return CartApi.subtract(scanCart(req.requireUser()), req.product().productId,
                        Math.max(1, req.intParam("productNum", 1)));
            case "scan/delProduct": return remove(req);
            case "scan/cartNumber": return State.pieces(state.scanCarts.get(req.requireUser().userId));
            case "scan/checkout": return checkoutView(new Checkout(req));
            case "scan/reChooseShop": return reChoose(req);
            case "hotProduct": return hotProducts(req);
            case "orderSettle/create": return create(req);
            default: return Backend.NO_ROUTE;
        }
    }

    // ---- shop

    /** The signed-in user's scan-and-go moves to the shop; answers the shop. */
    private Object useShop(Req req, Shop s) {
        User u = req.user();
        if (u != null) {
            u.scanShopId = s.shopId;
        }
        return views.shop(s, req.param("latitude"), req.param("longitude"));
    }

    private Object shopById(Req req) {
        Shop s = state.shop(req.param("shopId"));
        if (s == null) {
            throw new Fail("门店不存在");
        }
        return useShop(req, s);
    }

    /** The user's scan-and-go shop and cart. */
    private Shop scanShop(User u) {
        Shop s = u.scanShopId == null ? null : state.shop(String.valueOf(u.scanShopId));
        if (s == null) {
            throw new Fail(Fail.NO_SHOP, "请先选择门店");
        }
        return s;
    }

    private Cart scanCart(User u) {
        Cart cart = state.scanCarts.get(u.userId);
        if (cart == null) {
            cart = new Cart();
            cart.cartId = "S" + state.nextId();
            cart.owner = "u" + u.userId;
            state.scanCarts.put(u.userId, cart);
        }
        cart.shopId = scanShop(u).shopId;
        return cart;
    }

    // ---- products

    private Map<String, Object> goods(Product p, Shop shop, int cartNumber, int qty) {
        BigDecimal amount = Views.unitPrice(p).multiply(BigDecimal.valueOf(qty));
        for (String id : p.promotionIds) {
            Data.Promotion pr = state.promotion(id);
            if (amount.compareTo(pr.threshold) >= 0) {
                amount = amount.subtract(pr.reduce);
            }
        }
        List<Object> attributes = new ArrayList<>();
        attributes.add(map("text", "规格", "value", p.proSizeDescribe));
        return map("productId", p.productId, "productName", p.productName, "price", State.money(p.price),
                "activityPrice", Views.activityPrice(p), "activityId", p.activityId,
                "proImg", state.productImg(p.productId), "description", p.description, "stock", p.stock,
                "cartNumber", cartNumber, "status", "1".equals(Pricing.status(shop, p, 1)) ? 1 : 0,
                "promotionList", views.promotions(p), "storageCondition", p.storageCondition,
                "processingMethod", p.processingMethod, "wechatShareUrl", state.url("page/product?productId=" + p.productId),
                "wechatShareImg", state.productImg(p.productId), "wechatShareTitle", p.productName,
                "wechatShareDescript", p.description, "productAttributeVOS", attributes, "productType", p.productType,
                "activityAmount", amount.doubleValue(), "image", state.productImg(p.productId),
                "isMaxLimit", qty >= p.stock, "limitNumber", p.stock);
    }

    private int inCart(User u, long productId) {
        return State.pieces(state.scanCarts.get(u.userId), productId);
    }

    private Object byUpc(Req req) {
        User u = req.requireUser();
        Shop shop = state.shop(req.param("shopId"));
        if (shop != null) {
            u.scanShopId = shop.shopId;
        }
        shop = scanShop(u);
        Product p = state.productByUpc(req.require("upc", "请扫描商品条码"));
        if (p == null) {
            throw new Fail("未找到该商品");
        }
        if (!State.sells(shop, p)) {
            throw new Fail("本店暂无该商品");
        }
        return goods(p, shop, inCart(u, p.productId), 1);
    }

    /** The price of productNumber pieces after the product's promotions. */
    private Object promotionInfo(Req req) {
        User u = req.requireUser();
        Product p = req.product();
        int qty = Math.max(1, req.intParam("productNumber", 1));
        return goods(p, scanShop(u), inCart(u, p.productId), qty);
    }

    private Object hotProducts(Req req) {
        User u = req.user();
        Shop shop = u != null && u.scanShopId != null ? scanShop(u) : req.requireShop();
        List<Object> list = new ArrayList<>();
        for (Product p : views.productsOf(shop, HOT_FOOD, "1")) {
            Map<String, Object> m = views.goods(p, u == null ? 0 : inCart(u, p.productId));
            m.put("typeName", typeName(p.typeCode));
            list.add(m);
        }
        return list;
    }

    /** The name of the hot food counter's category (e.g. 关东煮) that holds the type code. */
    private String typeName(String typeCode) {
        for (Data.Category top : state.seed.categories) {
            for (Data.Category c : top.childrens) {
                if (c.typeCode.equals(typeCode)) {
                    return c.typeName;
                }
            }
        }
        return "";
    }

    // ---- cart

    private Object cartInfo(Req req) {
        User u = req.requireUser();
        return CartApi.cartView(state, views, scanShop(u), scanCart(u));
    }

    private Object add(Req req) {
        User u = req.requireUser();
        Shop shop = scanShop(u);
        Product p = state.product(req.param("productId"));
        if (p == null || !State.sells(shop, p)) {
            throw new Fail("本店暂无该商品");
        }
        CartItem item = CartApi.add(scanCart(u), p, req.intParam("productNum", 1));
        return map("productId", p.productId, "cartNumber", item.num);
    }

    private Object remove(Req req) {
        User u = req.requireUser();
        if (scanCart(u).items.remove(req.product().productId) == null) {
            throw new Fail("购物车中没有该商品");
        }
        return new ArrayList<>();
    }

    /** Moves scan-and-go to another shop; answers (and drops) what that shop cannot sell. */
    private Object reChoose(Req req) {
        User u = req.requireUser();
        Shop shop = state.shop(req.param("storeId"));
        if (shop == null) {
            throw new Fail("门店不存在");
        }
        u.scanShopId = shop.shopId;
        Cart cart = scanCart(u);
        List<Object> missing = new ArrayList<>();
        for (CartItem item : new ArrayList<>(cart.items.values())) {
            Product p = state.product(String.valueOf(item.productId));
            if (!"1".equals(Pricing.status(shop, p, item.num))) {
                missing.add(map("productName", p.productName, "number", String.valueOf(item.num)));
                cart.items.remove(item.productId);
            }
        }
        return missing;
    }

    // ---- checkout

    /** Sums of the whole scan cart with bags and the best (or chosen) coupon. */
    class Checkout {
        final User user;
        final Shop shop;
        final Cart cart;
        final Pricing pricing;
        final BigDecimal packageAmount;
        final Pricing.Coupons coupons;
        final BigDecimal receivable;
        final String remark;

        Checkout(Req req) {
            user = req.requireUser();
            shop = scanShop(user);
            cart = scanCart(user);
            pricing = Pricing.of(state, shop, cart, false);
            if (pricing.items.isEmpty()) {
                throw new Fail("购物车为空");
            }
            String size = req.param("bagSize");
            int bags = req.intParam("bagNumber", 0);
            BigDecimal fee;
            if ("big".equals(size)) {
                fee = state.seed.settings.bigBagFee;
            } else if ("small".equals(size) || size == null || size.isEmpty()) {
                fee = state.seed.settings.smallBagFee;
            } else {
                throw new Fail("参数错误: bagSize");
            }
            packageAmount = fee.multiply(BigDecimal.valueOf(Math.max(0, bags)));
            coupons = new Pricing.Coupons(state, user, pricing.goods, BigDecimal.ZERO, req.param("couponId"));
            receivable = pricing.goods.add(packageAmount).subtract(coupons.amount).max(BigDecimal.ZERO);
            remark = req.param("orderRemark");
        }
    }

    private Object checkoutView(Checkout c) {
        return map("freightAmount", "0.00", "productAmount", State.money(c.pricing.goodsTotal),
                "receivableAmount", State.money(c.receivable), "couponNumber", String.valueOf(c.coupons.list.size()),
                "promotionAmount", State.money(c.pricing.saving()), "packageAmount", State.money(c.packageAmount),
                "couponAmount", State.money(c.coupons.amount),
                "couponId", c.coupons.taken == null ? "" : c.coupons.taken.couponId,
                "appShopVO", map("shopName", c.shop.shopName, "phone", c.shop.phone, "latitude", c.shop.latitude,
                        "longitude", c.shop.longitude, "address", c.shop.address, "shopSn", c.shop.shopSn),
                "orderRemark", c.remark);
    }

    /** Scan-and-go order (orderSettle/create with bagSize, bagNumber, orderRemark, couponId?). */
    private Object create(Req req) {
        Checkout c = new Checkout(req);
        Order o = CartApi.newOrder(state, 4, c.user, c.shop, c.cart, c.pricing);
        o.deliveryType = "1";
        o.deliveryTime = "门店自助购";
        o.acceptPhone = c.user.phone;
        o.orderRemark = c.remark;
        o.packageAmount = c.packageAmount;
        o.couponAmount = c.coupons.amount;
        o.totalAmount = c.receivable;
        BigDecimal balance = "1".equals(req.param("isUseBalance")) ? c.user.balance.min(c.receivable) : BigDecimal.ZERO;
        CartApi.charge(state, c.user, o, c.coupons.taken, 0, BigDecimal.ZERO, balance, c.receivable.subtract(balance));
        return CartApi.orderSuccess(o);
    }
}
