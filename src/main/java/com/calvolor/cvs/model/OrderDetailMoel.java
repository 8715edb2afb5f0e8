/*
 * Backs the order-detail screen with five order requests on IOrderService (detail, cancel,
 * confirm, buy again, delete) and four calls that start Android UI (payment screen, pickup dialog,
 * review screen, phone dialer). Each request method hands ModelHelper.create an anonymous
 * onConvert. Its onRestService makes one service call with the captured orderSn, and create
 * returns the Observable<T> matching the Observable<BaseResult<T>> built there. Apart from the
 * constant TYPE the class holds no state, so one instance can serve any number of calls in any
 * order.
 */
package com.calvolor.cvs.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calvolor.cvs.bean.OrderDetailBean;
import com.calvolor.cvs.contract.OrderDetailContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IOrderService;
import com.calvolor.cvs.util.BarCodeUtil;
import com.calvolor.cvs.widget.PickUpDialog;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

/**
 * Implements OrderDetailContract.Model. Its TYPE value separates review launches from this screen
 * from those made by OrderModel.
 */
public class OrderDetailMoel implements OrderDetailContract.Model {
    //跳转评价页的来源标识
    public static final String TYPE = "typeDetail";

    @Override
    public Observable<OrderDetailBean> getOrderDetail(final String orderSn) {
        // orderSn is final so the anonymous callback can capture it. onRestService receives the
        // IOrderService instance as its argument rather than creating one.
        return ModelHelper.create(IOrderService.class, new APIManager.onConvert<IOrderService, OrderDetailBean>() {

            @Override
            public Observable<BaseResult<OrderDetailBean>> onRestService(IOrderService iOrderService) {
                return iOrderService.getOrderDetail(orderSn);
            }
        });
    }

    /**
     * Puts only "orderSn" on the intent. The list screen's goPaid in OrderModel also adds
     * "fromFlag", and this one does not.
     */
    @Override
    public void goPaid(Context context, Class clazz, String orderSn) {
        try {
            Intent intent = new Intent(context, clazz);
            intent.putExtra("orderSn", orderSn);
            context.startActivity(intent);//跳转支付
        } catch (Exception e) {
            // Any exception from building or starting the intent, such as an Activity class that
            // cannot be started, is printed and swallowed, so the caller gets no sign that nothing
            // opened.
            e.printStackTrace();
        }
    }

    /**
     * cancelOrder and confirmOrder differ only in the IOrderService method they call. Both yield
     * the String payload of the result.
     */
    @Override
    public Observable<String> cancelOrder(final String orderSn) {
        return ModelHelper.create(IOrderService.class, new APIManager.onConvert<IOrderService, String>() {

            @Override
            public Observable<BaseResult<String>> onRestService(IOrderService iOrderService) {
                return iOrderService.cancleOrder(orderSn);
            }
        });
    }

    @Override
    public Observable<String> confirmOrder(final String orderSn) {

        return ModelHelper.create(IOrderService.class, new APIManager.onConvert<IOrderService, String>() {

            @Override
            public Observable<BaseResult<String>> onRestService(IOrderService iOrderService) {
                return iOrderService.confirmOrder(orderSn);
            }
        });
    }

    /**
     * The dialog shows a code image that BarCodeUtil builds from orderSn, shows the same orderSn
     * as text, and uses a fixed title.
     */
    @Override
    public void pickUp(Activity activity, final String orderSn, AutoRelativeLayout ll_window) {
        try {
            PickUpDialog dialog = new PickUpDialog(activity);
            dialog.setBitmap(BarCodeUtil.createOneQRCode(orderSn));//条形码
            dialog.setNum(orderSn);
            dialog.setTitle("自提时，请向店员出示条形码");
            // Closing only dismisses the dialog. It is a local variable, so nothing in this model
            // refers to it afterwards.
            dialog.setOnCloseClickListener(new PickUpDialog.onCloseClickListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            // Failures while creating the code image or showing the dialog are printed and
            // swallowed, and the screen simply shows no dialog.
            e.printStackTrace();
        }
    }

    /**
     * Sends only orderSn. The Object result gives callers no typed data, only an emission or an
     * error.
     */
    @Override
    public Observable<Object> oneMore(final String orderSn) {

        return ModelHelper.create(IOrderService.class, new APIManager.onConvert<IOrderService, Object>() {

            @Override
            public Observable<BaseResult<Object>> onRestService(IOrderService iOrderService) {
                return iOrderService.oneMoreOrder(orderSn);
            }
        });
    }

    /**
     * Passes the whole order bean under "data" as a Serializable, and "typeDetail" under "type".
     * There is no try/catch here, unlike goPaid, so a failed startActivity throws to the caller.
     */
    @Override
    public void comment(Context context, Class clazz, OrderDetailBean.OrderBean mDatasBean) {
        Intent intent = new Intent(context, clazz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mDatasBean);
        intent.putExtras(bundle);
        intent.putExtra("type", TYPE);
        context.startActivity(intent);
    }

    /**
     * ACTION_DIAL only fills the dialer with the number, and the user still places the call. A
     * null shop phone is concatenated as the text "null" in the tel: URI.
     */
    @Override
    public void contact(Activity activity, OrderDetailBean.OrderBean mDatasBean) {
        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + mDatasBean.getShopPhone()));
        //启动
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(phoneIntent);
    }

    /**
     * As with oneMore, the Object result carries no typed payload.
     */
    @Override
    public Observable<Object> deleteOrder(final String orderSn) {
        return ModelHelper.create(IOrderService.class, new APIManager.onConvert<IOrderService, Object>() {

            @Override
            public Observable<BaseResult<Object>> onRestService(IOrderService iOrderService) {
                return iOrderService.deleteOrder(orderSn);
            }
        });
    }
}
