/*
 * Answers the shop-side routes of the imitated backend: handle matches the request path and builds
 * plain maps and lists from the seed shops, catalogue and activities held in the shared State,
 * using Views to shape shops, goods and pages. A path it does not know returns Backend.NO_ROUTE,
 * and an unmatched activity or a product that is not of type "2" on the card route ends in a
 * thrown Fail. The newcomer flag goes false as soon as any stored order belongs to the signed-in
 * user. Versions are compared part by part after dropping non-digits, so "1.10" is newer than
 * "1.9" and a missing part counts as 0. Shops are filtered by vendor and by name or address, and
 * they come nearest first only when both coordinates parse as numbers. A product counts as sold by
 * a shop when its shopIds list is empty or holds that shop.
 */
package stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Category;
import stub.backend.Data.Product;
import stub.backend.Data.Shop;
import stub.backend.Data.User;

import static stub.backend.Views.map;

/**
 * App shell (bottom bar, newcomer pop-up, version), locating shops, cities, the home floors, the
 * catalogue, product pages, search and activity pages.
 */
public class ShopApi implements Backend.Api {

    private final State state;
    private final Views views;

    public ShopApi(State state) {
        this.state = state;
        this.views = new Views(state);
    }

    @Override
    public Object handle(String path, Req req) {
        switch (path) {
            case "bottomBar": return bottomBar();
            case "indexAction": return indexAction(req);
            case "appVersion": return appVersion(req);
            case "nearShop": return nearShop(req);
            case "shop/page": return shopPage(req);
            case "findShopByName":
            case "findShopList": return shops(req);
            case "shop/cityList": return state.seed.cities;
            case "indexFloor": return floors(req);
            case "listCategoryByShopSn": return categories(req.requireShop());
            case "listProductByCategory": return productList(req, "1");
            case "product/virtual/findProductListByCategory": return productList(req, "2");
            case "getProductDetail": return detail(req);
            case "recommendProduct": return recommend(req);
            case "findProductByMongo": return search(req);
            case "act/index": return activity(req);
            case "product/virtual/findProductDetail": return cardDetail(req);
            default: return Backend.NO_ROUTE;
        }
    }

    // ---- app shell

    private Object bottomBar() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : state.seed.bottomBar) {
            Map<String, Object> m = map();
            m.putAll(item);
            m.put("imgUrl", state.url((String) item.get("imgUrl")));
            m.put("activeImgUrl", state.url((String) item.get("activeImgUrl")));
            list.add(m);
        }
        return list;
    }

    /** The newcomer picture is offered to visitors and to users who have not ordered yet. */
    private Object indexAction(Req req) {
        Map<String, Object> seed = state.seed.indexAction;
        User u = req.user();
        boolean newcomer = true;
        if (u != null) {
            for (Data.Order o : state.orders.values()) {
                newcomer &= !o.userId.equals(u.userId);
            }
        }
        return map("video", seed.get("video"),
                "showNewerImage", Boolean.TRUE.equals(seed.get("showNewerImage")) && newcomer,
                "newerImage", state.url((String) seed.get("newerImage")));
    }

    private Object appVersion(Req req) {
        Data.AppVersion v = state.seed.appVersion;
        String mine = req.header("version");
        boolean older = mine != null && compareVersions(mine, v.lastVersion) < 0;
        return map("isUpdate", older, "isForceUpdate", older && v.isForceUpdate,
                "lastVersion", v.lastVersion, "downloadUrl", state.url(v.downloadUrl), "fileMd5", v.fileMd5);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0;
            int q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- shops

    /** The nearest shop; exceedDistance "1" when the point lies beyond its delivery radius. */
    private Object nearShop(Req req) {
        Shop s = views.nearest(req);
        String lat = req.param("latitude");
        String lng = req.param("longitude");
        Map<String, Object> m = views.shop(s, lat, lng);
        m.put("exceedDistance", State.beyondDelivery(s, lat, lng) ? "1" : "0");
        return m;
    }

    /** Shops of a vendor, by name, nearest first, paged. A field sent twice counts with its last value. */
    private Object shopPage(Req req) {
        List<String> pages = req.params("currentPage");
        int page = pages.isEmpty() ? 1 : toInt(pages.get(pages.size() - 1));
        return Views.page(shops(req), page, req.intParam("pageSize", 20));
    }

    /** Shops (of the vendor, whose name or address holds shopName, when given), nearest first. */
    private List<Map<String, Object>> shops(Req req) {
        String lat = req.param("latitude");
        String lng = req.param("longitude");
        String vendor = req.param("vendorId");
        String name = req.param("shopName");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Shop s : state.shopsByDistance(lat, lng)) {
            if (vendor != null && !vendor.isEmpty() && !vendor.equals(String.valueOf(s.vendorId))) {
                continue;
            }
            if (name != null && !name.isEmpty() && !s.shopName.contains(name) && !s.address.contains(name)) {
                continue;
            }
            list.add(views.shop(s, lat, lng));
        }
        return list;
    }

    // ---- home

    private Object floors(Req req) {
        Shop shop = req.requireShop();
        List<Object> list = new ArrayList<>();
        for (Data.Floor f : state.seed.homeFloors) {
            List<Object> positions = new ArrayList<>();
            for (Data.Position pos : f.positions) {
                Product p = pos.productId == null ? null : state.product(String.valueOf(pos.productId));
                if (p != null && !State.sells(shop, p)) {
                    continue;
                }
                Map<String, Object> m = map("type", pos.type, "productId", p == null ? "" : String.valueOf(p.productId),
                        "isAddCart", pos.isAddCart, "title", pos.title, "img", state.url(pos.img),
                        "appLink", pos.appLink, "httpLink", pos.httpLink, "cartNumber", 0,
                        "originalPrice", "", "promotionPrice", "",
                        "wechatShareUrl", "", "wechatShareImg", "", "wechatShareTitle", "", "wechatShareDescript", "",
                        "promotionList", new ArrayList<>());
                if (p != null) {
                    m.put("title", pos.title == null ? p.productName : pos.title);
                    m.put("img", pos.img == null ? state.productImg(p.productId) : state.url(pos.img));
                    m.put("appLink", pos.appLink == null ? "quanshishequ://page=ProductDetail&productId=" + p.productId : pos.appLink);
                    m.put("cartNumber", views.cartNumber(req, shop, p.productId));
                    m.put("originalPrice", p.activityPrice == null ? "" : State.money(p.price));
                    m.put("promotionPrice", "¥" + State.money(Views.unitPrice(p)));
                    m.put("wechatShareUrl", state.url("page/product?productId=" + p.productId));
                    m.put("wechatShareImg", state.productImg(p.productId));
                    m.put("wechatShareTitle", p.productName);
                    m.put("wechatShareDescript", p.description);
                    m.put("promotionList", views.promotions(p));
                }
                positions.add(m);
            }
            list.add(map("floorName", f.floorName, "floorType", f.floorType, "floorLayout", f.floorLayout,
                    "appLink", state.url(f.appLink), "httpLink", f.httpLink, "floorImg", state.url(f.floorImg),
                    "positions", positions));
        }
        return list;
    }

    // ---- catalogue

    /** The category tree, keeping only the categories the shop has something in. */
    private Object categories(Shop shop) {
        List<Object> list = new ArrayList<>();
        for (Category c : state.seed.categories) {
            if (views.productsOf(shop, c.typeCode, c.productType).isEmpty()) {
                continue;
            }
            List<Object> children = new ArrayList<>();
            for (Category child : c.childrens) {
                if (views.productsOf(shop, child.typeCode, child.productType).isEmpty()) {
                    continue;
                }
                children.add(map("defaultCategory", child.defaultCategory, "productType", child.productType,
                        "typeId", child.typeId, "typeCode", child.typeCode, "sort", child.sort,
                        "typeName", child.typeName, "type", child.productType, "name", child.typeName));
            }
            list.add(map("bannerImgUrl", state.url(c.bannerImgUrl), "bannerImgAction", c.bannerImgAction,
                    "defaultCategory", c.defaultCategory, "productType", c.productType, "typeId", c.typeId,
                    "typeCode", c.typeCode, "sort", c.sort, "typeName", c.typeName, "childrens", children));
        }
        return list;
    }

    private Object productList(Req req, String productType) {
        Shop shop = "1".equals(productType) ? req.requireShop() : req.shop();
        String code = req.require("proTypeCode", "请选择分类");
        return goodsPage(req, shop, views.productsOf(shop, code, productType));
    }

    /** The requested page of the products, as list items with the cart's count of each. */
    private List<Object> goodsPage(Req req, Shop shop, List<Product> all) {
        List<Object> list = new ArrayList<>();
        for (Product p : Views.page(all, req.intParam("currentPageNum", 1), req.intParam("pageCount", 10))) {
            list.add(views.goods(p, views.cartNumber(req, shop, p.productId)));
        }
        return list;
    }

    private Object detail(Req req) {
        Product p = req.product();
        Shop shop = req.shop();
        boolean onSale = shop == null || State.sells(shop, p);
        List<Object> attributes = new ArrayList<>();
        attributes.add(map("text", "品牌", "value", p.brand));
        attributes.add(map("text", "规格", "value", p.proSizeDescribe));
        attributes.add(map("text", "保质期", "value", p.expirationDate));
        attributes.add(map("text", "储存条件", "value", p.storageCondition));
        return map("proImg", views.images(p), "stock", String.valueOf(p.stock), "productName", p.productName,
                "price", State.money(p.price), "activityPrice", Views.activityPrice(p),
                "productId", String.valueOf(p.productId), "activityId", p.activityId,
                "expirationDate", p.expirationDate, "storageCondition", p.storageCondition,
                "graphicDescription", "<p>" + p.description + "</p><img width=\"100%\" src=\"" + state.productImg(p.productId) + "\"/>",
                "processingMethod", p.processingMethod, "proSizeDescribe", p.proSizeDescribe,
                "cartNumber", String.valueOf(views.cartNumber(req, shop, p.productId)),
                "promotionList", views.promotions(p), "brand", p.brand, "description", p.description,
                "status", onSale ? "1" : "0", "productAttributeVOS", attributes);
    }

    /** Other products of the same top-level category that the shop sells. */
    private Object recommend(Req req) {
        Product p = req.product();
        List<Object> list = new ArrayList<>();
        for (Product other : views.productsOf(req.shop(), p.typeCode.substring(0, 3), p.productType)) {
            if (other.productId != p.productId && other.stock > 0 && list.size() < 6) {
                list.add(map("proImg", views.images(other), "productName", other.productName,
                        "price", State.money(other.price), "activityPrice", Views.activityPrice(other),
                        "productId", String.valueOf(other.productId)));
            }
        }
        return list;
    }

    private Object search(Req req) {
        Shop shop = state.shop(req.param("shopSn"));
        if (shop == null) {
            shop = req.requireShop();
        }
        String key = req.require("productNameKey", "请输入商品名称").toLowerCase();
        List<Product> found = new ArrayList<>();
        for (Product p : state.seed.products) {
            if ("1".equals(p.productType) && State.sells(shop, p)
                    && (p.productName.toLowerCase().contains(key) || (p.brand != null && p.brand.toLowerCase().contains(key)))) {
                found.add(p);
            }
        }
        return goodsPage(req, shop, found);
    }

    private Object activity(Req req) {
        String floorId = req.param("floorId");
        String positionId = req.param("positionId");
        Data.Activity act = null;
        for (Data.Activity a : state.seed.activities) {
            if (a.floorId.equals(floorId) && (a.positionId.equals(positionId) || act == null)) {
                act = a;
            }
        }
        if (act == null) {
            throw new Fail("活动已结束");
        }
        Shop shop = req.shop();
        List<String> banners = new ArrayList<>();
        for (String b : act.bannerList) {
            banners.add(state.url(b));
        }
        List<Object> categories = new ArrayList<>();
        for (Data.ActivityCategory c : act.categoryList) {
            List<Object> products = new ArrayList<>();
            for (Long id : c.productIds) {
                Product p = state.product(String.valueOf(id));
                if (shop != null && !State.sells(shop, p)) {
                    continue;
                }
                String link = "2".equals(p.productType)
                        ? "quanshishequ://page=CardProductDetail&proTypeCode=" + p.typeCode + "&productId=" + p.productId
                        : "quanshishequ://page=ProductDetail&productId=" + p.productId;
                products.add(map("productId", p.productId, "productType", p.productType, "appLink", link,
                        "stock", p.stock, "productName", p.productName, "price", State.money(p.price),
                        "activityPrice", State.money(Views.unitPrice(p)), "proImg", state.productImg(p.productId),
                        "cartNumber", views.cartNumber(req, shop, p.productId)));
            }
            categories.add(map("categoryName", c.categoryName, "isShowImg", c.isShowImg,
                    "categoryImg", state.url(c.categoryImg), "productList", products));
        }
        return map("isShowAnchor", act.isShowAnchor, "bannerList", banners, "categoryList", categories);
    }

    private Object cardDetail(Req req) {
        Product p = req.product();
        if (!"2".equals(p.productType)) {
            throw new Fail("商品不存在");
        }
        return map("productId", p.productId, "productType", p.productType, "productName", p.productName,
                "description", p.description, "activityPrice", State.money(Views.unitPrice(p)),
                "price", State.money(p.price), "stock", p.stock, "proImg", views.images(p),
                "wechatShareUrl", state.url("page/product?productId=" + p.productId));
    }
}
