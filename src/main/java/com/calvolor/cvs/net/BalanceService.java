package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.BalanceBean;
import com.calvolor.cvs.bean.BalanceDetailBean;
import com.calvolor.cvs.bean.BalanceRechargeBean;
import com.calvolor.cvs.bean.RechargeBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 余额相关
 */
public interface BalanceService {


    /**
     * 获取用户余额
     */
    @POST("user/balance")
    Observable<BaseResult<BalanceBean>> getUserBalance();

    /**
     * 用户充值
     */
    @FormUrlEncoded
    @POST("recharge")
    Observable<BaseResult<BalanceRechargeBean>> recharge(@Field("productId") String categroyNo);

    /**
     * 获取充值金额列表
     */
    @POST("recharge/faceValueList")
    Observable<BaseResult<List<RechargeBean>>> getRechargeList();

    /**
     * 消费列表
     */
    @FormUrlEncoded
    @POST("user/balance/purchaseLog")
    Observable<BaseResult<List<BalanceDetailBean>>> getPurchaseLog(@Field("currentPageNum") String page, @Field("pageCount") String count);

    /**
     * 充值列表
     */
    @FormUrlEncoded
    @POST("user/balance/rechargeLog")
    Observable<BaseResult<List<BalanceDetailBean>>> getRechargeLog(@Field("currentPageNum") String page, @Field("pageCount") String count);

    /**
     * 绑定卡号
     */
    @FormUrlEncoded
    @POST("recharge/card/bind")
    Observable<BaseResult<Object>> bindCard(@Field("cardCode") String code, @Field("cardSecret") String secret);
}
