/*
 * Wraps APIManager.create so that request work runs on the RxJava io scheduler and results arrive
 * on the Android main thread.
 */
package com.calvolor.cvs.helper;

import com.calvolor.netlibrary.api.APIManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModelHelper {

    /**
     * subscribeOn moves subscription work onto io threads, and observeOn delivers each item and
     * error on the main thread, so subscribers can update views directly.
     */
    public static <T, M> Observable<M> create(Class<T> clazz, APIManager.onConvert<T, M> onConvert) {
        return APIManager.create(clazz, onConvert).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
