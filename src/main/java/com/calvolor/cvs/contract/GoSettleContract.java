/*
 * Declares MVP roles for checkout. Either getSettleInfo overload yields a SettleInfoBean that
 * showSettleInfo takes. creatOrder turns a String map into an OrderSuccessBean, which
 * goPayActivity takes.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.SettleInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface GoSettleContract {
    interface View extends BaseView {
        void showSettleInfo(SettleInfoBean bean);
        void goPayActivity(OrderSuccessBean orderSuccessBean);
    }

    interface Model extends BaseModel {
        Observable<SettleInfoBean> getSettleInfo(String shopSn, String addressSn, String productSns, String pay);

        /**
         * The overloads differ only in count (four versus seven Strings), so swapping two
         * arguments still compiles; keep the order shopSn, addressSn, productSns, then activeId,
         * rePositionState, shopTypeName, shopName.
         */
        Observable<SettleInfoBean> getSettleInfo(String shopSn, String addressSn, String productSns, String activeId, String rePositionState, String shopTypeName, String shopName);

        Observable<OrderSuccessBean> creatOrder(Map<String, String> map);
    }

    abstract class Presenter extends BasePresenter<GoSettleContract.View, GoSettleContract.Model> {
        public Presenter(GoSettleContract.View mView) {
            super(mView);
        }

        public abstract void getSettleInfo(String shopSn, String addressSn, String productSns, String pay);

        public abstract void getSettleInfo(String shopSn, String addressSn, String productSns, String activeId, String rePositionState, String shopTypeName, String shopName);

        public abstract void creatOrder(Map<String, String> map);
    }
}
