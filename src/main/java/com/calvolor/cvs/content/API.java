/*
 * Holds the request paths for the app's server calls. Each is a public static final String with no
 * scheme, host or leading slash, so a caller must join it to a base address before sending. Some
 * are single words such as "login" and others are slash-separated such as "cart/addProduct". Names
 * do not always echo values: HOME_INFO is "indexFloor", GET_PAY_INFO is "wechat/unifiedOrder" and
 * CART_NEARADDR is "address/optimal", so trace an endpoint by its value rather than its constant
 * name.
 */
package com.calvolor.cvs.content;

/**
 * Every member is a compile-time String constant, and Java copies such constants into each class
 * that reads them when that class is compiled. After changing a value here, rebuild all callers or
 * they keep sending the old path. The class holds no instance state.
 */
public class API {

    /**
     * Shares the "address/" prefix with GET_ADDRESS_LIST, ADD_ADDRESS, UPDATE_ADDRESS,
     * DELETE_ADDRESS and CART_NEARADDR, which is the only grouping the values themselves show.
     */
    public static final String ADDRESS_POSITION = "address/position";

    /***
     * 注册
     */
    public static final String REGISTER = "register";
    /***
     * 忘记密码
     */
    public static final String FORGOT_PASSWORD = "forgotPassword";

    /***
     * 登录
     */
    public static final String LOGIN = "login";
    /***
     * 退出登录
     */
    public static final String LOGOUT = "logout";
    /**
     * 设置密码
     */
    public static final String SET_PASSWORD = "setPassword";
    /***
     * 快速登录
     */
    public static final String QUICK_LOGIN = "quickLogin";
    /***
     * 微信登录
     */
    public static final String WECHAT_LOGIN = "wechat/login";
    /***
     * 微信绑定手机号
     */
    public static final String WECHAT_BIND_PHONE = "wechat/bind/phone";
    /**
     * 获取验证码
     */
    public static final String GET_VERIFICATION_CODE = "getVerificationCode";
    /**
     * 获取营房门店
     */
    public static final String NEAR_SHOP = "nearShop";
    /**
     * 获取首页模块数据
     */
    public static final String HOME_INFO = "indexFloor";
    /**
     * 品类列表 （具体门店）
     */
    public static final String LIST_CATEGORY_BY_SHOP_SN = "listCategoryByShopSn";
    /**
     * 商品列表
     */
    public static final String LIST_PRODUCT_BY_CATEGORY = "listProductByCategory";
    /**
     * 商品详情
     */
    public static final String GET_PRODUCT_DETAIL = "getProductDetail";

    /**
     * 购物车地址选用
     */
    public static final String CART_NEARADDR = "address/optimal";
    /**
     * 获取购物车数据
     */
    public static final String CART_INFO = "cart/info";
    /**
     * 全选
     */
    public static final String CART_CHOOSE_PRODUCT = "cart/chooseProduct";
    /**
     * 删除购物车、
     */
    public static final String CART_DELETE_PRODUCT = "cart/deleteProduct";
    /**
     * 减商品
     */
    public static final String CART_SUB_PRODUCT = "cart/subtractProduct";
    /**
     * 加商品
     */
    public static final String CART_ADD_PRODUCT = "cart/addProduct";
    /**
     * 获取购物车地址
     */
    public static final String CART_ADDRESSINFO = "cart/addressInfo";
    /**
     * 购物车商品数量
     */
    public static final String CART_PRODUCT_NUM = "cart/productNum";
    /**
     * 获取支付平台信息
     */
    public static final String GET_PAY_PLATFORM = "getPayPlatform";
    /**
     * 获取支付状态
     */
    public static final String GET_PAY_STATUS = "getPayStatus";
    /**
     * 获取订单信息
     */
    public static final String ORDER_SETTLE = "orderSettle/settle";
    /**
     * 创建订单
     */
    public static final String CREAT_ORDER = "orderSettle/create";
    /**
     * 获取微信支付的信息
     */
    public static final String GET_PAY_INFO = "wechat/unifiedOrder";
    /**
     * 获取金服的支付信息
     */
    public static final String GET_JinFu_PAY_INFO = "ohepay";
    /**
     * 推荐商品
     */
    public static final String RECOMMEND_PRODUCT = "recommendProduct";
    /**
     * 地址列表
     */
    public static final String GET_ADDRESS_LIST = "address/list";

    /**
     * 地址添加
     */
    public static final String ADD_ADDRESS = "address/add";

    /**
     * 地址修改
     */
    public static final String UPDATE_ADDRESS = "address/update";
    /**
     * 地址删除
     */
    public static final String DELETE_ADDRESS = "address/delete";
    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = "user/detail";

    /**
     * 获取用户个人中心信息
     */
    public static final String GET_USER_MAIN = "user/main";

    /**
     * 上传用户头像
     */
    public static final String UPLOAD_USER_ICON = "headImg/upload";

    /**
     * 更新用户信息
     */
    public static final String UPDATE_USER_INFO = "user/update";
    /**
     * 获取版本号
     */
    public static final String APP_VERSION = "appVersion";
    /**
     * 下方tab数据
     */
    public static final String BOTTOM_BAR = "bottomBar";
    /**
     * 反馈页面信息
     */
    public static final String GET_FEED_BACK = "user/getFeedback";
    /**
     * 反馈页面上传
     */
    public static final String PUT_FEED_BACK = "user/addFeedback";
}
