/*
 * Provides balance operations through BalanceService: binding a card, listing recharge options,
 * reading the purchase or recharge history, reading the current balance and starting a recharge.
 * Each method builds an anonymous onConvert that calls one service method and passes it to
 * ModelHelper, so the returned Observable runs on io threads and emits on the main thread.
 * getBalanceDetail is the only method that chooses between two requests, based on an int tag.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.BalanceBean;
import com.calvolor.cvs.bean.BalanceDetailBean;
import com.calvolor.cvs.bean.BalanceRechargeBean;
import com.calvolor.cvs.bean.RechargeBean;
import com.calvolor.cvs.contract.BalanceContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.BalanceService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class BalanceModel implements BalanceContract.Model {

    @Override
    public Observable<Object> bindCard(String cardCode, String cardSecret) {
        // The result type is Object, so callers get an untyped payload; both card values reach the
        // service exactly as given.
        return ModelHelper.create(BalanceService.class, new APIManager.onConvert<BalanceService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(BalanceService apiService) {
                return apiService.bindCard(cardCode, cardSecret);
            }
        });
    }

    @Override
    public Observable<List<RechargeBean>> getRechargeList() {
        // Takes no arguments, and the full RechargeBean list is emitted as one item.
        return ModelHelper.create(BalanceService.class, new APIManager.onConvert<BalanceService, List<RechargeBean>>() {
            @Override
            public Observable<BaseResult<List<RechargeBean>>> onRestService(BalanceService apiService) {
                return apiService.getRechargeList();
            }
        });
    }

    @Override
    public Observable<List<BalanceDetailBean>> getBalanceDetail(int tag, String page, String count) {
        // Starts as null, so any tag other than 0 or 1 falls through the empty default and the
        // method returns null instead of an Observable.
        Observable<List<BalanceDetailBean>> observable = null;

        // Tag 0 selects the purchase log and tag 1 the recharge log, and both receive the same
        // page and count strings; for example, tag 1 with page "2" and count "10" calls
        // getRechargeLog("2", "10").
        switch (tag) {
            case 0:
                observable = ModelHelper.create(BalanceService.class, new APIManager.onConvert<BalanceService, List<BalanceDetailBean>>() {
                    @Override
                    public Observable<BaseResult<List<BalanceDetailBean>>> onRestService(BalanceService apiService) {
                        return apiService.getPurchaseLog(page, count);
                    }
                });
                break;
            case 1:
                observable = ModelHelper.create(BalanceService.class, new APIManager.onConvert<BalanceService, List<BalanceDetailBean>>() {
                    @Override
                    public Observable<BaseResult<List<BalanceDetailBean>>> onRestService(BalanceService apiService) {
                        return apiService.getRechargeLog(page, count);
                    }
                });
                break;
            default:
        }

        return observable;
    }

    @Override
    public Observable<BalanceBean> getUserBalance() {
        // No parameters; the balance is emitted as a single BalanceBean.
        return ModelHelper.create(BalanceService.class, new APIManager.onConvert<BalanceService, BalanceBean>() {
            @Override
            public Observable<BaseResult<BalanceBean>> onRestService(BalanceService apiService) {
                return apiService.getUserBalance();
            }
        });
    }

    @Override
    public Observable<BalanceRechargeBean> recharge(String productId) {
        // productId is passed unchanged, and the BalanceRechargeBean item is the unwrapped service
        // result for that product.
        return ModelHelper.create(BalanceService.class, new APIManager.onConvert<BalanceService, BalanceRechargeBean>() {
            @Override
            public Observable<BaseResult<BalanceRechargeBean>> onRestService(BalanceService apiService) {
                return apiService.recharge(productId);
            }
        });
    }
}
