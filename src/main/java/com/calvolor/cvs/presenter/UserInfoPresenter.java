/*
 * Loads the current user's profile, the user page and the member code through the model, and
 * forwards each result to the view. Each request subscribes an OHObserver whose callbacks check
 * that a view is still attached before touching it. The profile request shows a loading view while
 * it runs and caches the result in shared preferences. The page request stores the dynamic salt
 * and length from the response and ends the view's refresh with the time the call started.
 */
package com.calvolor.cvs.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.UserPageBean;
import com.calvolor.cvs.contract.UserInfoContract;
import com.calvolor.cvs.model.UserInfoModel;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends UserInfoContract.Presenter{

    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public UserInfoContract.Model initModel() {
        return new UserInfoModel();
    }

    @Override
    public void getUserInfo() {
        // The loading view is shown on subscription, so every path below (success or error) hides
        // it again.
        getModel().getUserInfo().subscribe(new OHObserver<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(UserInfoBean data) {
                if (getView() != null) {
                    // The bean is written to preferences before it is displayed, so anything
                    // reading the cached profile afterwards sees the same data the screen shows.
                    SharedPreferencesUtil.setUserInfoBean(getView().getContext(), data);
                    getView().showUserInfo(data);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // A failed load is reported as showUserInfo(null), so the view has to treat
                    // null as "no profile".
                    getView().showUserInfo(null);
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void getUserPage() {
        // Captured before the request starts, so refreshComplete receives the time the refresh
        // began, not when the response arrived.
        final long currentTime = System.currentTimeMillis();
        getModel().getUserPage().subscribe(new OHObserver<UserPageBean>() {
            @Override
            public void onResultNext(UserPageBean userPageBean) {
                Log.e(getClass().getSimpleName(), JSON.toJSONString(userPageBean));
                if(getView() != null){
                    // Clears any error view left by an earlier failed load before the new page is
                    // shown.
                    getErrorViewManager().hideView();

                    getView().showUserPage(userPageBean);
                    // Each successful page response overwrites the stored dynamic salt and length
                    // with the values it carries.
                    SharedPreferencesUtil.setDynamicSalt(getView().getContext(), userPageBean.getDynamicSalt());
                    SharedPreferencesUtil.setDynamicLength(getView().getContext(), userPageBean.getDynamicLength());
                    getView().hideLoadingView();
                    getView().refreshComplete(currentTime);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null){
                    getView().hideLoadingView();
                    getView().refreshComplete(currentTime);
                }
                // Runs after the view cleanup and even when no view is attached.
                getErrorViewManager().handleException(e);
            }
        });
    }

    @Override
    public void getMemberCode() {
        // No loading view is used here; errors are only printed, and the result reaches the view
        // untyped as Object.
        getModel().getMemberCode().subscribe(new OHObserver<Object>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }
            @Override
            public void onResultNext(Object s) {
                if(getView() == null || getView() == null){
                    return;
                }
                getView().getMemberCodeSuccess(s);
            }
        });
    }

}
