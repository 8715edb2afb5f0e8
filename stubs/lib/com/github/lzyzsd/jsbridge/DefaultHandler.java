// Stand-in for JsBridge (not served by any registry): takes page messages no registered handler
// claims and answers them with an empty response, so the page's callback still completes.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
