package com.calvolor.cvs.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.RegisterLoginBean;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.contract.LoginContract;
import com.calvolor.cvs.presenter.LoginPresenter;

/**
 * Password screen for a WeChat sign-in whose account has none yet (status "0001"). The "userId"
 * extra goes to setPassword; the presenter stores the returned token and opens MainActivity.
 */
public class SetPasswordActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {

    private EditText passwordInput;
    private EditText passwordAgainInput;
    private LoginPresenter loginPresenter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ((TextView) findViewById(R.id.title_bar_tv_title)).setText("设置密码");
        userId = getIntent().getStringExtra("userId");
        passwordInput = (EditText) findViewById(R.id.et_password);
        passwordAgainInput = (EditText) findViewById(R.id.et_password_again);
        findViewById(R.id.title_bar_iv_back).setOnClickListener(this);
        findViewById(R.id.bt_set_password).setOnClickListener(this);
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.bt_set_password:
                submit();
                break;
        }
    }

    /**
     * Same rule as the other password screens: at least 6 letters or digits, typed twice alike.
     */
    private void submit() {
        String password = passwordInput.getText().toString().trim();
        String again = passwordAgainInput.getText().toString().trim();
        if (password.length() < 6 || !password.matches("[a-zA-Z0-9]+")) {
            showToast("请输入6位以上字母或数字密码");
        } else if (!TextUtils.equals(password, again)) {
            showToast("两次输入的密码不一致");
        } else {
            loginPresenter.setPassword(userId, password);
        }
    }

    /**
     * The login callbacks below belong to the password and register flows, which this screen
     * does not start.
     */
    @Override
    public void showLogin(UserInfoBean bean) {
    }

    @Override
    public void showLogin(String token) {
    }

    @Override
    public void showRegisterLogin(RegisterLoginBean bean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.unSubscribe();
    }
}
