package com.calvolor.netlibrary.observer;

import android.content.Context;
import android.widget.Toast;

import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for API streams: each payload goes to onResultNext. The default onError shows the
 * ApiException's message as a toast (nothing for an empty message, e.g. an OK answer without
 * data); subclasses call super.onError first and then do their own handling.
 */
public abstract class OHObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResultNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Context context = APIManager.getContext();
        if (context != null && e instanceof ApiException) {
            String message = ((ApiException) e).message;
            if (message != null && message.length() > 0) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onResultNext(T t);
}
