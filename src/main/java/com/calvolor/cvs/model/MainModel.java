/*
 * Feeds the main screen three requests. The cart badge count and the bottom bar entries come from
 * IMainService, and the index action comes from ApiService. Each is a stateless ModelHelper.create
 * call with an anonymous onConvert callback.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.BottomBarBean;
import com.calvolor.cvs.bean.ShopCartNumBean;
import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.cvs.contract.MainContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ApiService;
import com.calvolor.cvs.net.IMainService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class MainModel implements MainContract.Model {

    /**
     * ==
     * 购物车商品数量角标接口
     * ==
     */
    @Override
    public Observable<ShopCartNumBean> showCartNum() {
        // The contract name showCartNum maps to the service's getShopCartNum; no arguments are
        // sent.
        return ModelHelper.create(IMainService.class, new APIManager.onConvert<IMainService, ShopCartNumBean>() {
            @Override
            public Observable<BaseResult<ShopCartNumBean>> onRestService(IMainService iMainService) {
                return iMainService.getShopCartNum();
            }
        });
    }

    /**
     * Built from ApiService rather than IMainService, so this call goes through a different
     * service interface from the other two methods.
     */
    @Override
    public Observable<SplashBean> getIndexAction() {
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, SplashBean>() {
            @Override
            public Observable<BaseResult<SplashBean>> onRestService(ApiService iShopCartService) {
                return iShopCartService.getIndexAction();
            }
        });
    }

    /**
     * Returns the bottom bar entries as a list, in whatever order the response holds them.
     */
    @Override
    public Observable<List<BottomBarBean>> getBottomBarInfo() {
        return ModelHelper.create(IMainService.class, new APIManager.onConvert<IMainService, List<BottomBarBean>>() {

            @Override
            public Observable<BaseResult<List<BottomBarBean>>> onRestService(IMainService iMainService) {
                return iMainService.getBottomBarInfo();
            }
        });
    }
}
