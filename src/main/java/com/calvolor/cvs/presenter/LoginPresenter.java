/*
 * Drives the phone login, registration, password reset, logout, phone binding and WeChat sign-in
 * flows: each method subscribes an OHObserver to the matching LoginModel call and turns the result
 * into view updates. Most requests show a loading view in onSubscribe and hide it in onError. On
 * success they either hand the bean to the view, or store a token or user id through
 * SharedPreferencesUtil, post a RefreshUserInfoEvent and start the next activity. Each callback
 * that touches the view checks getView() first, so a response arriving after the view is gone
 * skips its view work.
 */
package com.calvolor.cvs.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calvolor.cvs.bean.PhoneBindBean;
import com.calvolor.cvs.bean.RegisterLoginBean;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.WechatAuthBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.LoginContract;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.model.LoginModel;
import com.calvolor.cvs.push.AliasMethod;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.MultiFunActivity;
import com.calvolor.cvs.ui.activity.SetPasswordActivity;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

/**
 * Presenter side of LoginContract; the view is passed to the superclass, and getModel() and
 * getView() come from there.
 */
public class LoginPresenter extends LoginContract.Presenter {
    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void login(String phone, String pwd) {
        // Shows the loading view on subscribe; a UserInfoBean result closes it with
        // dismissLoadingView and goes to showLogin, while an error only hides the loading view
        // after the superclass handling runs.
        getModel().login(phone, pwd).subscribe(new OHObserver<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(UserInfoBean userInfoBean) {
                if (getView() != null) {
                    getView().dismissLoadingView();
                    getView().showLogin(userInfoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void getCode(String mobilePhoneNumber) {
        // Overrides neither onSubscribe nor onError, so this request shows no loading view and
        // failures get only OHObserver's default handling.
        getModel().getCode(mobilePhoneNumber).subscribe(new OHObserver<String>() {
            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                }
            }
        });
    }

    @Override
    public void register(String phone, String password, String code, String register, String whose_id, String recommend_id, String store_id) {
        // All seven arguments go to the model unchanged and in the same order; the
        // RegisterLoginBean result is handed to showRegisterLogin after the loading view is
        // hidden.
        getModel().register(phone, password, code, register, whose_id, recommend_id, store_id).subscribe(new OHObserver<RegisterLoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(RegisterLoginBean s) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().showRegisterLogin(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });

    }

    @Override
    public void forgotPassword(String phone, String password, String code) {
        // Sends the phone, the new password and the code; success shows a toast and closes the
        // screen, and failure leaves it open with the loading view hidden.
        getModel().forgotPassword(phone, password, code).subscribe(new OHObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    getView().showToast("修改密码成功");
                    // The next line casts the view's context to Activity before calling finish(),
                    // so this flow needs a view whose getContext() returns an Activity; any other
                    // Context type makes the cast throw ClassCastException.
                    getView().hideLoadingView();
                    ((Activity) getView().getContext()).finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void quickLogin(String phone, String code) {
        // Same callbacks as login, but authenticates with phone plus code, and calls showLogin
        // before hiding the loading view.
        getModel().quickLogin(phone, code).subscribe(new OHObserver<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(UserInfoBean userInfoBean) {
                if (getView() != null) {
                    getView().showLogin(userInfoBean);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void logout() {
        // On success the returned string goes to the showLogin(String) overload rather than a
        // UserInfoBean.
        getModel().logout().subscribe(new OHObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().showLogin(s);
                    // Values.ADDRESSBEAN is static shared state; it is cleared inside the null
                    // check, so it is reset only when the view is still attached when the logout
                    // result arrives.
                    Values.ADDRESSBEAN = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void bindPhone(String userId, String phone, String code, String pwd, String openId, String nickName, String sex, String headImageUrl) {
        // Passes the WeChat profile fields (openId, nickName, sex, headImageUrl) with the phone,
        // code and password, matching the extras that wechatLogin puts on the bind-phone intent.
        getModel().bindPhone(userId, phone, code, pwd, openId, nickName, sex, headImageUrl).subscribe(new OHObserver<PhoneBindBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(PhoneBindBean s) {
                if (getView() != null) {
                    // The token from the bind result is saved before RefreshUserInfoEvent is
                    // posted and before MainActivity starts.
                    SharedPreferencesUtil.setToken(getView().getContext(), s.token);
                    EventBusHelper.post(new RefreshUserInfoEvent());
                    getView().hideLoadingView();
                    getView().showToast("绑定成功");
                    getView().getContext().startActivity(new Intent(getView().getContext(), MainActivity.class));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void wechatLogin(String openId, String nickName, String sex, String headImageUrl) {
        // The loading view is hidden before the result is checked, so a null bean or an unmatched
        // status code still clears it.
        getModel().wechatLogin(openId, nickName, sex, headImageUrl).subscribe(new OHObserver<WechatAuthBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(WechatAuthBean wechatAuthBean) {
                if (getView() != null) {
                    getView().hideLoadingView();
                }
                if (wechatAuthBean == null) {
                    return;
                }
                // Each case is chosen by the exact statusCode string; a code matching none of the
                // listed cases runs no branch, and nothing happens after the loading view is
                // hidden.
                switch (wechatAuthBean.statusCode) {
                    // Saves the token and user id, sets the push alias with 0 and the user id,
                    // posts RefreshUserInfoEvent so listeners reload user info, then closes this
                    // view with finishSelf.
                    case "0000":
                        if (getView() != null) {
                            SharedPreferencesUtil.setToken(getView().getContext(), wechatAuthBean.token);

                            SharedPreferencesUtil.setUserId(getView().getContext(), wechatAuthBean.userId);
                            AliasMethod.setAlias(getView().getContext(), 0, wechatAuthBean.userId);
                            EventBusHelper.post(new RefreshUserInfoEvent());
                            getView().showToast("登录成功");
                            getView().finishSelf();
                        }
                        break;
                    // Saves the user id and push alias but no token, then opens
                    // SetPasswordActivity with the user id under the "userId" extra; the
                    // setPassword call then receives the token.
                    case "0001":
                        if (getView() != null) {
                            Intent intent = new Intent(getView().getContext(), SetPasswordActivity.class);
                            intent.putExtra("userId", wechatAuthBean.userId);
                            SharedPreferencesUtil.setUserId(getView().getContext(), wechatAuthBean.userId);
                            AliasMethod.setAlias(getView().getContext(), 0, wechatAuthBean.userId);
                            getView().getContext().startActivity(intent);
                        }
                        break;
                    // Both codes share this branch through fall-through. It opens MultiFunActivity
                    // in BIND_PHONE mode with the user id and this call's own openId, nickName,
                    // sex and headImageUrl arguments; the image URL is stored under the key
                    // "headImgUrl".
                    case "0002":
                    case "0003":
                        if (getView() != null) {
                            getView().showToast("微信登录成功，请绑定手机号");
                            Intent intent = new Intent(getView().getContext(), MultiFunActivity.class);
                            intent.putExtra("type", MultiFunActivity.BIND_PHONE);
                            intent.putExtra("userId", wechatAuthBean.userId);
                            intent.putExtra("openId", openId);
                            intent.putExtra("nickName", nickName);
                            intent.putExtra("sex", sex);
                            intent.putExtra("headImgUrl", headImageUrl);
                            SharedPreferencesUtil.setUserId(getView().getContext(), wechatAuthBean.userId);
                            AliasMethod.setAlias(getView().getContext(), 0, wechatAuthBean.userId);
                            getView().getContext().startActivity(intent);
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void setPassword(String userId, String password) {
        // The string result of this call is itself the token: it is written to SharedPreferences,
        // then RefreshUserInfoEvent is posted and MainActivity is started.
        getModel().setPassword(userId, password).subscribe(new OHObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    SharedPreferencesUtil.setToken(getView().getContext(), s);
                    getView().hideLoadingView();
                    EventBusHelper.post(new RefreshUserInfoEvent());
                    getView().getContext().startActivity(new Intent(getView().getContext(), MainActivity.class));
                    getView().showToast("登录成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public LoginContract.Model initModel() {
        return new LoginModel();
    }

    @Override
    public void registerLogin(String userName, String pwd) {
        // Sends userName in the phone position of the same model login call and uses the same
        // callbacks as login, so the view gets showLogin with the UserInfoBean.
        getModel().login(userName, pwd).subscribe(new OHObserver<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onResultNext(UserInfoBean userInfoBean) {
                if (getView() != null) {
                    getView().dismissLoadingView();
                    getView().showLogin(userInfoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

}
