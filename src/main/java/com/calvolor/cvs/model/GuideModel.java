/*
 * Gives the guide screen one call: addProduct wraps IShopCartService.addProduct in a
 * ModelHelper.create callback and returns the resulting Observable. It is typed Object because no
 * payload bean is read.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.contract.GuideContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IShopCartService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class GuideModel implements GuideContract.Model {

    /**
     * ==
     * 添加单商品接口
     * ==
     */
    @Override
    public Observable<Object> addProduct(final String productId) {
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IShopCartService currencyRestService) {
                // The product id is the only value sent; the parameter is final so the anonymous
                // callback can capture it.
                return currencyRestService.addProduct(productId);
            }
        });
    }

}
