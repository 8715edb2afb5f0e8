// Stand-in for JsBridge (not served by any registry): a WebView that passes messages between page
// JavaScript and Java handlers registered by name.
// Page -> Java: the view adds the @JavascriptInterface object BridgeWebView.JsInterface under the
// name "WebViewJavascriptBridgeNative" (JS_INTERFACE_NAME). Page JS calls
// window.WebViewJavascriptBridge.callHandler(name, data, callback) (the shim BridgeWebViewClient
// injects when a page finishes), which calls JsInterface.callHandler(name, data, callbackId).
// The handler registered under that name runs on the main thread (unknown names go to the default
// handler). Java -> page: its CallBackFunction answer is sent with
// loadUrl("javascript:WebViewJavascriptBridge._handleResponse('<callbackId>', '<data>')");
// no answer is sent when callbackId is empty.
// Tests: ((BridgeWebView.JsInterface) shadowOf(webView).getJavascriptInterface(
// BridgeWebView.JS_INTERFACE_NAME)).callHandler("login", "{}", "cb_1"), then read the answer from
// shadowOf(webView).getLastLoadedUrl().
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    public static final String JS_INTERFACE_NAME = "WebViewJavascriptBridgeNative";

    /** Page-side bridge: callHandler/send go to JS_INTERFACE_NAME, _handleResponse runs the callbacks. */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},handlers={},uid=0;"
            + "function callHandler(name,data,callback){"
            + "if(typeof data==='function'){callback=data;data=null;}"
            + "var id='';"
            + "if(callback){id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=callback;}"
            + "window." + JS_INTERFACE_NAME + ".callHandler(name,"
            + "typeof data==='string'?data:(data==null?'':JSON.stringify(data)),id);}"
            + "window.WebViewJavascriptBridge={init:function(){},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:callHandler,"
            + "send:function(data,callback){callHandler('',data,callback);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Loads the page-side bridge into the current page. */
    void injectJavascript() {
        loadUrl("javascript:" + BRIDGE_JS);
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    private void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                final String js = "javascript:WebViewJavascriptBridge._handleResponse("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ")";
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        loadUrl(js);
                    }
                });
            }
        });
    }

    /** The object page JS reaches as window.WebViewJavascriptBridgeNative. */
    public class JsInterface {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }
    }
}
