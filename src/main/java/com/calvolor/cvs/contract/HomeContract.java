/*
 * Declares MVP roles for the home screen: home modules, shop lookup by coordinates and city,
 * nearby-shop paging, adding and removing products by id, and member code, balance and
 * growth-score queries. Each Model call returns an Observable, and the matching Presenter method
 * takes the same arguments. The one exception is addProduct, which also carries an Android view.
 */
package com.calvolor.cvs.contract;

import android.content.Context;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.NearShopBean;
import com.calvolor.cvs.bean.OutOfShopBean;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
    /**
     * 构建View 所要执行的接口
     */
    interface View extends BaseView {
        void refreshComplete(long delay);

        void showHomeInfo(List<HomeBean> homeBeans);

        /***请求营房门店信息
         *
         * @param nearShopBean 营房门店信息
         */
        void showAddressInfo(NearShopBean nearShopBean);

        /**
         * The interface is itself named View, so the Android widget type must be written out in
         * full here and in Presenter.addProduct.
         */
        void addShopCarSuccess(android.view.View view);

        void showOutOfNearShop(List<OutOfShopBean> outOfNearShopList);

        void getMemberCodeSuccess(Object obj);

        void getMemberBalanceSuccess(MemberBalanceBean bean);

        void getMemberValueSuccess(GrowthScoreValue growthScoreValue);
    }

    /***构建 Model 的接口
     *
     */
    interface Model extends BaseModel {
        Observable<List<HomeBean>> getHomeInfo();

        Observable<NearShopBean> getNearShop(String longitude, String latitude, String city, Context context);

        /**
         * Same parameters and result type as getNearShop; showAddressInfo is the only View
         * callback that takes a NearShopBean.
         */
        Observable<NearShopBean> getNearShopInfo(String longitude, String latitude, String city, Context context);

        Observable<Object> addProduct(String productId);

        Observable<Object> subProduct(String productId);

        /**
         * Coordinates are Strings in longitude-then-latitude order; mineShopSn is passed alongside
         * pageNum and pageSize.
         */
        Observable<List<OutOfShopBean>> getOutOfNearShop(String longitude, String latitude, String city, String mineShopSn, int pageNum, int pageSize);

        Observable<Object> getMemberCode();

        Observable<MemberBalanceBean> getMemberBalance();

        Observable<GrowthScoreValue> getMemberValue(String memberId);
    }


    /***    构建Presenter　的逻辑
     *
     */
    abstract class Presenter extends BasePresenter<HomeContract.View, HomeContract.Model> {
        public Presenter(HomeContract.View mView) {
            super(mView);
        }

        public abstract void getHomeInfo();

        /**
         * The Model's addProduct takes only the id, so the view is not part of the request; its
         * type matches the parameter of View.addShopCarSuccess.
         */
        public abstract void addProduct(String productId, android.view.View view);

        public abstract void subProduct(String productId);

        public abstract void getNearShop(String longitude, String latitude, String city, Context context);

        public abstract void getNearShopInfo(String longitude, String latitude, String city, Context context);

        public abstract void getOutOfNearShop(String longitude, String latitude, String city, String mineShopSn, int pageNum, int pageSize);

        public abstract void getMemberCode();

        public abstract void getMemberBalance();

        public abstract void getMemberValue(String memberId);
    }
}
