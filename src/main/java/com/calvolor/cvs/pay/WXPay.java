/*
 * Wraps the WeChat Open SDK to start an in-app payment and route its outcome to one callback. init
 * builds one shared instance that registers the app id, and getInstance returns it, or null before
 * init has run. doPay stores the callback and rejects the payment if WeChat is missing or too old,
 * if payParam fails to parse as JSON, or if any of seven PayInfo fields is empty. Otherwise it
 * sends a PayReq, and onResp later maps the result code onto the stored callback.
 */
package com.calvolor.cvs.pay;

import android.content.Context;
import android.text.TextUtils;

import com.calvolor.cvs.bean.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {

    /**
     * Codes passed to onError: 1 when the install or version check fails, 2 for unparseable JSON
     * or an empty PayInfo field, and 3 when onResp receives -1.
     */
    public static final int NO_OR_LOW_WX = 1;//未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2;//支付参数错误
    public static final int ERROR_PAY = 3;//支付失败

    /**
     * Set by each doPay call. onResp reports to it and then clears it, so a repeated response is
     * ignored until the next doPay.
     */
    private WXPayResultCallBack mCallback;

    private static WXPay mWXPay;

    private IWXAPI mWXApi;

    private String mPayParam;

    public WXPay(Context context, String appId) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        if (mWXPay == null) {
            mWXPay = new WXPay(context, appId);
        }
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * 拉起微信支付
     * 跳转到微信支付页面
     *
     * @param payParam 微信支付需要的参数，json格式字符串
     * @param payInfo  支付请求参数
     * @param callBack WXPayResultCallBack 回调
     */
    public void doPay(String payParam, PayInfo payInfo, WXPayResultCallBack callBack) {
        mPayParam = payParam;
        mCallback = callBack;
        if (!check()) {
            if (mCallback != null) {
                mCallback.onError(NO_OR_LOW_WX);
            }
            return;
        }

        try {
            // This only checks that payParam parses as JSON. The parsed object is discarded, and
            // the request is built from payInfo alone.
            new JSONObject(mPayParam);
        } catch (JSONException e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onError(ERROR_PAY_PARAM);
            }
            return;
        }

        // TextUtils.isEmpty treats null and an empty string alike, so either one in any of the
        // seven fields rejects the payment before anything is sent.
        if (TextUtils.isEmpty(payInfo.getAppId()) || TextUtils.isEmpty(payInfo.getPartnerid())
                || TextUtils.isEmpty(payInfo.getPrepayid()) || TextUtils.isEmpty(payInfo.getPayPackage())
                || TextUtils.isEmpty(payInfo.getNonceStr()) || TextUtils.isEmpty(payInfo.getTimeStamp())
                || TextUtils.isEmpty(payInfo.getPaySign())) {
            if (mCallback != null) {
                mCallback.onError(ERROR_PAY_PARAM);
            }
            return;
        }
        //生成支付请求对象
        PayReq payRequest = new PayReq();
        payRequest.appId = payInfo.getAppId();//注册APPID
        payRequest.partnerId = payInfo.getPartnerid();//商户号id
        payRequest.prepayId = payInfo.getPrepayid();//预付交易会话ID
        payRequest.packageValue = payInfo.getPayPackage();//扩展字段 暂填写固定值Sign=WXPay
        payRequest.nonceStr = payInfo.getNonceStr();//随机字符串
        payRequest.timeStamp = payInfo.getTimeStamp();
        payRequest.sign = payInfo.getPaySign();
        //进行支付。
        mWXApi.sendReq(payRequest);
    }

    /**
     * 获取支付结果，结果通知
     *
     * @param errCode errCode == 0代表支付成功
     */
    public void onResp(int errCode) {
        // Codes other than 0, -1 and -2 call no callback method, but the callback is still cleared
        // below, so -3, for example, ends the payment silently.
        if (mCallback != null) {
            if (errCode == 0) {
                mCallback.onSuccess();
            } else if (errCode == -1) {
                mCallback.onError(ERROR_PAY);
            } else if (errCode == -2) {
                mCallback.onCancel();
            }
            mCallback = null;
        }
    }

    /**
     * 检查当前手机是否安装了微信，微信是否支持API
     *
     * @return
     */
    private boolean check() {
        // 570425345 为支持支付的最低微信API版本
        return mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * For a response code of 0, -1 or -2, exactly one of these runs. onError is also called
     * directly from doPay with NO_OR_LOW_WX or ERROR_PAY_PARAM.
     */
    public interface WXPayResultCallBack {
        /**
         * 支付成功的回调
         */
        void onSuccess();

        /**
         * 支付失败的回调
         */
        void onError(int error_code);

        /**
         * 支付取消的回调
         */
        void onCancel();
    }
}
