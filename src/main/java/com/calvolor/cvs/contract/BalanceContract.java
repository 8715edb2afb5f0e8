package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.BalanceBean;
import com.calvolor.cvs.bean.BalanceDetailBean;
import com.calvolor.cvs.bean.BalanceRechargeBean;
import com.calvolor.cvs.bean.RechargeBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Declares MVP roles for balance, top-up options, top-ups, dated balance history and card binding.
 * The View has just two callbacks, each tagged with an int type, so one screen routes every result
 * and error by that tag and must cast handlerView's Object to the bean that request yields.
 */
public interface BalanceContract {
    interface View extends BaseView {
        void handlerView(int type,Object object);

        void handlerError(int type,String message);
    }

    interface Model extends BaseModel {
        Observable<BalanceBean> getUserBalance();
        Observable<List<RechargeBean>> getRechargeList();
        Observable<BalanceRechargeBean> recharge(String rechargeFee);
        Observable<List<BalanceDetailBean>> getBalanceDetail(int page,String startDate,String endDate);
        Observable<Object> bindCard(String cardNo,String cardPsw);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View mView) {
            super(mView);
        }

        public abstract void getUserBalance(int type);
        public abstract void getRechargeList(int type);
        public abstract void recharge(int type, String rechargeFee);
        /**
         * Alone among the Presenter methods it takes no type tag, so an implementation must pick
         * the tag it reports to the View; page and the two date strings match the Model call.
         */
        public abstract void getBalanceDetail(int page,String startDate,String endDate);
        public abstract void bindCard(int type,String cardNo,String cardPsw);
    }
}
