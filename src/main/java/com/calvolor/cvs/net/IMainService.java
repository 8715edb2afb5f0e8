package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.BottomBarBean;
import com.calvolor.cvs.bean.ShopCartNumBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

/**
 * mainService
 */
public interface IMainService {

    /**
     * 获取主页底部导航栏信息
     */
    @POST("bottomBar")
    Observable<BaseResult<List<BottomBarBean>>> getBottomBarInfo();

    /**
     * 获取购物车数量
     */
    @POST("cart/productNum")
    Observable<BaseResult<ShopCartNumBean>> getShopCartNum();
}
