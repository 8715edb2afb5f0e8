package stub.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Product;
import stub.backend.Data.Shop;

/**
 * JSON shapes shared by several areas (keys = the app's bean field names), plus paging, price and
 * nearest-shop helpers.
 */
public class Views {

    private final State state;

    public Views(State state) {
        this.state = state;
    }

    /** Map literal: map("k1", v1, "k2", v2, ...). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            return all;
        }
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static int totalPage(int count, int size) {
        return size <= 0 ? 1 : (count + size - 1) / size;
    }

    /** What one piece costs: the special price when there is one. */
    public static BigDecimal unitPrice(Product p) {
        return p.activityPrice != null ? p.activityPrice : p.price;
    }

    /** The special price as text, "" when there is none. */
    public static String activityPrice(Product p) {
        return p.activityPrice == null ? "" : State.money(p.activityPrice);
    }

    /** The shop nearest to the request's point (latitude, longitude). */
    public Shop nearest(Req req) {
        String lat = req.param("latitude");
        String lng = req.param("longitude");
        if (!State.isNumber(lat) || !State.isNumber(lng)) {
            throw new Fail("定位失败,请重试");
        }
        return state.shopsByDistance(lat, lng).get(0);
    }

    /** Shop with its distance in metres from the point (0 when the point is unknown). */
    public Map<String, Object> shop(Shop s, String lat, String lng) {
        float distance = 0;
        if (State.isNumber(lat) && State.isNumber(lng)) {
            distance = Math.round(State.distance(lat, lng, s.latitude, s.longitude));
        }
        return map("shopId", s.shopId, "shopSn", s.shopSn, "shopName", s.shopName,
                "address", s.address, "phone", s.phone, "distance", distance,
                "longitude", s.longitude, "latitude", s.latitude, "vendorId", s.vendorId);
    }

    public List<Map<String, Object>> promotions(Product p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : p.promotionIds) {
            Data.Promotion pr = state.promotion(id);
            list.add(map("promotionId", pr.promotionId, "name", pr.name, "type", pr.type,
                    "typeName", pr.promotionTag, "promotionTag", pr.promotionTag,
                    "activityTag", pr.activityTag, "color", pr.color));
        }
        return list;
    }

    public List<String> images(Product p) {
        List<String> list = new ArrayList<>();
        list.add(state.productImg(p.productId));
        return list;
    }

    /** A product in a list (GoodsListBean, ProductSearchResultBean, DetailRecommendBean). */
    public Map<String, Object> goods(Product p, int cartNumber) {
        return map("productId", p.productId, "productName", p.productName, "productType", p.productType,
                "proImg", images(p), "stock", p.stock, "price", State.money(p.price),
                "activityPrice", activityPrice(p), "activityId", p.activityId,
                "proSizeDescribe", p.proSizeDescribe, "cartNumber", cartNumber,
                "promotionList", promotions(p));
    }

    /** How many of a product the request's owner has in the shop's delivery cart. */
    public int cartNumber(Req req, Shop shop, long productId) {
        return State.pieces(state.findCart(req.owner(), shop), productId);
    }

    /** Products of a category (and its children) of one product type that the shop sells. */
    public List<Product> productsOf(Shop shop, String typeCode, String productType) {
        List<Product> list = new ArrayList<>();
        for (Product p : state.seed.products) {
            if (p.typeCode.startsWith(typeCode) && p.productType.equals(productType)
                    && (shop == null || State.sells(shop, p))) {
                list.add(p);
            }
        }
        return list;
    }
}
