package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.DetailBean;
import com.calvolor.cvs.bean.DetailRecommendBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 详情页Service
 */
public interface IDetailService {

    /**
     * 获取商品详情
     */
    @FormUrlEncoded
    @POST("getProductDetail")
    Observable<BaseResult<DetailBean>> getCode(@Field("productId") String code);

    /**
     * 获取推荐商品列表
     */
    @FormUrlEncoded
    @POST("recommendProduct")
    Observable<BaseResult<List<DetailRecommendBean>>> getRecommendList(@Field("productId") String code);
}
