/*
 * Declares MVP roles for recharging with a card. The Model looks up a card by number and password,
 * prices an amount given as a String, and creates an order from a String map, each as an
 * Observable. The View gets one callback per result, plus separate failure callbacks for loading
 * (onLoadFailed) and pricing (onCalculateFiled).
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.CalculationCardBean;
import com.calvolor.cvs.bean.CardCreateOrderBean;
import com.calvolor.cvs.bean.RechargeCardDetailBean;

import io.reactivex.Observable;

import java.util.Map;

public interface CardRechargeContract {
    interface View extends BaseView {
        void onLoadFailed();

        void onCalculateFiled();

        void showCardInfo(RechargeCardDetailBean cardInfoBean);

        void showCardPrice(CalculationCardBean calculationCardBean);

        void createOrderSucess(CardCreateOrderBean cardCreateOrderBean);
    }

    interface Model extends BaseModel {
        Observable<RechargeCardDetailBean> getCardInfo(String cardNo, String cardPws);

        Observable<CalculationCardBean> getCardPrice(String priceFromServer);

        Observable<CardCreateOrderBean> createOrder(Map<String, String> params);
    }

    abstract class Presenter extends BasePresenter<CardRechargeContract.View, CardRechargeContract.Model> {
        public Presenter(CardRechargeContract.View mView) {
            super(mView);
        }

        public abstract void getCardInfo(String cardNo, String cardPws);

        public abstract void getCardPrice(String priceFromServer);

        /**
         * The map is handed on as the Model's params; nothing in the type fixes which keys an
         * order needs.
         */
        public abstract void createOrder(Map<String,String> figure);

    }
}
