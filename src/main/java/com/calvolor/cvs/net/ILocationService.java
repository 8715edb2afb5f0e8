package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.LocationBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取附近门店Service
 */
public interface ILocationService {


    /**
     * 用户地址列表获取所有收货地址
     */
    @POST("address/position")
    Observable<BaseResult<LocationBean>> getAllAddress();

    /**
     * 根据门店名称查询门店
     */
    @FormUrlEncoded
    @POST("shop/page")
    Observable<BaseResult<List<ShopCartNearShopBean>>> getNearShop(@Field("shopName") String shopName, @Field("currentPage") String currentPage, @Field("pageSize") String pageSize, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("vendorId") String vendorId);
}
