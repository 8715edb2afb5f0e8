/*
 * Runs three independent card recharge requests through CardRechargeModel: load card details for a
 * product type and product, calculate a price from a product JSON string, and create an order from
 * a field map. Each request passes the response bean on success to its own view callback. On
 * failure it runs OHObserver's default handling and then a view failure callback. No state is kept
 * between calls.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.CalculationCardBean;
import com.calvolor.cvs.bean.CardCreateOrderBean;
import com.calvolor.cvs.bean.RechargeCardDetailBean;
import com.calvolor.cvs.contract.CardRechargeContract;
import com.calvolor.cvs.model.CardRechargeModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.Map;

public class CardRechargePresenter extends CardRechargeContract.Presenter {
    public CardRechargePresenter(CardRechargeContract.View view) {
        super(view);
    }

    @Override
    public CardRechargeContract.Model initModel() {
        return new CardRechargeModel();
    }

    @Override
    public void getCardInfo(String proTypeCode,String productCode) {
        getModel().getCardInfo(proTypeCode,productCode)
                .subscribe(new OHObserver<RechargeCardDetailBean>() {
                    @Override
                    public void onResultNext(RechargeCardDetailBean rechargeCardDetailBean) {
                        getView().showCardInfo(rechargeCardDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onLoadFailed();
                    }
                });
    }

    @Override
    public void getCardPrice(String productJson) {
        getModel().getCardPrice(productJson)
                .subscribe(new OHObserver<CalculationCardBean>() {
                    @Override
                    public void onResultNext(CalculationCardBean calculationCardBean) {
                        getView().showCardPrice(calculationCardBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onCalculateFiled();
                    }
                });
    }

    @Override
    public void createOrder(Map<String, String> map) {
        getModel().createOrder(map)
                .subscribe(new OHObserver<CardCreateOrderBean>() {
                    @Override
                    public void onResultNext(CardCreateOrderBean cardCreateOrderBean) {
                        getView().createOrderSucess(cardCreateOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onLoadFailed();
                    }
                });
    }

}
