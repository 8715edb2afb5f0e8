package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.bean.NearShopBean;
import com.calvolor.cvs.bean.OutOfShopBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 首页Service
 */
public interface IHomeService {

    /**
     * 获取首页附近门店
     */
    @FormUrlEncoded
    @POST("nearShop")
    Observable<BaseResult<NearShopBean>> getNearShopInfo(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("addressName") String addressName);

    /**
     * 获取首页信息
     */
    @POST("indexFloor")
    Observable<BaseResult<List<HomeBean>>> getHomeInfo();

    /**
     * 获取外部店铺
     */
    @FormUrlEncoded
    @POST("shop/page")
    Observable<BaseResult<List<OutOfShopBean>>> getOutOfNearShop(@Field("shopName") String shopName, @Field("vendorId") String vendorId, @Field("latitude") String latitude,
                                                                 @Field("longitude") String longitude, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);
}
