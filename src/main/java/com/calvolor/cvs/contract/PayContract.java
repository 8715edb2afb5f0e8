/*
 * Payment roles: fetching payment options for an order, getting payment info from a string map,
 * and querying status from a given URL and content string. The View gets the options, a status
 * bean on success, or a bare failure call.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.JinFuPayInfo;
import com.calvolor.cvs.bean.PayInfo;
import com.calvolor.cvs.bean.PayStatusBean;
import com.calvolor.cvs.bean.PayWayBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 支付相关契约
 */
public interface PayContract {
    interface Model extends BaseModel {
        Observable<PayWayBean> getPayPlatform(String orderId, String payType);

        /**
         * The map's keys are not fixed by the type, so the caller and the implementation must
         * agree on them.
         */
        Observable<PayInfo> getPayInfo(Map<String, String> map);

        Observable<PayStatusBean> getPayStatus(String url, String content);

        Observable<JinFuPayInfo> getJinFuPayInfo(String orderId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getPayPlatform(String orderId, String payType);

        public abstract void getPayInfo(Map<String, String> map);

        public abstract void getPayStatus(String url, String content);

        /**
         * Takes tranSerial here while the Model method takes orderId; what gets passed is decided
         * by the Presenter implementation.
         */
        public abstract void getJinFuPayInfo(String tranSerial);

    }

    interface View extends BaseView {
        void showPayPlatform(PayWayBean payWayBean);

        void paySuccess(PayStatusBean payStatusBean);

        void payFalied();
    }
}
