/*
 * Declares the checkout requests: two forms of the settle call, which differ only in which form
 * fields they send to orderSettle/settle, and order creation from a caller-built field map.
 */
package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.SettleInfoBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 去结算Service
 */
public interface IGoSettleService {
    /**
     * 获取结算信息
     */
    @FormUrlEncoded
    @POST("orderSettle/settle")
    Observable<BaseResult<SettleInfoBean>> getSettleInfo(@Field("deliveryType") String deliveryType, @Field("cartId") String cartId, @Field("addressId") String addressId, @Field("isUseScore") String isUseScore);


    /**
     * Overload of getSettleInfo on the same path. Retrofit sends fields by their annotation names,
     * so couponIds goes as couponId, and a null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("orderSettle/settle")
    Observable<BaseResult<SettleInfoBean>> getSettleInfo(@Field("cartId") String cartId, @Field("addressId") String addressId, @Field("deliveryTime") String deliveryTime
            , @Field("deliveryType") String deliveryType, @Field("couponId") String couponIds, @Field("isUseBalance") String isUseBalance
            , @Field("isUseScore") String isUseScore);

    //创建订单
    @FormUrlEncoded
    @POST("orderSettle/create")
    Observable<BaseResult<OrderSuccessBean>> creatOrder(@FieldMap Map<String, String> map);
}
