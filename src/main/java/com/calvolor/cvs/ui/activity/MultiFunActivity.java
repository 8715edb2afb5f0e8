/*
 * One screen serves four flows, chosen by the "type" extra: password reset, registration, binding
 * a phone to a third-party account, and quick login with an SMS code. onCreate reads the extras,
 * creates the LoginPresenter, reattaches any running countdown and calls initView. initView sets
 * the labels and adds text watchers that keep the submit button enabled only when the input
 * lengths are complete. submit checks the password and sends the request that matches type to the
 * presenter. The presenter answers through showRegisterLogin, which logs in with the saved
 * credentials, and through showLogin, which stores the session and routes onward.
 */
package com.calvolor.cvs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.RegisterLoginBean;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.contract.LoginContract;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.presenter.LoginPresenter;
import com.calvolor.cvs.push.AliasMethod;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.TimerDown;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.netlibrary.bus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class MultiFunActivity extends BaseActivity implements LoginContract.View {
    public static final int FORGET_PASSWORD = 0;
    public static final int REGISTER = 1;
    public static final int BIND_PHONE = 2;
    public static final int QUICK_LOGIN = 3;

    /**
     * Stays FORGET_PASSWORD when there is no Intent or no "type" extra.
     */
    private int type = FORGET_PASSWORD;   //0  忘记密码，1 注册，2 绑定手机号，3 快捷登录
    /**
     * These four third-party profile values are only passed on to bindPhone; they are null when
     * the extras are absent.
     */
    private String userId;
    private String openId;
    private String nickName;
    private String sex;
    private String headImgUrl;
    private LoginPresenter loginPresenter;
    /**
     * Derived from type in onCreate. It decides whether checkNum requires a password and how
     * showLogin routes.
     */
    private boolean isQuickLogin = false;
    private String from = "";
    @BindView(R.id.tv_tool_name)
    TextView toolName;
    @BindView(R.id.et_name)
    EditText phoneNumberInput;
    @BindView(R.id.et_code_verify)
    EditText verifyCodeInput;
    @BindView(R.id.et_password)
    EditText passwordInput;
    @BindView(R.id.bt_login_button)
    Button submitButton;
    @BindView(R.id.ll_multi_bottom)
    View multiBottom;
    @BindView(R.id.rl_password_input)
    View passwordLayout;
    @BindView(R.id.iv_x)
    ImageView x;
    @BindView(R.id.tv_send_code)
    TextView codeView;
    @BindView(R.id.et_friend)
    EditText editFriend;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Input lengths written by the text watchers and read by checkNum.
     */
    private int phoneNum, codeNum, passwordNum;

    /**
     * Saved at registration so that showRegisterLogin can log in with the same credentials.
     */
    private String userPhone = "";
    private String userPassWord = "";

    /**
     * Defaults to "1" and is replaced only by a non-null extra. "1" selects the first channel
     * label sent with register, and any other value selects the second.
     */
    private String promotionType = "1";
    private boolean newPerson;
    private boolean isEatAct;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_fun);
        ButterKnife.bind(this);
        setStatusBar(R.color.white);

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", FORGET_PASSWORD);
            userId = intent.getStringExtra("userId");
            openId = intent.getStringExtra("openId");
            nickName = intent.getStringExtra("nickName");
            sex = intent.getStringExtra("sex");
            headImgUrl = intent.getStringExtra("headImgUrl");
            isQuickLogin = type == QUICK_LOGIN;
            // The origin is read from the extra key "101". Only the value "1" sends the user back
            // to the web page after login.
            from = intent.getStringExtra("101");
            if (intent.getStringExtra("promotionType") != null) {
                promotionType = intent.getStringExtra("promotionType");
            }
            newPerson = intent.getBooleanExtra("newPerson", false);
            isEatAct = intent.getBooleanExtra("isEatAct", false);

        }
        loginPresenter = new LoginPresenter(this);
        // If TimerDown reports a running countdown, the listener is attached again so the
        // send-code button shows the remaining seconds instead of being enabled.
        if (TimerDown.init().isRunning()) {
            initSendCod();

        }
        initView();
    }

    private void initView() {
        // An unknown type leaves the labels and visibility as the layout inflated them.
        switch (type) {
            case FORGET_PASSWORD:
                toolName.setText("找回密码");
                submitButton.setText("提交");
                multiBottom.setVisibility(View.GONE);
                passwordInput.setHint("请输入新密码");
                break;
            case REGISTER:
                toolName.setText("注册");
                submitButton.setText("注册");
                multiBottom.setVisibility(View.VISIBLE);
                passwordInput.setHint("请输入密码");
                break;
            case BIND_PHONE:
                toolName.setText("绑定手机号");
                submitButton.setText("确认");
                multiBottom.setVisibility(View.VISIBLE);
                passwordInput.setHint("请输入密码");
                break;
            case QUICK_LOGIN:
                toolName.setText("快捷登录");
                submitButton.setText("登录");
                multiBottom.setVisibility(View.VISIBLE);
                // With the password row hidden, checkNum also skips the password length for quick
                // login.
                passwordLayout.setVisibility(View.GONE);//请输入密码 dismiss
                break;
            default:
                break;
        }

        // Asks the window to show the soft keyboard whenever this screen has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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
                // During a countdown, the timer callback alone controls the send-code button, so
                // phone edits do not re-enable it early.
                if (!TimerDown.init().isRunning()) {
                    // An 11-character phone makes the button red and clickable; for example, 10
                    // characters leave it grey and disabled.
                    codeView.setTextColor(phoneNum == 11 ? Color.parseColor("#EA0000") : Color.parseColor("#666666"));
                    codeView.setEnabled(phoneNum == 11 ? true : false);
                }
                // INVISIBLE rather than GONE keeps the layout from shifting when the clear icon
                // disappears.
                x.setVisibility(phoneNum > 0 ? View.VISIBLE : View.INVISIBLE);
                checkNum();
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                codeNum = s.length();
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
     * Tracks whether the password is shown as plain text; it starts false, matching the hidden
     * state.
     */
    private boolean isOpen = false;

    /**
     * Called after every edit of any field. For example, phone 11, code 6 and password 5 disables
     * submit in the three password flows but enables it for quick login.
     */
    private void checkNum() {
        if (isQuickLogin) {
            submitButton.setEnabled(phoneNum == 11 && codeNum == 6 ? true : false);
        } else {
            submitButton.setEnabled(phoneNum == 11 && codeNum == 6 && passwordNum >= 6 ? true : false);
        }
    }

    @OnClick(R.id.iv_tool_back)
    void back() {
        MultiFunActivity.this.finish();
    }

    @OnClick(R.id.iv_x)
    void clear() {
        // Clearing fires the phone watcher, which sets phoneNum to 0, hides this icon and disables
        // submit.
        phoneNumberInput.setText("");
    }


    @OnClick(R.id.iv_eye)
    void switchEye(View view) {
        if (!isOpen) {
            ((ImageView) view).setImageResource(R.drawable.icon_login_eye_open);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示密码
        } else {
            ((ImageView) view).setImageResource(R.drawable.icon_login_eye_hide);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏密码
        }
        passwordInput.setSelection(passwordInput.getText().length());//光标置于最后
        isOpen = !isOpen;//定义的一个boolean ，用于判断是否要隐藏密码
    }


    @OnClick(R.id.tv_send_code)
    void getCode(View view) {
        // The countdown starts before the request is sent and whatever its outcome, so the button
        // stays locked until the timer ends.
        initSendCod();
        loginPresenter.getCode(phoneNumberInput.getText().toString());
        verifyCodeInput.requestFocus();
    }

    @OnClick(R.id.bt_login_button)
    void submitData(View view) {
        String phone = phoneNumberInput.getText().toString(),
                password = passwordInput.getText().toString(), code = verifyCodeInput.getText().toString();
        submit(phone, password, code);
    }

    private void submit(String phone, String password, String code) {
        // An empty password skips this check; otherwise only ASCII letters and digits pass. For
        // example, "abc123" passes, while "abc_123" shows a toast and nothing is sent.
        if (!TextUtils.isEmpty(password)) {
            boolean isSafePassWord = password.matches("^[A-Za-z0-9]+$");
            if (!isSafePassWord) {
                ToastUtil.show(getContext(), "密码只能包含数字大小写字母", Toast.LENGTH_SHORT);
                return;
            }
        }
        switch (type) {
            case FORGET_PASSWORD:
                loginPresenter.forgotPassword(phone, password, code);
                break;
            case REGISTER:
                // Kept for the automatic login that follows a successful registration.
                userPhone = phone;
                userPassWord = password;
                // String.valueOf on the Editable yields its text, which is "" when the field is
                // empty.
                String friendCode = String.valueOf(editFriend.getText());
                    // Only the channel label differs between the two calls; phone, password, code,
                    // promotionType and friend code are passed the same way.
                    if (promotionType.equals("1")) {
                        loginPresenter.register(phone, password, code, promotionType,
                                "自主", "", friendCode); //注册
                    } else {

                        loginPresenter.register(phone, password, code, promotionType,
                                "活动", "",friendCode); //注册
                    }
                break;
            case BIND_PHONE:
                // Sends the third-party profile taken from the extras together with the typed
                // phone, code and password.
                loginPresenter.bindPhone(userId, phone, code, password, openId, nickName, sex, headImgUrl);
                break;
            case QUICK_LOGIN:
                loginPresenter.quickLogin(phone, code);
                break;
            default:
                break;
        }
    }

    private void initSendCod() {
        TimerDown.init().setOnTextWatch(new TimerDown.TextWatch() {
            @Override
            public void setTime(int time) {
                // A time of 0 marks the end of the countdown. The button is then made red and
                // clickable whatever the current phone length.
                if (time != 0) {
                    codeView.setText(String.valueOf(time).concat("s"));
                    codeView.setTextColor(Color.parseColor("#666666"));
                    codeView.setEnabled(false);
                } else {
                    codeView.setText("获取验证码");
                    codeView.setTextColor(Color.parseColor("#EA0000"));
                    codeView.setEnabled(true);
                }
            }
        }).schedule();
    }


    /**
     * Profile fields are stored in preferences first. The token is then stored through
     * showLogin(String), and finally the push alias is set to the user id.
     */
    @Override
    public void showLogin(UserInfoBean userInfo) {
        SharedPreferencesUtil.setUserInfoBean(this, userInfo);
        SharedPreferencesUtil.setUserId(this, userInfo.getUserId());
        SharedPreferencesUtil.setInvitation(this, userInfo.getUserPromoterNum());
        SharedPreferencesUtil.setBirthday(this, userInfo.getUserPromoterNum());
        SharedPreferencesUtil.setUserCode(this, userInfo.getUserCode() + "");
        SharedPreferencesUtil.setBirthday(this, userInfo.getBirthday());
        // Storing the token here also runs the routing and toast, so the alias below is set after
        // navigation has started.
        showLogin(userInfo.getToken());
        //别名alias：userId
        AliasMethod.setAlias(this, 0, userInfo.getUserId());
    }

    /**
     * Routing after login: a from of "1" closes this screen and, by RESULT_OK, the login screen
     * below it (the web page reloads on RefreshUserInfoEvent). A new user outside quick login
     * goes to coupons, and this screen returns RESULT_OK and finishes. isEatAct opens
     * MainActivity with WHERE 4. Otherwise MainActivity opens, with a toast for newPerson.
     */
    @Override
    public void showLogin(String token) {
        SharedPreferencesUtil.setToken(this, token);
        ToastUtil.show(this, "登录成功", Toast.LENGTH_SHORT);
        // Notifies listeners on two event buses so that the user info and the cart count refresh
        // after login.
        EventBusHelper.post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
        if ("1".equals(from)) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            if (newPerson && !isQuickLogin) {//!isQuickLogin 手机号码登录 已注册为老用户
                Intent intent = new Intent(this, DiscountCouponActivity.class);
                startActivity(intent);
                this.setResult(Activity.RESULT_OK);
                this.finish();
            } else {
                if (isEatAct){
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("WHERE", 4);
                    startActivity(intent);
                    return;
                }else {
                    if (newPerson){
                        ToastUtil.show(this, "您已经是老用户啦", Toast.LENGTH_SHORT);
                    }
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void showRegisterLogin(RegisterLoginBean registerLoginBean) {
        // Registration success leads straight to a normal login with the saved phone and password,
        // which ends in showLogin.
        loginPresenter.login(userPhone, userPassWord);
    }

    @OnClick(R.id.tv_register)
    public void onViewClicked() {
        // Opens BrowserActivity with type 0.
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }
}
