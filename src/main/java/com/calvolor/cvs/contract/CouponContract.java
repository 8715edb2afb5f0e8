/*
 * Declares MVP roles for the user's coupons. There are two paged, sorted lists fetched with
 * identical parameters (getUpCoupon and getDownCoupon), an unpaged list of invalid coupons, and
 * binding by a coupon string. The Model returns each of these as an Observable.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.CouponBean;
import com.calvolor.cvs.bean.CouponBindBean;

import io.reactivex.Observable;

import java.util.List;

public interface CouponContract {
    /**
     * 我的优惠券
     */
    interface View extends BaseView {
        void getUpCoupon(CouponBean couponBean);
        void getDownCoupon(CouponBean couponBean);
        void getInvalidCoupon(List<CouponBean.DatasBean> couponBean);
        void bindCoupon(CouponBindBean couponBindBean);
        void refreshComplete(long delay);

        void orderFail();
    }

    interface Model extends BaseModel {
        /**
         * pageNum and pageSize pick the page, sortOrder is a String, and isOrder and sort are
         * ints; getDownCoupon takes them in the same order, so swapped ints still compile.
         */
        Observable<CouponBean> getUpCoupon(String shopSn, int pageNum,int pageSize,String sortOrder,int isOrder,int sort) ;
        Observable<CouponBean> getDownCoupon(String shopSn, int pageNum,int pageSize,String sortOrder,int isOrder,int sort) ;
        Observable<List<CouponBean.DatasBean>> getInvalidCoupon() ;
        Observable<CouponBindBean> bindCoupon(String coupon);
    }

    abstract class Presenter extends BasePresenter<CouponContract.View, CouponContract.Model> {
        public Presenter(CouponContract.View mView) {
            super(mView);
        }

        /**
         * final on a parameter is not part of a Java method signature, so implementations may drop
         * it; it only blocks reassignment inside a body that declares it.
         */
        public abstract void getUpCoupon(String shopSn, final int pageNum,int pageSize,String sortOrder,int isOrder,int sort);
        public abstract void getDownCoupon(String shopSn, final int pageNum,int pageSize,String sortOrder,int isOrder,int sort);

        public abstract void bindCoupon(String coupon) ;

        public abstract void getInvalidCoupon();
    }


}
