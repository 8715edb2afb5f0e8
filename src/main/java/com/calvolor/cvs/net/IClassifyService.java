package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.ClassifyBean;
import com.calvolor.cvs.bean.GoodsListBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 分类页Service
 */
public interface IClassifyService {

    /**
     * 获取分类一级菜单
     */
    @POST("listCategoryByShopSn")
    Observable<BaseResult<List<ClassifyBean>>> getClassify();

    /**
     * 获取分类商品列表
     */
    @FormUrlEncoded
    @POST("listProductByCategory")
    Observable<BaseResult<List<GoodsListBean>>> getGoodsList(@Field("proTypeCode") String code, @Field("isComboProduct") String type, @Field("currentPageNum") String page, @Field("pageCount") String row);

    /**
     * 获取卡类型列表
     */
    @FormUrlEncoded
    @POST("product/virtual/findProductListByCategory")
    Observable<BaseResult<List<GoodsListBean>>> getCardList(@Field("proTypeCode") String code, @Field("currentPageNum") String page, @Field("pageCount") String row);
}
