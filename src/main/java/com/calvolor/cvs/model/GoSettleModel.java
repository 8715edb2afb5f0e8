/*
 * Gives the settlement screen its data calls. Each method hands IGoSettleService.class and an
 * anonymous APIManager.onConvert callback to ModelHelper.create. The callback's onRestService
 * passes the captured arguments to the matching service method. The callback yields
 * Observable<BaseResult<T>> and create returns Observable<T> for the same bean type. No state is
 * kept between calls.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.SettleInfoBean;
import com.calvolor.cvs.contract.GoSettleContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IGoSettleService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class GoSettleModel implements GoSettleContract.Model {
    /**
     * Short settlement query with four strings, forwarded in the same order with deliveryType
     * first.
     */
    @Override
    public Observable<SettleInfoBean> getSettleInfo(final String deliveryType, final String carID, final String addressId, final String isUseScore) {
        return ModelHelper.create(IGoSettleService.class, new APIManager.onConvert<IGoSettleService, SettleInfoBean>() {
            @Override
            public Observable<BaseResult<SettleInfoBean>> onRestService(IGoSettleService currencyRestService) {
                return currencyRestService.getSettleInfo(deliveryType, carID, addressId, isUseScore);
            }
        });
    }

    /**
     * Longer overload with seven strings. Both overloads take only Strings, so argument count
     * alone picks one at compile time: seven arguments always reach this version.
     */
    @Override public Observable<SettleInfoBean> getSettleInfo(final String carID, final String addressId, final String time, final String type,
            final String couponID, final String isUseBalance, final String isUseScore) {
        return ModelHelper.create(IGoSettleService.class, new APIManager.onConvert<IGoSettleService, SettleInfoBean>() {
            @Override
            public Observable<BaseResult<SettleInfoBean>> onRestService(IGoSettleService currencyRestService) {
                return currencyRestService.getSettleInfo(carID, addressId, time, type, couponID, isUseBalance, isUseScore);
            }
        });
    }

    /**
     * The map goes through untouched, so its keys and values are whatever the caller put in.
     * Nothing here adds or checks entries.
     */
    @Override
    public Observable<OrderSuccessBean> creatOrder(final Map<String, String> map) {
        return ModelHelper.create(IGoSettleService.class, new APIManager.onConvert<IGoSettleService, OrderSuccessBean>() {
            @Override
            public Observable<BaseResult<OrderSuccessBean>> onRestService(IGoSettleService currencyRestService) {
                return currencyRestService.creatOrder(map);
            }
        });
    }
}
