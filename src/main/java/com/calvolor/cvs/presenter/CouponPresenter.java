/*
 * Fetches coupons through CouponModel and passes them to the coupon view: two paged lists queried
 * with identical parameters, binding a coupon by code, and a list of invalid coupons. Every
 * failure goes to the error view manager instead of OHObserver's default onError. The two paged
 * loads also capture their start time and pass it to refreshComplete on both success and failure
 * while a view is attached.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.CouponBean;
import com.calvolor.cvs.bean.CouponBindBean;
import com.calvolor.cvs.contract.CouponContract;
import com.calvolor.cvs.model.CouponModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class CouponPresenter extends CouponContract.Presenter {

    public CouponPresenter(CouponContract.View view) {
        super(view);
    }

    @Override
    public CouponContract.Model initModel() {
        return new CouponModel();
    }

    /**
     * All six filters pass unchanged to the model's getUpCoupon. The result arrives whole as one
     * CouponBean rather than a list and reaches the view's getUpCoupon callback before the refresh
     * ends.
     */
    @Override
    public void getUpCoupon(String platform , int isUsed , int scene , String channelNo ,
                            int currentPageNum , int pageCount) {
        final long currentTime = System.currentTimeMillis();
        getModel().getUpCoupon(platform, isUsed, scene, channelNo, currentPageNum, pageCount)
                .subscribe(new OHObserver<CouponBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getErrorViewManager().handleException(e);
                        if (getView() != null) getView().refreshComplete(currentTime);
                    }

                    @Override
                    public void onResultNext(CouponBean detailBean) {
                        if (getView() == null) return;
                        getView().getUpCoupon(detailBean);
                        getView().refreshComplete(currentTime);
                    }
                });
    }

    @Override
    public void getDownCoupon(String platform , int isUsed , int scene , String channelNo ,
                              int currentPageNum , int pageCount) {
        final long currentTime = System.currentTimeMillis();
        getModel().getDownCoupon(platform, isUsed, scene, channelNo, currentPageNum, pageCount)
                .subscribe(new OHObserver<CouponBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getErrorViewManager().handleException(e);
                        if (getView() != null) getView().refreshComplete(currentTime);
                    }

                    @Override
                    public void onResultNext(CouponBean detailBean) {
                        if (getView() == null) return;
                        getView().getDownCoupon(detailBean);
                        getView().refreshComplete(currentTime);
                    }
                });
    }

    @Override
    public void bindCoupon(String couponCode) {
        getModel().bindCoupon(couponCode)
                .subscribe(new OHObserver<CouponBindBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getErrorViewManager().handleException(e);
                    }

                    @Override
                    public void onResultNext(CouponBindBean detailBean) {
                        if (getView() == null) return;
                        getView().bindCoupon(detailBean);
                    }
                });
    }

    @Override
    public void getInvalidCoupon() {
        getModel().getInvalidCoupon()
                .subscribe(new OHObserver<List<CouponBean.DatasBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        getErrorViewManager().handleException(e);
                    }

                    @Override
                    public void onResultNext(List<CouponBean.DatasBean> object) {
                        if (getView() == null) return;
                        getView().getInvalidCoupon(object);
                    }
                });
    }
}
