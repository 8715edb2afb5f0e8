/*
 * Fetches the card order list for the stored-value card contract by passing ApiService and a
 * callback to ModelHelper.create.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.CardOrderListBean;
import com.calvolor.cvs.contract.StoredValueCardContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ApiService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class StoredValueCardModel implements StoredValueCardContract.Model{
    @Override
    public Observable<List<CardOrderListBean>> getCardList() {
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, List<CardOrderListBean>>() {
            @Override
            public Observable<BaseResult<List<CardOrderListBean>>> onRestService(ApiService apiService) {
                // The endpoint emits BaseResult-wrapped data, while the Observable this method
                // returns is typed to the list itself.
                return apiService.getCardOrrderList();
            }
        });
    }
}
