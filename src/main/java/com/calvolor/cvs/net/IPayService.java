package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.JinFuPayInfo;
import com.calvolor.cvs.bean.PayInfo;
import com.calvolor.cvs.bean.PayStatusBean;
import com.calvolor.cvs.bean.PayWayBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 支付相关
 */
public interface IPayService {
    /**
     * 获取支付平台
     *
     * @param orderNum
     * @param orderSn
     * @return
     */
    @FormUrlEncoded
    @POST("getPayPlatform")
    Observable<BaseResult<PayWayBean>> getPayPlatform(
            @Field("orderSn") String orderNum,
            @Field("orderFrom") String orderSn
    );

    /**
     * 获取微信或支付宝支付信息
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("wechat/unifiedOrder")
    Observable<BaseResult<PayInfo>> getPayInfo(@FieldMap Map<String, String> param);

    /**
     * 获取金服支付信息
     *
     * @param orderNum
     * @return
     */
    @FormUrlEncoded
    @POST("ohepay")
    Observable<BaseResult<JinFuPayInfo>> getJinfuPayInfo(@Field("orderSn") String orderNum);

    /**
     * 获取支付结果
     *
     * @param orderNum
     * @param orderSn
     * @return
     */
    @FormUrlEncoded
    @POST("getPayStatus")
    Observable<BaseResult<PayStatusBean>> getPayStatus(
            @Field("orderSn") String orderNum,
            @Field("orderFrom") String orderSn
    );
}
