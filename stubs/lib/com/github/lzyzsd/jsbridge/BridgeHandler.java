// Stand-in for JsBridge (not served by any registry): a Java handler that the page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** data is the page's message; answer the page through function. */
    void handler(String data, CallBackFunction function);
}
