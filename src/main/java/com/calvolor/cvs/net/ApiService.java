package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.CalculationCardBean;
import com.calvolor.cvs.bean.CardCreateOrderBean;
import com.calvolor.cvs.bean.CardOrderListBean;
import com.calvolor.cvs.bean.NearShopCityBean;
import com.calvolor.cvs.bean.RechargeCardDetailBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description: 服务卡类型
 */
public interface ApiService {

    /**
     * 获取电子卡详情
     */
    @FormUrlEncoded
    @POST("product/virtual/findProductDetail")
    Observable<BaseResult<RechargeCardDetailBean>> getProductDetail(@Field("proTypeCode") String proTypeCode,
                                                                    @Field("productId") String productId);

    /**
     * 计算商品价格
     */
    @FormUrlEncoded
    @POST("order/virtual/settle")
    Observable<BaseResult<CalculationCardBean>> getCardPrice(@Field("products") String products);

    /**
     * 创建电子卡订单
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("order/virtual/create")
    Observable<BaseResult<CardCreateOrderBean>> createCardOrder(@FieldMap Map<String, String> map);

    /**
     * 根据orderSn获取订单详情
     *
     * @param orderSn
     */
    @FormUrlEncoded
    @POST("recharge/card/orderDetail")
    Observable<BaseResult<CardOrderListBean>> getOrderDetail(@Field("orderSn") String orderSn);

    /**
     * 绑定账号
     *
     * @param cardCode
     * @param cardSecret
     */
    @FormUrlEncoded
    @POST("recharge/card/bind")
    Observable<BaseResult<Object>> bindAccount(@Field("cardCode") String cardCode, @Field("cardSecret") String cardSecret);

    /**
     * 获取充值卡订单列表
     */
    @POST("recharge/card/orderList")
    Observable<BaseResult<List<CardOrderListBean>>> getCardOrrderList();

    /**
     * 获取附近门店
     */
    @FormUrlEncoded
    @POST("shop/page")
    Observable<BaseResult<List<ShopCartNearShopBean>>> getNearShop(@Field("currentPage") String currentPage, @Field("pageSize") String pageSize,
                                                                   @Field("latitude") String latitude, @Field("longitude") String longitude,
                                                                   @Field("vendorId") String vendorId);

    /**
     * 根据门店名称查询门店
     *
     * @param shopName
     */
    @FormUrlEncoded
    @POST("findShopByName")
    Observable<BaseResult<List<ShopCartNearShopBean>>> getNearShopByName(@Field("vendorId") String vendorId,
                                                                         @Field("latitude") String latitude,
                                                                         @Field("longitude") String longitude,
                                                                         @Field("shopName") String shopName);

    /**
     * 获取首页弹窗信息
     */
    @POST("indexAction")
    Observable<BaseResult<SplashBean>> getIndexAction();

    /**
     * 获取门店城市列表
     */
    @POST("shop/cityList")
    Observable<BaseResult<List<NearShopCityBean>>> getNearShopCity();
}
