/*
 * Ties a presenter to its view and to a model that the subclass's initModel builds during
 * construction. unSubscribe drops the view reference, after which getView returns null, so callers
 * must check the result before use. An ErrorViewManager can be attached and read back.
 */
package com.calvolor.cvs.base;

import android.support.annotation.Nullable;

import com.calvolor.cvs.util.ErrorViewManager;

/**
 * 基类Presenter
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    private ErrorViewManager errorViewManager;

    private V view;
    private M model;

    abstract public M initModel();

    /**
     * initModel is called from this constructor, before subclass field initializers run, so it
     * must not depend on subclass fields.
     */
    public BasePresenter(V view) {
        this.view = view;
        model = initModel();
    }

    protected M getModel() {
        return model;
    }

    @Nullable
    protected V getView() {
        return view;
    }

    public void unSubscribe() {
        view = null;
    }

    public void setErrorViewManager(ErrorViewManager errorViewManager) {
        this.errorViewManager = errorViewManager;
    }

    public ErrorViewManager getErrorViewManager() {
        return errorViewManager;
    }

}
