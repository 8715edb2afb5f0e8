/*
 * Wraps four payment requests on IPayService: payment platforms and payment status for an order,
 * payment info from a caller-supplied map, and JinFu payment info for an order. In each,
 * onRestService forwards the captured arguments unchanged, and ModelHelper.create returns the
 * Observable of the payload type. Nothing is stored between calls.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.JinFuPayInfo;
import com.calvolor.cvs.bean.PayInfo;
import com.calvolor.cvs.bean.PayStatusBean;
import com.calvolor.cvs.bean.PayWayBean;
import com.calvolor.cvs.contract.PayContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IPayService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class PayModel implements PayContract.Model {

    /**
     * orderSn and orderFrom travel as plain strings with no validation. An empty or null value
     * reaches the service as given.
     */
    @Override
    public Observable<PayWayBean> getPayPlatform(final String orderSn, final String orderFrom) {
        return ModelHelper.create(IPayService.class, new APIManager.onConvert<IPayService, PayWayBean>() {

            @Override
            public Observable<BaseResult<PayWayBean>> onRestService(IPayService iPayService) {
                return iPayService.getPayPlatform(orderSn, orderFrom);
            }
        });
    }

    /**
     * Takes the same two arguments as getPayPlatform. Callers can therefore query the status with
     * the pair they used to load the platforms.
     */
    @Override
    public Observable<PayStatusBean> getPayStatus(final String orderSn, final String orderFrom) {
        return ModelHelper.create(IPayService.class, new APIManager.onConvert<IPayService, PayStatusBean>() {

            @Override
            public Observable<BaseResult<PayStatusBean>> onRestService(IPayService iPayService) {
                return iPayService.getPayStatus(orderSn, orderFrom);
            }
        });
    }

    /**
     * The map's keys and values are exactly what getPayInfo sends; this method adds and checks
     * none.
     */
    @Override
    public Observable<PayInfo> getPayInfo(final Map<String, String> map) {
        return ModelHelper.create(IPayService.class, new APIManager.onConvert<IPayService, PayInfo>() {

            @Override
            public Observable<BaseResult<PayInfo>> onRestService(IPayService iPayService) {
                return iPayService.getPayInfo(map);
            }
        });
    }

    /**
     * Takes only orderSn, unlike the other order calls here, which also pass orderFrom.
     */
    @Override
    public Observable<JinFuPayInfo> getJinFuPayInfo(final String orderSn) {
        return ModelHelper.create(IPayService.class, new APIManager.onConvert<IPayService, JinFuPayInfo>() {

            @Override
            public Observable<BaseResult<JinFuPayInfo>> onRestService(IPayService iPayService) {
                return iPayService.getJinfuPayInfo(orderSn);
            }
        });
    }
}
