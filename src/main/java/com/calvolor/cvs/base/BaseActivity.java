/*
 * Serves as the shared parent of the app's screens. On creation each activity registers with
 * AppManager, locks to portrait, makes the status bar translucent on API 19 and up, and sets up
 * left-edge swipe-back. SplashActivity, WelcomeActivity and MainActivity turn swipe-back off and
 * skip the status bar tint, while every other screen keeps swipe-back and gets the tint. Resume
 * and pause report to MobclickAgent for timing. On destroy the activity unregisters from
 * AppManager and dismisses the loading dialog before the superclass tears down. The BaseView
 * methods let a presenter show toasts, finish the screen and drive one lazily created loading
 * dialog.
 */
package com.calvolor.cvs.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.calvolor.cvs.R;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.SplashActivity;
import com.calvolor.cvs.ui.activity.WelcomeActivity;
import com.calvolor.cvs.util.AppManager;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.LoadingViewUtil;
import com.calvolor.cvs.util.SystemBarTintManager;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.NewLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Activity抽象父类
 */
public class BaseActivity extends BaseSwipeBackActivity implements BaseView {
    /**
     * Empty until onCreate replaces it with the runtime subclass's simple name, so each subclass
     * gets its own tag without setting one.
     */
    protected String TAG = "";
    /**
     * 加载动画
     */
    protected NewLoadingDialog loadingDialog;
    /**
     * Created in onCreate for every screen, but its tint is enabled only for screens other than
     * the three entry screens.
     */
    protected SystemBarTintManager mTintManager;

    /**
     * Cached from getSwipeBackLayout() in onCreate so the edge and its size can be configured.
     */
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 将activity放入Activity栈,APPManager是管理activities的工具类
         */
        AppManager.getAppManager().addActivity(this);
        /**
         * 设置屏幕不能旋转
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TAG = getClass().getSimpleName();
        // FLAG_TRANSLUCENT_STATUS exists from KITKAT (API 19), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        //创建tintManager类，设置状态栏颜色
        mTintManager = new SystemBarTintManager(this);

        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(
                SwipeBackLayout.EDGE_LEFT);
        // The drag must start within a quarter of the screen width as DensityUtil reports it; on a
        // screen 1080 pixels wide, that is the leftmost 270 pixels.
        mSwipeBackLayout.setEdgeSize(DensityUtil.getScreenWidth(this) / 4);
        // The checks run in order. The three entry screens disable swipe-back and leave the status
        // bar untinted, and every other screen keeps swipe-back and is tinted with the
        // bg_55000000_color resource.
        if (this instanceof SplashActivity) {
            setSwipeBackEnable(false);
        } else if (this instanceof WelcomeActivity) {
            setSwipeBackEnable(false);
        } else if (this instanceof MainActivity) {
            setSwipeBackEnable(false);
        } else {
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.bg_55000000_color);
        }
    }

    /**
     * 透明化状态栏 兼容4.4及以上版本
     *
     * @param on true开启透明状态栏，false关闭
     */
    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        // Reads the window's current layout params and changes only the translucent-status bit, so
        // other window flags survive. The params are then written back, because editing the copy
        // alone does not update the window.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets the bit and AND with its complement clears it; for example, flags 0x0 become
        // 0x04000000 when on and return to 0x0 when off.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 统计时长
         */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 统计时长
         */
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        /**
         * 将activity从Activity栈中移除,APPManager是管理activities的工具类
         */
        AppManager.getAppManager().removeActivity(this);
        // getLoadingView builds a dialog if none exists yet, so this call creates and dismisses
        // one even when no loading view was ever shown.
        dismissLoadingView();
        super.onDestroy();
    }

    protected void shotToast(final CharSequence s) {
        // Posts the toast to the UI thread so background callers can use it; when already on the
        // UI thread, the runnable runs immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(BaseActivity.this, s, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public boolean isActive() {
        boolean result = true;

        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1). Below that only finishing is
        // checked, so a destroyed activity on those versions still reports active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = !isDestroyed() && !isFinishing();
        } else {
            result = !isFinishing();
        }

        return result;
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.show(this, toast, Toast.LENGTH_SHORT);
    }

    /**
     * 关闭activity
     */
    @Override
    public void finishSelf() {
        finish();
    }

    /**
     * 获取上下文操作环境
     *
     * @return 上下文
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Dialog getLoadingView() {
        // Built once on first use with this activity as context, then reused by show, hide and
        // dismiss.
        if (loadingDialog == null) {
            loadingDialog = LoadingViewUtil.getLoadingDialog(getContext());
        }
        return loadingDialog;
    }

    @Override
    public void showLoadingView() {
        getLoadingView().show();
    }

    @Override
    public void hideLoadingView() {
        // Hide and dismiss behave the same here: both call dismiss on the shared dialog.
        getLoadingView().dismiss();
    }

    @Override
    public void dismissLoadingView() {
        getLoadingView().dismiss();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // On a touch-down that reaches the activity, the soft keyboard is hidden if a focused view
        // with a window token exists. The event still goes to the superclass, so its return value
        // is unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //点击空白处时收起软键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    protected void setStatusBar(int statusBarColor) {
        // Expects a color resource id, not a color value; getResources().getColor resolves it
        // before StatusBarCompat applies it.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(statusBarColor));
    }

}
