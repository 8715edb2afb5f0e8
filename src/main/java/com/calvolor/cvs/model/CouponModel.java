/*
 * Reads coupon lists, binds coupons to an order and fetches invalid coupons through
 * ICouponService, with each request wrapped by ModelHelper so that results arrive on the main
 * thread. The coupon list methods return a CouponBean page, while getInvalidCoupon returns that
 * bean's inner DatasBean items directly.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.CouponBean;
import com.calvolor.cvs.bean.CouponBindBean;
import com.calvolor.cvs.contract.CouponContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ICouponService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class CouponModel implements CouponContract.Model {

    @Override
    public Observable<CouponBean> getUpCoupon(String platform, int isUsed, int scene, String channelNo, int currentPageNum, int pageCount) {
        // Passes all six paging and filter arguments to getCouponList in the same order they are
        // received.
        return ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService, CouponBean>() {
            @Override
            public Observable<BaseResult<CouponBean>> onRestService(ICouponService iCouponService) {
                return iCouponService.getCouponList(platform,isUsed,scene,channelNo,currentPageNum,pageCount);
            }
        });
    }

    @Override
    public Observable<CouponBean> getDownCoupon(String platform, int isUsed, int scene, String channelNo, int currentPageNum, int pageCount) {
        // Makes exactly the same getCouponList call as getUpCoupon, so any difference between the
        // two lists comes only from the arguments the caller passes.
        return ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService, CouponBean>() {
            @Override
            public Observable<BaseResult<CouponBean>> onRestService(ICouponService iCouponService) {
                return iCouponService.getCouponList(platform,isUsed,scene,channelNo,currentPageNum,pageCount);
            }
        });
    }

    @Override
    public Observable<CouponBindBean> bindCoupon(String orderSn) {
        // The order number is sent as is, and the result is emitted as a CouponBindBean.
        return ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService, CouponBindBean>() {
            @Override
            public Observable<BaseResult<CouponBindBean>> onRestService(ICouponService iCouponService) {
                return iCouponService.bindCoupon(orderSn);
            }
        });
    }

    @Override
    public Observable<List<CouponBean.DatasBean>> getInvalidCoupon() {
        // Returns the DatasBean list itself rather than a CouponBean wrapper, and takes no paging
        // arguments.
        return ModelHelper.create(ICouponService.class, new APIManager.onConvert<ICouponService, List<CouponBean.DatasBean>>() {
            @Override
            public Observable<BaseResult<List<CouponBean.DatasBean>>> onRestService(ICouponService iCouponService) {
                return iCouponService.getInvalidCoupon();
            }
        });
    }

}
