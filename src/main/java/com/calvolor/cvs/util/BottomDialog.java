/*
 * Stores the settings given through its setters and hands them back through the BaseBottomDialog
 * hooks when the lifecycle asks for them. Each setter returns this so the calls chain, and show()
 * uses the FragmentManager passed to create().
 */
package com.calvolor.cvs.util;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 底部弹窗, built in one chain: BottomDialog.create(fm).setViewListener(..).setLayoutRes(..)
 * .setDimAmount(..).setTag(..).show()
 */
public class BottomDialog extends BaseBottomDialog {

    private FragmentManager mFragmentManager;
    /**
     * Must be set before show, since onCreateView inflates this resource.
     */
    private int mLayoutRes;
    /**
     * The default of 0.2 darkens the screen behind slightly when setDimAmount is never called.
     */
    private float mDimAmount = 0.2f;
    private String mTag = "BottomDialog";
    private ViewListener mViewListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return mLayoutRes;
    }

    /**
     * Hands the inflated layout to the ViewListener, if one is set.
     */
    @Override
    public void bindView(View v) {
        if (mViewListener != null) {
            mViewListener.bindView(v, this);
        }
    }

    @Override
    public float getDimAmount() {
        return mDimAmount;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BottomDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public BaseBottomDialog show() {
        // The tag is passed to the FragmentManager, so the shown dialog can later be looked up by
        // it.
        show(mFragmentManager, mTag);
        return this;
    }

    public interface ViewListener {
        void bindView(View v, BaseBottomDialog dialog);
    }
}
