/*
 * Declares the coupon requests: binding a code, paging the full coupon list, fetching coupons
 * usable for an order and fetching invalid ones.
 */
package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.CouponBean;
import com.calvolor.cvs.bean.CouponBindBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 优惠券相关
 */
public interface ICouponService {


    /**
     * The code is the one form field this call declares, and the reply is typed as CouponBindBean.
     */
    @FormUrlEncoded
    @POST("coupon/bindCouponCode")
    Observable<BaseResult<CouponBindBean>> bindCoupon(@Field("couponCode") String code);


    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("coupon/getCouponList")
    Observable<BaseResult<CouponBean>> getCouponList(@Field("platform") String platform, @Field("isUsed") int isUsed, @Field("scene") int scene, @Field("channelNo") String channelNo, @Field("currentPageNum") int pageNum, @Field("pageCount") int pageCount);

    /**
     * Unlike getCouponList, which returns one CouponBean, this returns a bare list of
     * CouponBean.DatasBean items, with freight and availableStatus sent as form fields.
     */
    @FormUrlEncoded
    @POST("coupon/getAvailableCouponList")
    Observable<BaseResult<List<CouponBean.DatasBean>>> useCoupon(@Field("freight") String freight, @Field("availableStatus") int availableStatus);


    /**
     * 无效或者过期优惠券
     */
    @POST("coupon/getInvalidCoupons")
    Observable<BaseResult<List<CouponBean.DatasBean>>> getInvalidCoupon();
}
