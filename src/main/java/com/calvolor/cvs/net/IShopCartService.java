/*
 * Declares the Retrofit calls for the delivery cart: reading it, adding or subtracting a product
 * by id, selecting or deleting products, and resolving an address from coordinates. Each call
 * returns an RxJava Observable of BaseResult, and most replies are typed as Object, so no bean is
 * bound for them. shareCount is the only GET. It uses an absolute URL, which Retrofit uses in
 * place of the base URL, and sends its two values as query parameters.
 */
package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * addProduct and subProduct send only productId with no quantity, unlike the IScanService methods,
 * which send productNum. getNearAddr takes longitude before latitude, and cartAddressInfo takes
 * the address id first. chooseProduct and deleteProduct each take a single string of product ids,
 * and deleteProduct's comment gives commas as the separator, for example "a,b".
 */
public interface IShopCartService {
    /**
     * 获取购物车信息
     *
     * @return
     */
    @POST("cart/info")
    Observable<BaseResult<ShopCartListBean>> getShopCartList();

    /**
     * 加入购物车
     *
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST("cart/addProduct")
    Observable<BaseResult<Object>> addProduct(@Field("productId") String uuid);

    /**
     * 减少购物车
     *
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST("cart/subtractProduct")
    Observable<BaseResult<Object>> subProduct(@Field("productId") String uuid);

    /**
     * 获取最近地址
     *
     * @param lng
     * @param lat
     * @return
     */
    @FormUrlEncoded
    @POST("address/optimal")
    Observable<BaseResult<Object>> getNearAddr(
            @Field("longitude") String lng,
            @Field("latitude") String lat
    );

    /**
     * 获取当前地址
     *
     * @param addId 地址ID
     * @param longitude 经度
     * @param latitude 纬度
     * @return
     */
    @FormUrlEncoded
    @POST("cart/addressInfo")
    Observable<BaseResult<ShopAddressBean>> cartAddressInfo(@Field("addressId") String addId,
                                                            @Field("longitude") String longitude,
                                                            @Field("latitude") String latitude);

    /**
     * 全选、取消全选
     *
     * @param choose
     * @param prodId
     * @return
     */
    @FormUrlEncoded
    @POST("cart/chooseProduct")
    Observable<BaseResult<Object>> chooseProduct(
            @Field("chooseType") String choose,
            @Field("productIds") String prodId
    );

    /**
     * 移除购物车产品
     *
     * @param ids 多个以逗号分隔
     * @return
     */
    @FormUrlEncoded
    @POST("cart/deleteProduct")
    Observable<BaseResult<Object>> deleteProduct(@Field("productIds") String ids);
    /**
     * 分享成功获取积分Api
     */
    @GET("http://activityapi.example/act/constellation/collectShareTimes?")
    Observable<BaseResult<Object>> shareCount(@Query("userCode")String userCode,
                                @Query("vendorId")String vendorId);
}
