/*
 * Backs the order-list screen with the same request-wrapping and navigation pattern as the detail
 * model, plus paging and routing by status. getOrderList passes the status filter, page number and
 * page size straight to IOrderService.getOrderList. The per-order methods take an orderSn or a
 * list item (OrderBean.ListBean.DatasBean). They either build a ModelHelper.create request or
 * start an Activity with extras. goOrderDetail chooses one of three target screens from an int
 * status. Apart from the constant TYPE, no state is kept between calls.
 */
package com.calvolor.cvs.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calvolor.cvs.bean.OrderBean;
import com.calvolor.cvs.contract.OrderContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IOrderService;
import com.calvolor.cvs.util.BarCodeUtil;
import com.calvolor.cvs.widget.PickUpDialog;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

/**
 * Its TYPE value "orderList" is what the review screen receives when launched from the list rather
 * than from the detail page.
 */
public class OrderModel implements OrderContract.Model {
    //跳转评价页的来源标识
    public static final String TYPE = "orderList";

    /**
     * No parameter is checked here. Page numbers and sizes reach the service unchanged, so their
     * valid range is whatever IOrderService.getOrderList accepts.
     */
    @Override
    public Observable<OrderBean> getOrderList(final int orderSearchStatus, final int currentPageNum, final int pageCount) {

        return ModelHelper.create(IOrderService.class, new APIManager.onConvert<IOrderService, OrderBean>() {

            @Override
            public Observable<BaseResult<OrderBean>> onRestService(IOrderService iOrderService) {
                return iOrderService.getOrderList(orderSearchStatus, currentPageNum, pageCount);
            }
        });
    }

    /**
     * Unlike the detail model's goPaid, this one also sends "fromFlag". Exceptions while starting
     * the Activity are printed and swallowed.
     */
    @Override
    public void goPaid(Context context, Class clazz, String orderSn) {
        try {
            Intent intent = new Intent(context, clazz);
            // "fromFlag" 0, the goods-order flow, as the settle screen sends it (PayActivity reads 1
            // as scan-and-go).
            intent.putExtra("fromFlag", 0);
            intent.putExtra("orderSn", orderSn);
            context.startActivity(intent);//跳转支付
        } catch (Exception e) {
            // The caller is not told that the payment screen failed to open.
            e.printStackTrace();
        }
    }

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
     * This is the same pickup dialog as on the detail screen: orderSn is both the source of the
     * code image and its caption.
     */
    @Override
    public void pickUp(Activity activity, final String orderSn, AutoRelativeLayout ll_window) {
        try {
            PickUpDialog dialog = new PickUpDialog(activity);
            dialog.setBitmap(BarCodeUtil.createOneQRCode(orderSn));//条形码
            dialog.setNum(orderSn);
            dialog.setTitle("自提时，请向店员出示条形码");
            dialog.setOnCloseClickListener(new PickUpDialog.onCloseClickListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            // Any failure building the image or showing the dialog is printed and swallowed, so no
            // dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * Only orderSn is sent, and the Object result carries no typed payload.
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
     * "type" carries TYPE here, so a review screen launched from both models can tell them apart
     * by this extra. The list item is passed whole under "data".
     */
    @Override
    public void comment(Context context, Class clazz, OrderBean.ListBean.DatasBean mDatasBean) {
        Intent intent = new Intent(context, clazz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mDatasBean);
        intent.putExtras(bundle);
        intent.putExtra("type", TYPE);
        context.startActivity(intent);
    }

    /**
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission at run time.
     * Without it startActivity throws SecurityException, and nothing here catches it. A null shop
     * phone becomes the text "null" in the URI.
     */
    @Override
    public void contact(Activity activity, OrderBean.ListBean.DatasBean mDatasBean) {
        Intent phoneIntent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + mDatasBean.getShopPhone()));
        activity.startActivity(phoneIntent);
    }

    /**
     * Routing by OrderStatus: 0 goes to noStatus with orderSn, and 1 goes to haveStatus with type,
     * orderId and orderSn. Every other value, negatives included, goes to scanPickUp with orderSn.
     */
    @Override
    public void goOrderDetail(Context context, Class noStatus, Class haveStatus, Class scanPickUp, int OrderStatus, OrderBean.ListBean.DatasBean mDatasBean) {
        // Each branch builds a fresh Bundle and starts exactly one Activity. This method only
        // compares the status with 0 and 1. For example, a status of 2 or -1 opens scanPickUp with
        // orderSn alone.
        if (OrderStatus == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", mDatasBean.getOrderSn());
            Intent noStatusIntent = new Intent(context, noStatus);
            noStatusIntent.putExtras(bundle);
            context.startActivity(noStatusIntent);
        } else if (OrderStatus == 1) {
            Bundle bundle = new Bundle();
            // haveStatus is the only target given "type" (always 0) and "orderId"; both go in the same
            // bundle as orderSn.
            bundle.putInt("type", 0);
            // The id is stored with putLong, so the receiving screen must read it with getLong;
            // reading it with getInt yields the default value instead.
            bundle.putLong("orderId", mDatasBean.getOrderId());
            bundle.putString("orderSn", mDatasBean.getOrderSn());
            Intent haveStatusIntent = new Intent(context, haveStatus);
            haveStatusIntent.putExtras(bundle);
            context.startActivity(haveStatusIntent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", mDatasBean.getOrderSn());
            Intent scanPickUpIntent = new Intent(context, scanPickUp);
            scanPickUpIntent.putExtras(bundle);
            context.startActivity(scanPickUpIntent);
        }
    }

}
