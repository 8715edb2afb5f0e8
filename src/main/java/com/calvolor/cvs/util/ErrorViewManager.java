/*
 * Shows a loading, network-error, page-error or empty-state view over a screen's content. Builder
 * collects options into an ErrorViewParams, and create() runs the constructor. The constructor
 * finds the content container and builds a single EmptyView that is reused for every state. Each
 * show method posts to a Handler: the first posted show inserts the EmptyView into the container,
 * and later ones only switch its state. handleException maps a failure to the network-error or
 * page-error state.
 */
package com.calvolor.cvs.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.exception.OHException;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.netlibrary.exception.ApiException;

import java.io.IOException;

import retrofit2.HttpException;

public class ErrorViewManager {

    /**
     * EmptyView receives this same object, so the layoutParams written in the constructor are
     * visible to it.
     */
    private ErrorViewParams params;
    private EmptyView emptyView;
    /**
     * Looper.myLooper() is the looper of the thread that calls create(), so every posted view
     * change runs on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * The last child of the activity's content frame, or of the container holding the fragment's
     * view; the EmptyView is inserted into it.
     */
    private ViewGroup contentView;

    private ErrorViewManager(ErrorViewParams params) {
        this.params = params;
        ViewGroup rootContentView;
        if (params.activity != null) {
            rootContentView = (ViewGroup) params.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } else if (params.fragment != null) {
            rootContentView = (ViewGroup) params.fragment.getView().getParent();
        } else {
            throw new OHException("The argument's type must be Fragment or Activity!");
        }
        // getChildAt returns null for an out-of-range index, so an empty root (index -1) reaches
        // the check below rather than throwing here.
        int childCount = rootContentView.getChildCount();
        contentView = (ViewGroup) rootContentView.getChildAt(childCount - 1);
        if (contentView == null) {
            throw new OHException("Please invoke this method after setContentView!");
        }
        params.layoutParams = contentView.getLayoutParams();
        emptyView = new EmptyView(params);
    }

    public void showLoadingView() {
        // Checked before posting, so an already-attached view is left as it is; unlike the other
        // show methods, this one never switches an attached view back to loading.
        if (emptyView.getParent() == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    emptyView.setLoadingView();
                    // Rechecked inside the Runnable because another queued show may have attached
                    // the view after this post; addView on a view that already has a parent
                    // throws.
                    if (emptyView.getParent() != null) {
                        return;
                    }
                    if (contentView instanceof RelativeLayout) {
                        initRelativeLayoutRule();
                        contentView.addView(emptyView);
                    } else {
                        // With isBelowTitle the view goes at index 1, right after the first child;
                        // otherwise it goes first, at index 0.
                        contentView.addView(emptyView, params.isBelowTitle ? 1 : 0);
                    }
                }
            });
        }
    }

    /**
     * Attaches the EmptyView in network-error state or, if it is already attached, only changes
     * its state; showPageErrorView and showEmptyView follow the same flow.
     */
    public void showNetErrorView(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (emptyView.getParent() == null) {
                    emptyView.setNetErrorView(message);
                    if (contentView instanceof RelativeLayout) {
                        initRelativeLayoutRule();
                        contentView.addView(emptyView);
                    } else {
                        contentView.addView(emptyView, params.isBelowTitle ? 1 : 0);
                    }
                } else {
                    emptyView.setNetErrorView(message);
                }
            }
        });

    }

    /**
     * RelativeLayout ignores child order, so the view gets params that copy the container's width
     * and height. When isBelowTitle is set, a BELOW rule is added on the first child's id, and a
     * container with no children then throws.
     */
    private void initRelativeLayoutRule() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(params.layoutParams);
        if (params.isBelowTitle) {
            View childAt = contentView.getChildAt(0);
            if (childAt == null) {
                throw new OHException("tool bar must be required");
            }
            lp.addRule(RelativeLayout.BELOW, childAt.getId());
        }
        emptyView.setLayoutParams(lp);
    }

    public void showPageErrorView(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (emptyView.getParent() == null) {
                    emptyView.setPageErrorView(message);
                    if (contentView instanceof RelativeLayout) {
                        initRelativeLayoutRule();
                        contentView.addView(emptyView);
                    } else {
                        contentView.addView(emptyView, params.isBelowTitle ? 1 : 0);
                    }
                } else {
                    emptyView.setPageErrorView(message);
                }
            }
        });

    }

    public void showEmptyView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (emptyView.getParent() == null) {
                    emptyView.setEmptyView();
                    if (contentView instanceof RelativeLayout) {
                        initRelativeLayoutRule();
                        contentView.addView(emptyView);
                    } else {
                        contentView.addView(emptyView, params.isBelowTitle ? 1 : 0);
                    }
                } else {
                    emptyView.setEmptyView();
                }
            }
        });

    }

    /**
     * Only sets GONE; the view stays attached, so later show calls take their already-attached
     * branch.
     */
    public void hideView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.GONE);
                if (emptyView.getVisibility() == View.INVISIBLE) {
                    hideView();
                }
            }
        });

    }

    /**
     * An ApiException whose cause is an IOException or a retrofit HttpException is a transport or
     * HTTP-status failure and shows the network-error view; any other ApiException or Throwable
     * shows the page-error view.
     */
    public void handleException(final Throwable exception) {
        String message;
        if (exception instanceof ApiException) {
            message = ((ApiException) exception).message;
            Throwable throwable = ((ApiException) exception).throwable;
            if (throwable instanceof IOException || throwable instanceof HttpException) {
                showNetErrorView(message);
            } else {
                // When the shared Values.SHOP_POINT holds exactly this fixed text, that text
                // replaces the exception's message.
                if (TextUtils.equals(Values.SHOP_POINT, "定位失败,请重试")) {
                    message = "定位失败,请重试";
                }
                showPageErrorView(message);
            }
        } else {
            // getMessage() may return null, which is passed to the page-error view unchanged.
            message = exception.getMessage();
            showPageErrorView(message);
        }
    }

    /**
     * Options shared by Builder, the manager and EmptyView; the constructor used decides whether
     * activity or fragment is set, and context follows from it.
     */
    public static class ErrorViewParams {
        public Context context;
        public Activity activity;
        public Fragment fragment;
        public CharSequence toolName;
        public int toolMulResId;
        public CharSequence mulText;
        public CharSequence emptyDescription;
        public CharSequence retryText;
        public int viewEmptyResId;
        public EmptyView.OnRetryClickListener onRetryListener;
        public EmptyView.OnEmptyClickListener onEmptyClickListener;
        public View.OnClickListener onMulListener;
        public int emptyBackGround;
        public int emptyTextColor;
        public boolean isBackVisible;
        public boolean isToolBarVisible = true;
        public boolean isBelowTitle;
        /**
         * Not set by Builder; the manager's constructor copies it from the content container.
         */
        public ViewGroup.LayoutParams layoutParams;

        public ErrorViewParams(Activity activity) {
            this.activity = activity;
            this.context = activity;
        }

        public ErrorViewParams(Fragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getContext();
        }
    }

    /**
     * Each setter writes one ErrorViewParams field and returns this; the text overloads that take
     * a resource id resolve it at once through context, while drawable and color ids are stored as
     * raw ids.
     */
    public static class Builder {

        private final ErrorViewParams params;

        public Builder(Activity activity) {
            this.params = new ErrorViewParams(activity);
        }

        public Builder(Fragment fragment) {
            this.params = new ErrorViewParams(fragment);
        }

        public Builder setTitle(@StringRes int titleId) {
            this.params.toolName = this.params.context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.params.toolName = title;
            return this;
        }

        public Builder setRetryText(@StringRes int retryTextId) {
            this.params.retryText = this.params.context.getText(retryTextId);
            return this;
        }

        public Builder setRetryText(CharSequence retryText) {
            this.params.retryText = retryText;
            return this;
        }

        public Builder setOnRetryListener(EmptyView.OnRetryClickListener onRetryListener) {
            this.params.onRetryListener = onRetryListener;
            return this;
        }

        public Builder setOnEmptyListener(EmptyView.OnEmptyClickListener onEmptyListener) {
            this.params.onEmptyClickListener = onEmptyListener;
            return this;
        }

        public Builder setOnMulListener(View.OnClickListener onClickListener) {
            this.params.onMulListener = onClickListener;
            return this;
        }

        public Builder setDescription(@StringRes int descriptionId) {
            this.params.emptyDescription = this.params.context.getText(descriptionId);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.params.emptyDescription = description;
            return this;
        }

        public Builder setEmptyViewRes(@DrawableRes int iconResId) {
            this.params.viewEmptyResId = iconResId;
            return this;
        }

        public Builder setRetryTextBg(@DrawableRes int iconResId) {
            this.params.emptyBackGround = iconResId;
            return this;
        }

        public Builder setRetryTextColor(@ColorRes int iconResId) {
            this.params.emptyTextColor = iconResId;
            return this;
        }

        public Builder setMulViewRes(@DrawableRes int iconResId) {
            this.params.toolMulResId = iconResId;
            return this;
        }

        public Builder setBackVisible(boolean iconResId) {
            this.params.isBackVisible = iconResId;
            return this;
        }

        public Builder setToolBarVisible(boolean isToolBarVisible) {
            this.params.isToolBarVisible = isToolBarVisible;
            return this;
        }

        public Builder setMulText(@StringRes int descriptionId) {
            this.params.mulText = this.params.context.getText(descriptionId);
            return this;
        }

        public Builder setMulText(CharSequence title) {
            this.params.mulText = title;
            return this;
        }

        /**
         * When true, the view goes after the container's first child, or below it in a
         * RelativeLayout, so that first child must exist.
         */
        public Builder isBelowTitleBar(boolean isBelowTitle) {
            this.params.isBelowTitle = isBelowTitle;
            return this;
        }

        /**
         * Call after setContentView, or for a fragment after its view is in place, because the
         * constructor reads the view tree and throws otherwise.
         */
        public ErrorViewManager create() {
            return new ErrorViewManager(params);
        }

    }
}
