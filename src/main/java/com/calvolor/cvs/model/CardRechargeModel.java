/*
 * Backs the card recharge flow with ApiService calls. It fetches a card product's details, prices
 * a products string, and creates a card order from a parameter map. Each method wraps exactly one
 * service call through ModelHelper, so results arrive on the main thread, and no state is kept
 * between calls.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.CalculationCardBean;
import com.calvolor.cvs.bean.CardCreateOrderBean;
import com.calvolor.cvs.bean.RechargeCardDetailBean;
import com.calvolor.cvs.contract.CardRechargeContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ApiService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class CardRechargeModel implements CardRechargeContract.Model {

    @Override
    public Observable<RechargeCardDetailBean> getCardInfo(String proTypeCode, String productId) {
        // Delegates to getProductDetail, passing the type code first and the product id second.
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, RechargeCardDetailBean>() {
            @Override
            public Observable<BaseResult<RechargeCardDetailBean>> onRestService(ApiService apiService) {
                return apiService.getProductDetail(proTypeCode, productId);
            }
        });
    }

    @Override
    public Observable<CalculationCardBean> getCardPrice(String products) {
        // products is a single String sent as is; any packing of several products into it is done
        // by the caller.
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, CalculationCardBean>() {
            @Override
            public Observable<BaseResult<CalculationCardBean>> onRestService(ApiService apiService) {
                return apiService.getCardPrice(products);
            }
        });
    }

    @Override
    public Observable<CardCreateOrderBean> createOrder(Map<String,String> map) {
        // The map is passed straight to createCardOrder with no keys added or checked here.
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, CardCreateOrderBean>() {
            @Override
            public Observable<BaseResult<CardCreateOrderBean>> onRestService(ApiService apiService) {
                return apiService.createCardOrder(map);
            }
        });
    }

}
