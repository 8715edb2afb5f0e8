/*
 * Fetches a card order's detail by order number and binds a card to the account, each as one
 * ApiService call that ModelHelper wraps into a main-thread Observable.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.CardOrderListBean;
import com.calvolor.cvs.contract.CardOrderDetailContact;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ApiService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class CardOrderDetailModel implements CardOrderDetailContact.Model {

    @Override
    public Observable<CardOrderListBean> getOrderDetail(String orderSn) {
        // The order number is sent as given, and one CardOrderListBean is emitted for that order.
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, CardOrderListBean>() {
            @Override
            public Observable<BaseResult<CardOrderListBean>> onRestService(ApiService apiService) {
                return apiService.getOrderDetail(orderSn);
            }
        });
    }

    @Override
    public Observable<Object> bindAccount(String cardCode, String cardSecret) {
        // Uses ApiService.bindAccount, while BalanceModel.bindCard, which takes the same two card
        // arguments, goes through BalanceService instead.
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(ApiService apiService) {
                return apiService.bindAccount(cardCode, cardSecret);
            }
        });
    }
}
