/*
 * Sign-in screen that accepts a phone number and password or a WeChat authorization, and hands
 * quick login, registration and password reset off to MultiFunActivity. onCreate reads the
 * launching intent into from, promotionType and newPerson. It then wires text watchers that enable
 * the login button, and creates the presenter that all sign-in requests go through. Results come
 * back through the LoginContract.View callbacks: showLogin with a user record saves profile
 * fields, then delegates to showLogin with a token, which stores it, posts refresh events and
 * closes the screen. Screens opened for a result also close this one when they return RESULT_OK.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.RegisterLoginBean;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.WechatLoginBean;
import com.calvolor.cvs.contract.LoginContract;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.presenter.LoginPresenter;
import com.calvolor.cvs.push.AliasMethod;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.netlibrary.content.HeaderValues;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.et_password)
    EditText passwordInput;
    @BindView(R.id.bt_login_button)
    Button btLoginButton;
    @BindView(R.id.iv_x)
    ImageView x;
    @BindView(R.id.et_name)
    EditText phoneNumberInput;
    private LoginPresenter loginPresenter;

    /**
     * Both links open MultiFunActivity with a "type" extra naming the mode. Registration also
     * passes promotionType, falling back to "1" when the value read from the intent is null or
     * empty; in that fallback newPerson is not passed on.
     */
    @OnClick({R.id.tv_forget_password, R.id.tv_register})
    void click(View view) {
        Intent intent = new Intent();
        intent.setClass(this, MultiFunActivity.class);
        switch (view.getId()) {
            case R.id.tv_forget_password://忘记密码
                intent.putExtra("type", MultiFunActivity.FORGET_PASSWORD);
                break;
            case R.id.tv_register://注册
                intent.putExtra("type", MultiFunActivity.REGISTER);
                if (!TextUtils.isEmpty(promotionType)) {
                    intent.putExtra("promotionType", promotionType);
                    intent.putExtra("newPerson", newPerson);
                    intent.putExtra("isEatAct",isEatAct);
                } else {
                    intent.putExtra("promotionType", "1");
                    intent.putExtra("isEatAct",isEatAct);
                }
                break;
            default:
                break;
        }
        // Only a newPerson launch waits for a result, so a RESULT_OK from the opened screen can
        // close this one in onActivityResult; otherwise this screen stays on the back stack.
        if (!newPerson) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, NEW_PERSON_REQUEST);
        }
    }

    /**
     * Set from the "101" extra in getData, so it is null when that extra is absent; showLogin
     * compares it with "1" to pick how the screen closes.
     */
    String from = "";
    /**
     * Overwritten in getData by the intent extra, which is null when absent; click treats null and
     * empty alike.
     */
    private String promotionType = "1";
    private boolean isEatAct = true;
    /**
     * Request code used by both click and quickLogin; onActivityResult finishes this screen when a
     * request with this code returns RESULT_OK.
     */
    private final int NEW_PERSON_REQUEST = 100;
    private boolean newPerson;
    /**
     * Extra key used to pass from on to quick login; getData reads the same key through the
     * literal "101".
     */
    public static final String FROMWEBVIEW = "101";

    /**
     * Asks the Umeng SDK for WeChat profile data; the outcome arrives in umAuthListener, and the
     * SDK also depends on results being forwarded in onActivityResult.
     */
    @OnClick(R.id.ib_login_wechat)
    void wechatLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @OnClick(R.id.ib_login_quick)
    void quickLogin() {
        Intent intent = new Intent(this, MultiFunActivity.class);
        intent.putExtra("type", MultiFunActivity.QUICK_LOGIN);
        intent.putExtra("newPerson", newPerson);
        intent.putExtra(FROMWEBVIEW, from);
        // For a result: a sign-in from a web page reports RESULT_OK and closes this screen too.
        startActivityForResult(intent, NEW_PERSON_REQUEST);
    }


    @OnClick(R.id.iv_tool_back)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_x)
    void clear() {
        phoneNumberInput.setText("");
    }


    /**
     * isOpen holds whether the password is currently shown and flips only after the swap, so the
     * first tap reveals the text. Resetting the selection puts the cursor back at the end after
     * the transformation method changes.
     */
    @OnClick(R.id.iv_eye)
    void switchEye(View view) {
        if (!isOpen) {
            ((ImageView) view).setImageResource(R.drawable.icon_login_eye_open);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ((ImageView) view).setImageResource(R.drawable.icon_login_eye_hide);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordInput.setSelection(passwordInput.getText().length());
        isOpen=!isOpen;
    }

    /**
     * Sends the raw field texts; the only gate is the button's enabled state set by checkNum.
     */
    @OnClick(R.id.bt_login_button)
    void loginClick(View view) {
        CharSequence name = phoneNumberInput.getText();
        CharSequence password = passwordInput.getText();
        login(name, password);
    }

    public static final int FROM = 517;
    public static final int sequence = 0;

    private void login(CharSequence name, CharSequence password) {
        loginPresenter.login(name.toString(), password.toString());
    }

    /**
     * ButterKnife.bind must run after setContentView and before initView touches the bound fields,
     * and getData must run before the fields it fills are read.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setStatusBar(R.color.white);
        getData();
        initView();
        loginPresenter = new LoginPresenter(this);
    }

    private void getData() {
        Intent intent = getIntent();
        from = intent.getStringExtra("101");
        promotionType = intent.getStringExtra("promotionType");
        newPerson = intent.getBooleanExtra("newPerson", false);
    }

    private void initView() {
        //进入页面时弹出输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The phone watcher shows the clear icon only while the field is non-empty. Like the
        // password watcher, it stores the new length and re-evaluates the button.
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNum = s.length();
                x.setVisibility(phoneNum > 0 ? View.VISIBLE : View.INVISIBLE);
                checkNum();
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordNum = s.length();
                checkNum();
            }
        });
    }

    /**
     * Latest lengths of the phone and password fields, kept by the watchers so checkNum can decide
     * without reading the views.
     */
    private int phoneNum, passwordNum;

    /**
     * Enables login only for exactly 11 phone characters and at least 6 password characters; 11
     * and 5 leaves it disabled, 11 and 6 enables it, 12 and 8 disables it.
     */
    private void checkNum() {
        btLoginButton.setEnabled(phoneNum == 11 && passwordNum >= 6);
    }

    private boolean isOpen = false;

    /**
     * Writes the user code into the shared request headers and persists the profile fields before
     * delegating to showLogin(String). The alias call and toast after that still run, because
     * finish() there does not end this method.
     */
    @Override
    public void showLogin(UserInfoBean userInfoBean) {
        HeaderValues.USER_CODE = userInfoBean.getUserCode();
        SharedPreferencesUtil.setUserInfoBean(this, userInfoBean);
        SharedPreferencesUtil.setUserId(this, userInfoBean.getUserId());
        SharedPreferencesUtil.setInvitation(this, userInfoBean.getUserPromoterNum());
        System.out.println(userInfoBean.getUserCode());
        // Appending "" turns the user code into a String for storage.
        SharedPreferencesUtil.setUserCode(this, userInfoBean.getUserCode() + "");
        SharedPreferencesUtil.setBirthday(this, userInfoBean.getBirthday());
        showLogin(userInfoBean.getToken());
        AliasMethod.setAlias(this, 0, userInfoBean.getUserId());
        if (newPerson) ToastUtil.show(LoginActivity.this, "您已经是老用户了", Toast.LENGTH_LONG);
    }

    /**
     * The two events let other subscribers refresh the user info and the cart count once the token
     * is stored.
     */
    @Override
    public void showLogin(String token) {
        SharedPreferencesUtil.setToken(this, token);
        ToastUtil.show(this, "登录成功", Toast.LENGTH_SHORT);
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
        // Coming from the web view, it closes and that page reloads on RefreshUserInfoEvent.
        // Otherwise it returns RESULT_OK and closes.
        if ("1".equals(from)) {
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showRegisterLogin(RegisterLoginBean registerLoginBean) {

    }

    /**
     * Releases the Umeng instance and unsubscribes the presenter when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        loginPresenter.unSubscribe();
    }

    /**
     * Every result goes to UMShareAPI first, since the WeChat flow started in wechatLogin
     * completes through it. Then a NEW_PERSON_REQUEST that returns RESULT_OK closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == NEW_PERSON_REQUEST && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * On completion it copies the four recognised keys from the returned map into a
     * WechatLoginBean and passes them to the presenter. Other keys are ignored, and a missing key
     * leaves that field unset. Errors and cancellation only show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            WechatLoginBean wechatLoginBean = new WechatLoginBean();
            Set<Map.Entry<String, String>> entries = data.entrySet();
            for (Map.Entry<String, String> entry :
                    entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                switch (key) {
                    case "openid":
                        wechatLoginBean.openId = value;
                        break;
                    case "screen_name":
                        wechatLoginBean.nickName = value;
                        break;
                    case "gender":
                        wechatLoginBean.sex = value;
                        break;
                    case "profile_image_url":
                        wechatLoginBean.headImgUrl = value;
                        break;
                }
            }
            loginPresenter.wechatLogin(wechatLoginBean.openId, wechatLoginBean.nickName, wechatLoginBean.sex, wechatLoginBean.headImgUrl);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show(getContext(), "登录失败", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(getContext(), "取消登录", Toast.LENGTH_SHORT);
        }
    };
}
