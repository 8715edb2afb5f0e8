/*
 * Runs the payment flow for an order: it loads the available pay platforms, fetches payment
 * parameters, and then either starts a WXPay payment or opens a web page through getJinFuPayInfo,
 * polling the server for the payment status afterwards. Fields carry state between these steps.
 * getPayPlatform stores the order number that a later successful WXPay payment polls with,
 * orderFrom stays "1" unless setOrderFrom changes it, and fromFlag decides whether success is
 * announced on the event bus or confirmed by polling. Requests show the loading view on subscribe,
 * and it is hidden once the step ends.
 */
package com.calvolor.cvs.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calvolor.cvs.bean.JinFuPayInfo;
import com.calvolor.cvs.bean.PayInfo;
import com.calvolor.cvs.bean.PayStatusBean;
import com.calvolor.cvs.bean.PaySucessBean;
import com.calvolor.cvs.bean.PayWayBean;
import com.calvolor.cvs.contract.PayContract;
import com.calvolor.cvs.model.PayModel;
import com.calvolor.cvs.pay.WXPay;
import com.calvolor.cvs.ui.activity.WebViewActivity;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PayPresenter extends PayContract.Presenter {

    /**
     * Order number used when a WXPay payment succeeds; it is set only by getPayPlatform, so it
     * stays null if that method was never called.
     */
    private String orderSn;
    /**
     * Source value sent with the status query after a WXPay success, which stays "1" unless
     * setOrderFrom replaced it.
     */
    private String orderFrom = "1";
    /**
     * Context used to start WebViewActivity, initialise WXPay and show toasts.
     */
    protected Context mContext;
    /**
     * Checked only after a WXPay success: 4 posts a PaySucessBean on the event bus, and any other
     * value polls the payment status.
     */
    private int fromFlag;

    public PayPresenter(PayContract.View view, Context context) {
        super(view);
        this.mContext = context;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    /**
     * Status retries made so far, shared by the retry chain; it is reset to 0 only when WXPay
     * reports success, so polling started any other way continues from the current count.
     */
    private int count = 0;
    @Override
    public void getPayPlatform(String cartSns, String memberId) {
        // Stored before the request so it is available even if this request fails.
        orderSn = cartSns;
        getModel().getPayPlatform(cartSns,memberId).subscribe(new OHObserver<PayWayBean>() {
            @Override
            public void onResultNext(PayWayBean payWayBeanList) {
                if(getView() != null){
                    getView().showPayPlatform(payWayBeanList);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView()!=null){
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if(getView()!=null){
                    getView().showLoadingView();
                }
            }
        });
    }


    @Override
    public void getPayInfo(Map<String, String> map) {
        getModel().getPayInfo(map).subscribe(new OHObserver<PayInfo>() {
            @Override
            public void onResultNext(PayInfo s) {
                // Success does not hide the loading view here, because doWXPay hides it after its
                // delay.
                doWXPay(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null){
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if(getView()!=null){
                    getView().showLoadingView();
                }
            }
        });
    }

    @Override
    public void getJinFuPayInfo(final String orderId) {
        getModel().getJinFuPayInfo(orderId).subscribe(new OHObserver<JinFuPayInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if(getView()!=null){
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(JinFuPayInfo ohBaseBean) {
                if(getView()!=null){
                    // The web page opens only while a view is attached, with the payment URL, a
                    // fixed title and the order id as extras.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url",ohBaseBean.getOhepayUrl());
                    intent.putExtra("title", "请输入密码");
                    intent.putExtra("orderSn",orderId);
                    mContext.startActivity(intent);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null){
                    getView().hideLoadingView();
                }
            }
        });
    }


    @Override
    public void getPayStatus(final String orderSn,final String orderFrom) {
        // The parameters shadow the fields of the same names, so retries reuse the values given to
        // this call, not the fields.
        LogUtils.e(orderSn);
        getModel().getPayStatus(orderSn,orderFrom).subscribe(new OHObserver<PayStatusBean>() {
            @Override
            public void onResultNext(final PayStatusBean payStatusBean) {
                if (getView() != null) {
                    // Example: starting with count at 0, unpaid answers trigger retries at count
                    // 1, 2 and 3, one second apart. That makes at most four requests; a fourth
                    // unpaid answer only hides the loading view. Each retry resubscribes and shows the
                    // loading view again.
                    if(payStatusBean.isPayStatus()){
                        getView().hideLoadingView();
                        getView().paySuccess(payStatusBean);
                    }else if(count<3){
                        count++;
                        // Flowable.timer emits once after one second, and observeOn delivers that
                        // emission on the main thread, where the query is repeated.
                        Flowable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                getPayStatus(orderSn,orderFrom);
                            }
                        });
                    }else{
                        // Once the retries are used up, the loading view is hidden but neither
                        // paySuccess nor payFalied is called.
                        getView().hideLoadingView();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView()!=null){
                    getView().hideLoadingView();
                    // Any request error ends the poll as a failed payment, with no retry.
                    getView().payFalied();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if(getView()!=null){
                    getView().showLoadingView();
                }
            }
        });
    }


    public void setOrderFrom(String orderFrom){
        this.orderFrom = orderFrom;
    }

    @Override
    public PayContract.Model initModel() {
        return new PayModel();
    }


    /**
     * Initialises WXPay with the app id from the parameters, waits two seconds on the main thread,
     * then starts the payment, passing the parameters both as a JSON string and as the object.
     */
    private void doWXPay(final PayInfo pay_param) {
        WXPay.init(mContext, pay_param.getAppId());  // 初始化微信api
        Flowable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                if(getView()!=null){
                    getView().hideLoadingView();
                }
                Gson gson = new Gson();
                String object = gson.toJson(pay_param);
                WXPay.getInstance().doPay(object, pay_param, new WXPay.WXPayResultCallBack() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        if (fromFlag == 4){
                            EventBusHelper.post(new PaySucessBean());
                        }else {
                            // count is reset so that this poll gets its full three retries.
                            count = 0;
                            getPayStatus(orderSn, orderFrom);
                        }
                    }

                    @Override
                    public void onError(int error_code) {
                        if(getView()!=null){
                            getView().payFalied();
                        }
                        // Codes 1, 2 and 3 each show their own toast after the view is told of the
                        // failure, while any other code only tells the view.
                        switch (error_code) {
                            case 1:
                                Toast.makeText(mContext, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                        // The cancel toast shows even without a view, but payFalied needs one.
                        Toast.makeText(mContext, "支付取消", Toast.LENGTH_SHORT).show();
                        if(getView()!=null){
                            getView().payFalied();
                        }
                    }
                });
            }
        });
    }
}
