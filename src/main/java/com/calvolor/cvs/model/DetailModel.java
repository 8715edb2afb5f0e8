/*
 * Loads a product's detail and its recommendation list through IDetailService, each wrapped by
 * ModelHelper so that results arrive on the main thread. getDetail and refreshCartNum send the
 * same request and differ only in which contract method the caller uses.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.DetailBean;
import com.calvolor.cvs.bean.DetailRecommendBean;
import com.calvolor.cvs.contract.DetailContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IDetailService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class DetailModel implements DetailContract.Model {
    @Override
    public Observable<DetailBean> getDetail(String productId) {
        // Fetches the detail through the service's getCode method, keyed by productId.
        return ModelHelper.create(IDetailService.class, new APIManager.onConvert<IDetailService, DetailBean>() {
            @Override
            public Observable<BaseResult<DetailBean>> onRestService(IDetailService iDetailService) {
                return iDetailService.getCode(productId);
            }
        });
    }

    @Override
    public Observable<DetailBean> refreshCartNum(String productId) {
        // Issues the same getCode request as getDetail and emits the full DetailBean rather than a
        // separate count.
        return ModelHelper.create(IDetailService.class, new APIManager.onConvert<IDetailService, DetailBean>() {
            @Override
            public Observable<BaseResult<DetailBean>> onRestService(IDetailService iDetailService) {
                return iDetailService.getCode(productId);
            }
        });
    }

    @Override
    public Observable<List<DetailRecommendBean>> getRecommendList(String productId) {
        // The same productId keys the recommendation request, and the whole list is emitted as one
        // item.
        return ModelHelper.create(IDetailService.class, new APIManager.onConvert<IDetailService, List<DetailRecommendBean>>() {
            @Override
            public Observable<BaseResult<List<DetailRecommendBean>>> onRestService(IDetailService iDetailService) {
                return iDetailService.getRecommendList(productId);
            }
        });
    }
}
