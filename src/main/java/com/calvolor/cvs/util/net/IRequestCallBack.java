package com.calvolor.cvs.util.net;

/**
 * 请求回调, called on the thread that runs the request.
 */
public interface IRequestCallBack<T> {

    void onStart();

    void onSuccess(T result);

    void onFail();

    /**
     * @param count   total size in bytes, -1 when the server does not say
     * @param current bytes received so far
     * @return true to go on, false to stop the request (it then ends with onFail)
     */
    boolean updateProgress(long count, long current);
}
