package com.calvolor.cvs.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 抽象父类，用于View封装
 */
public interface BaseView {

    /**
     * 当前可用
     *
     * @return true代表未销毁且未结束
     */
    boolean isActive();

    /**
     * 展示Toast
     *
     * @param snackBarTxt 文字内容
     */
    void showToast(String snackBarTxt);

    /**
     * 关闭界面
     */
    void finishSelf();

    /**
     * 获取上下文操作环境
     *
     * @return 上下文
     */
    Context getContext();


    /**
     * 获取loadingdialg
     *
     * @return loadingdialg
     */
    Dialog getLoadingView();

    /**
     * 管理加载中动画的显示
     */
    void showLoadingView();

    /**
     * 管理加载中动画的隐藏
     */
    void hideLoadingView();

    /**
     * 管理加载中动画的不显示
     */
    void dismissLoadingView();

}
