/*
 * Builds the settings screen: it shows the installed version and the current cache size, and shows
 * the logout button only while a login token is stored. LoginPresenter and UpdatePresenter are
 * created in onCreate with this activity as their view. Their callbacks, showLogin and
 * showUpdateInfo, do the follow-up work: local sign-out with refresh events, or an update
 * download. Tapping the cache row clears the cache and measures it again. The about entry opens
 * GuideActivity with the caller-supplied URL plus the version, and onDestroy unsubscribes both
 * presenters before releasing the view bindings.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.RegisterLoginBean;
import com.calvolor.cvs.bean.UpdateBean;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.contract.LoginContract;
import com.calvolor.cvs.contract.UpdateContract;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.presenter.LoginPresenter;
import com.calvolor.cvs.presenter.UpdatePresenter;
import com.calvolor.cvs.push.AliasMethod;
import com.calvolor.cvs.util.DataCleanManager;
import com.calvolor.cvs.util.SchemeUtil;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.util.net.FileDownloadHandler;
import com.calvolor.cvs.widget.custom.ItemTextView;
import com.calvolor.netlibrary.bus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:设置
 **/
public class SettingActivity extends BaseActivity implements LoginContract.View, UpdateContract.View {
    /**
     * Binder returned by ButterKnife.bind in onCreate; onDestroy calls its unbind.
     */
    private Unbinder mBind;

    private LoginPresenter loginPresenter;
    /**
     * Key of the intent extra this activity reads to get the about-page URL, so whoever starts
     * this screen must put the URL under this key.
     */
    public static final String ABOUT_QUANSHI = "about_url";

    private UpdatePresenter updatePresenter;

    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView title;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.tv_setting_version)
    TextView version;
    @BindView(R.id.bt_logout_button)
    Button mBtLogoutButton;
    @BindView(R.id.itv_about)
    ItemTextView mItvAbout;

    @BindView(R.id.iv_delete_cache)
    ImageView mIvDeleteCache;
    @BindView(R.id.rl_cache)
    RelativeLayout mRlCache;
    @BindView(R.id.tv_cache)
    TextView mTvCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        mBind = ButterKnife.bind(this);

        loginPresenter = new LoginPresenter(this);
        updatePresenter = new UpdatePresenter(this);

        title.setText("设置");
        version.setText("v ".concat(TextAssert.assertText(getVersionName())));//版本号
        // A null or empty stored token means there is no session to end, so the logout button is
        // removed from the layout.
        if(TextUtils.isEmpty(SharedPreferencesUtil.getToken(this))){
            mBtLogoutButton.setVisibility(View.GONE);
        }
        // Measuring the cache can throw; the exception is only printed, and the label keeps its
        // layout text.
        try {
            mTvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.bt_logout_button,R.id.itv_about,R.id.navigation_bar_iv_back,R.id.rl_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_logout_button:
                // The push alias is removed before the logout request is sent.
                AliasMethod.deleteAlias(this, 0);
                // Clearing stored login info and closing the screen happen in showLogin, not here.
                loginPresenter.logout();
                break;
            case R.id.itv_about:
                Intent intent = new Intent(SettingActivity.this, GuideActivity.class);
                // The version is appended as a query parameter. For example, extra "x" and version
                // "2.1.0" give "x?version=2.1.0", and "x?a=1" gives "x?a=1&version=2.1.0". If the
                // extra is absent, the string starts with "null".
                intent.putExtra("url",SchemeUtil.addQuery(getIntent().getStringExtra(ABOUT_QUANSHI),"version="+getVersionName()));
                intent.putExtra("title", "关于全时");
                startActivity(intent);
                break;
            case R.id.navigation_bar_iv_back:
                finish();
                break;
            case R.id.rl_cache:
                // The size is measured again after clearing, so the label shows what is left.
                DataCleanManager.clearAllCache(SettingActivity.this);
                try {
                    mTvCache.setText(DataCleanManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @OnClick(R.id.tv_update_version)
    public void update(View view) {
        updatePresenter.getUpdateInfo();
    }

    /**
     * Reads versionName for a fixed package name. If the lookup fails, it returns the text "获取失败"
     * instead of throwing, so the version label and the about URL still get a value.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        String version  = null;
        PackageManager packageManager = getPackageManager();
        // 0代表是获取版本信息
        try {
            PackageInfo packInfo = packageManager.getPackageInfo("com.calvolor.cvs",0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "获取失败";
        }
        return version;
    }
    @Override
    public void showLogin(UserInfoBean userInfoBean) {
        // A null bean is ignored; otherwise the call goes to the String overload, which does not
        // use the token.
        if(userInfoBean != null){
            showLogin(userInfoBean.getToken());
        }
    }

    @Override
    public void showLogin(String token) {
        // Stored login info is cleared before the events are posted, so listeners that reload user
        // info or the cart count see the signed-out state. The screen closes last.
        SharedPreferencesUtil.clearLoginInfo(getContext());
        EventBusHelper.post(new RefreshUserInfoEvent(false));
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
        finish();
    }

    /**
     * Registration login does not happen on this screen, so the callback does nothing.
     */
    @Override
    public void showRegisterLogin(RegisterLoginBean registerLoginBean) {

    }

    @Override
    public void showUpdateInfo(UpdateBean updateBean) {
        //app更新
        /**
         * 如果新版本号（lastVersion）和应用当前版本号（versionName）不相同就更新应用
         */
        String pkName = "";
        try {
            pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = this.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            // This is an exact string comparison. For example, lastVersion "2.1.0" against an
            // installed "2.1.0" shows the up-to-date toast, but "2.1.1" or "2.1" starts a
            // download. Any difference triggers the download, not only a higher version.
            if (updateBean.lastVersion.equals(versionName)) {
                ToastUtil.show(this, "当前已是最新版本", Toast.LENGTH_SHORT);//当前已是最新版本
            } else {
                //初始化更新对话框，同时开始下载APP
                FileDownloadHandler fileDownloadHandler1 = new FileDownloadHandler(this, updateBean);
                fileDownloadHandler1.downLoad();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing both presenters stops their pending results from reaching this finished
        // activity. Unbinding then clears the view references.
        super.onDestroy();
        loginPresenter.unSubscribe();
        updatePresenter.unSubscribe();
        mBind.unbind();
    }
}
