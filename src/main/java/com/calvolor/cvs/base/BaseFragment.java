/*
 * Provides the parent for the app's fragments, and each subclass supplies a layout id, afterInject
 * and initView. onCreate briefly installs this fragment's own OnViewChangedNotifier, registers the
 * fragment as listener, runs afterInject, then restores the previous notifier. onCreateView
 * inflates the layout, binds ButterKnife views and registers on the event bus. onViewCreated fires
 * the notifier, which calls back onViewChanged to read the status bar height and run initView.
 * onDestroyView drops the view, unbinds and unregisters, and onDestroy dismisses the loading
 * dialog.
 */
package com.calvolor.cvs.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvolor.cvs.event.BaseEvent;
import com.calvolor.cvs.ui.fragment.interfaces.HasViews;
import com.calvolor.cvs.ui.fragment.interfaces.OnViewChangedListener;
import com.calvolor.cvs.ui.fragment.interfaces.OnViewChangedNotifier;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.LoadingViewUtil;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.NewLoadingDialog;
import com.calvolor.netlibrary.bus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment抽象父类
 */
public abstract class BaseFragment extends Fragment implements HasViews, OnViewChangedListener,
        BaseView {

    /**
     * One per fragment; listeners registered while it is the current notifier during onCreate are
     * the ones notified in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Set in onAttach by casting the context, so attaching to a context that is not an Activity
     * throws ClassCastException.
     */
    protected Activity mActivity;
    /**
     * Non-null only between onCreateView and onDestroyView; findViewById returns null outside that
     * window.
     */
    private View contentView;
    private Unbinder mUnbinder;
    /**
     * 加载动画
     */
    protected NewLoadingDialog loadingDialog;

    protected int statusBarHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Runs from onViewCreated through the notifier. The status bar height is read before initView
     * so subclasses can use statusBarHeight there.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        statusBarHeight = DensityUtil.getStatusBarHeight(mActivity);
        initView();
    }

    @Override
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This fragment's notifier is swapped in first, so the static register call on the next
        // line attaches the fragment to it rather than to whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // afterInject runs after super.onCreate but before any view exists, so it must not touch
        // views.
        super.onCreate(savedInstanceState);
        afterInject();
        // Restoring the previous notifier keeps later registrations elsewhere from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the view references bound here.
        mUnbinder = ButterKnife.bind(this, contentView);
        // Registered for the view's lifetime and paired with unRegister in onDestroyView, so
        // onMessage receives events only while the view exists.
        EventBusHelper.register(this);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener registered in onCreate, which is this fragment, so
        // initView runs after the view tree and bindings are ready.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {

        // Cleared first so findViewById returns null during and after teardown.
        contentView = null;

        super.onDestroyView();
        // Relies on onCreateView having run to set mUnbinder.
        mUnbinder.unbind();
        EventBusHelper.unRegister(this);
    }

    @Override
    public void onDestroy() {

        // getLoadingView creates the dialog from getContext() if it is absent, then dismisses it.
        dismissLoadingView();

        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    public abstract void initView();

    public abstract void afterInject();

    public abstract int getLayoutId();

    protected void shotToast(final CharSequence s) {
        // getActivity() returns null once the fragment is detached, so this must be called while
        // attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getActivity(), s, Toast.LENGTH_SHORT);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseEvent data) {
    }

    @Override
    public boolean isActive() {
        // Always reports true, unlike the activity version, which checks finishing and destroyed
        // state.
        return true;
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.show(getContext(), toast, Toast.LENGTH_SHORT);
    }

    @Override
    public void finishSelf() {

    }

    @Override
    public Dialog getLoadingView() {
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
        getLoadingView().dismiss();
    }

    @Override
    public void dismissLoadingView() {
        getLoadingView().dismiss();
    }

    /**
     * Stored as given and returned by getAppLinkIntent; null until it is set.
     */
    protected Intent appLinkIntent;

    public void setAppLinkIntent(Intent intent) {
        appLinkIntent = intent;
    }

    public Intent getAppLinkIntent() {
        return appLinkIntent;
    }
}
