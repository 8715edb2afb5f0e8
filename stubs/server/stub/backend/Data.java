package stub.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The records the stand-in keeps. The seed part (Seed and what it holds) is read from
 * stubs/server/data.json with Gson, so JSON keys there are these field names; the rest is built
 * at run time. Money is BigDecimal (yuan), written out as "x.xx".
 */
public class Data {

    /** Root of data.json. */
    public static class Seed {
        public Settings settings;
        public List<City> cities = new ArrayList<>();
        public List<Shop> shops = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
        public List<Product> products = new ArrayList<>();
        public List<Promotion> promotions = new ArrayList<>();
        public List<CouponTemplate> couponTemplates = new ArrayList<>();
        public List<CouponCode> couponCodes = new ArrayList<>();
        /** templateIds every newly registered user gets. */
        public List<String> newcomerCoupons = new ArrayList<>();
        /** The home page's floors, the same in every shop. */
        public List<Floor> homeFloors = new ArrayList<>();
        public List<Activity> activities = new ArrayList<>();
        public List<Map<String, Object>> bottomBar = new ArrayList<>();
        public Map<String, Object> indexAction;
        public AppVersion appVersion;
        public List<RechargeFace> rechargeFaceValues = new ArrayList<>();
        /** Stored-value cards sold outside the app, ready to bind. */
        public List<Card> giftCards = new ArrayList<>();
        public List<User> users = new ArrayList<>();
        public List<Level> memberLevels = new ArrayList<>();
        public List<Map<String, Object>> memberPrivileges = new ArrayList<>();
        public List<Map<String, Object>> feedbackTypes = new ArrayList<>();
        public List<Map<String, Object>> mineActivities = new ArrayList<>();
    }

    public static class Settings {
        public BigDecimal deliveryFee;
        public BigDecimal freeFreightOver;
        public BigDecimal packageFee;
        public BigDecimal smallBagFee;
        public BigDecimal bigBagFee;
        /** Points worth one yuan. */
        public int scorePerYuan;
        /** Share of an order (percent) that points may pay. */
        public int scoreMaxPercent;
        public int signInScore;
        public int unpaidMinutes;
        public String serviceNumber;
    }

    public static class City {
        public String name;
        public int vendorId;
    }

    public static class Shop {
        public long shopId;
        public String shopSn;
        public int vendorId;
        public String shopName;
        public String address;
        public String phone;
        public String latitude;
        public String longitude;
        /** Delivery radius in metres. */
        public int deliveryRadius;
        public boolean delivery;
        public boolean pickup;
    }

    public static class Category {
        public String typeId;
        public String typeCode;
        public String typeName;
        /** "1" goods, "2" stored-value cards. */
        public String productType;
        public String sort;
        public String defaultCategory;
        public String bannerImgUrl;
        public String bannerImgAction;
        public List<Category> childrens = new ArrayList<>();
    }

    public static class Product {
        public long productId;
        public String productName;
        public String typeCode;
        public String productType;
        public BigDecimal price;
        /** Special price, null when none. */
        public BigDecimal activityPrice;
        public String activityId;
        public int stock;
        public String upc;
        public String proSizeDescribe;
        public String brand;
        public String description;
        public String expirationDate;
        public String storageCondition;
        public String processingMethod;
        public List<String> promotionIds = new ArrayList<>();
        /** Shops that sell it; empty means every shop. */
        public List<Long> shopIds = new ArrayList<>();
        /** Face value of a stored-value card (productType "2"). */
        public BigDecimal faceValue;
    }

    /** Spend threshold, get reduce off, over the products that carry it. */
    public static class Promotion {
        public String promotionId;
        public String name;
        public String type;
        public String promotionTag;
        public String activityTag;
        public String color;
        public BigDecimal threshold;
        public BigDecimal reduce;
    }

    public static class CouponTemplate {
        public String templateId;
        /** "0" spend-and-save, "1" cash, "2" free delivery, "3" discount. */
        public String couponType;
        public String couponName;
        public String couponDescribe;
        public BigDecimal limitAmount;
        public BigDecimal offsetAmount;
        /** 85 = 15% off. */
        public int discountRate;
        public int vendorRangeType;
        /** Days after binding before it can be used, and days it stays valid from then. */
        public int startAfterDays;
        public int validDays;
    }

    public static class CouponCode {
        public String code;
        public String templateId;
        public boolean used;
    }

    public static class Floor {
        public String floorName;
        public int floorType;
        public int floorLayout;
        public String appLink;
        public String httpLink;
        public String floorImg;
        public List<Position> positions = new ArrayList<>();
    }

    public static class Position {
        public String type;
        /** Set for product positions; price, promotions and cart count come from the product. */
        public Long productId;
        public boolean isAddCart;
        public String title;
        public String img;
        public String appLink;
        public String httpLink;
    }

    public static class Activity {
        public String floorId;
        public String positionId;
        public String isShowAnchor;
        public List<String> bannerList = new ArrayList<>();
        public List<ActivityCategory> categoryList = new ArrayList<>();
    }

    public static class ActivityCategory {
        public String categoryName;
        public String isShowImg;
        public String categoryImg;
        public List<Long> productIds = new ArrayList<>();
    }

    public static class AppVersion {
        public String lastVersion;
        public boolean isForceUpdate;
        public String downloadUrl;
        public String fileMd5;
    }

    public static class RechargeFace {
        public String productId;
        public BigDecimal faceValue;
        public BigDecimal activityPrice;
        public int rechargeable;
    }

    public static class Level {
        public int level;
        public int growth;
    }

    public static class User {
        public String userId;
        public String userCode;
        public String phone;
        /** null for accounts made by quick login or WeChat until a password is set. */
        public String password;
        public String nickName;
        public String userImg;
        public int sex;
        public String birthday;
        public String education;
        public String maritalStatus;
        public String city;
        public String address;
        public String userPromoterNum;
        public String inviteCode;
        public String openId;
        public BigDecimal balance = BigDecimal.ZERO;
        public int score;
        public int growth;
        public int dynamicSalt;
        /** yyyy-MM-dd of the last sign-in. */
        public String lastSignDay;
        public List<Address> addresses = new ArrayList<>();
        public List<UserCoupon> coupons = new ArrayList<>();
        public List<BalanceLog> balanceLogs = new ArrayList<>();
        public List<PointLog> scoreLogs = new ArrayList<>();
        public List<PointLog> growthLogs = new ArrayList<>();
        public List<Map<String, String>> feedbacks = new ArrayList<>();
        /** Shop the scan-and-go cart belongs to. */
        public Long scanShopId;
    }

    public static class Address {
        public long id;
        public String name;
        public String mobile;
        /** 0 man, 1 woman. */
        public int sex;
        public String address;
        public String signArea;
        public String latitude;
        public String longitude;
    }

    public static class UserCoupon {
        public String couponId;
        public String templateId;
        public String validFrom;
        public String validTo;
        public boolean used;
        public String orderSn;
    }

    public static class BalanceLog {
        public String logId;
        public String desc;
        public BigDecimal amount;
        /** 1 debit, 2 credit. */
        public int tradeType;
        public long tradeTime;
        public String orderSn;
        /** true for top-ups (recharge orders, bound cards), listed by rechargeLog. */
        public boolean recharge;
    }

    public static class PointLog {
        public String desc;
        public int value;
        public long time;
    }

    public static class Cart {
        public String cartId;
        public String owner;
        public long shopId;
        public Map<Long, CartItem> items = new LinkedHashMap<>();
    }

    public static class CartItem {
        public long productId;
        public int num;
        public boolean checked = true;
        public long addTime;
    }

    public static class Order {
        public long orderId;
        public String orderSn;
        /** 1 goods, 2 stored-value cards, 3 balance recharge, 4 scan-and-go. */
        public int orderFrom;
        public String userId;
        public long shopId;
        /** See STATUS_*. */
        public int status;
        public boolean paid;
        public boolean deleted;
        public boolean commented;
        public List<OrderItem> items = new ArrayList<>();
        public String deliveryType;
        public String deliveryTime;
        public String acceptName;
        public String acceptPhone;
        public String deliveryAddress;
        public String orderRemark;
        public BigDecimal goodsAmount = BigDecimal.ZERO;
        public BigDecimal promotionAmount = BigDecimal.ZERO;
        public BigDecimal packageAmount = BigDecimal.ZERO;
        public BigDecimal freightAmount = BigDecimal.ZERO;
        public BigDecimal couponAmount = BigDecimal.ZERO;
        public String couponId;
        public BigDecimal scoreAmount = BigDecimal.ZERO;
        public int scoreUsed;
        public BigDecimal balanceAmount = BigDecimal.ZERO;
        public BigDecimal totalAmount = BigDecimal.ZERO;
        public BigDecimal receivableAmount = BigDecimal.ZERO;
        public String invoiceFlag;
        public Map<String, String> invoice = new LinkedHashMap<>();
        public long createTime;
        public long payTime;
        /** What happened so far: {statusName, statusTime}, oldest first. */
        public List<Map<String, String>> statusList = new ArrayList<>();
        /** Recharge orders: the face value to credit. */
        public BigDecimal faceValue;
        public List<Card> cards = new ArrayList<>();
    }

    public static final int STATUS_UNPAID = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_CANCELLED = 3;
    public static final int STATUS_EXPIRED = 4;

    public static class OrderItem {
        public long productId;
        public String productName;
        public String productType;
        public BigDecimal price;
        public BigDecimal activityPrice;
        public int num;
        public String proImg;
    }

    public static class Card {
        public String cardCode;
        public String cardSecret;
        public BigDecimal faceValue;
        /** 1 unused, 2 used, 3 expired. */
        public int cardStatus = 1;
        public String bindTime;
        public String orderSn;
    }
}
