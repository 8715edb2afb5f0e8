package com.calvolor.cvs.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.util.ErrorViewManager;

/**
 * Loading / error / empty page laid over a screen by ErrorViewManager. Each state setter makes the
 * view visible again. The button calls the retry listener in the error states and the empty
 * listener in the empty state.
 */
public class EmptyView extends FrameLayout implements View.OnClickListener {

    private final ErrorViewManager.ErrorViewParams params;
    private final View progress;
    private final ImageView icon;
    private final TextView text;
    private final TextView button;
    private boolean isEmptyState;

    public EmptyView(ErrorViewManager.ErrorViewParams params) {
        super(params.context);
        this.params = params;
        inflate(params.context, R.layout.widget_empty_view, this);
        progress = findViewById(R.id.empty_progress);
        icon = (ImageView) findViewById(R.id.empty_icon);
        text = (TextView) findViewById(R.id.empty_text);
        button = (TextView) findViewById(R.id.empty_button);
        button.setOnClickListener(this);
        if (!TextUtils.isEmpty(params.retryText)) {
            button.setText(params.retryText);
        }
        // Covers the whole content area and keeps touches from the views below.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    public void setLoadingView() {
        show(null, false, false);
    }

    public void setNetErrorView(String message) {
        show(message, true, false);
    }

    public void setPageErrorView(String message) {
        show(message, true, false);
    }

    public void setEmptyView() {
        show(params.emptyDescription, true, true);
    }

    /**
     * Shown when retry needs the location permission first: the caller opens its location dialog
     * next, and retry stays available behind it.
     */
    public void setControlView() {
        show("未开启定位权限", true, false);
    }

    private void show(CharSequence message, boolean withButton, boolean emptyState) {
        isEmptyState = emptyState;
        boolean loading = !withButton;
        progress.setVisibility(loading ? VISIBLE : GONE);
        icon.setVisibility(!loading && params.viewEmptyResId != 0 ? VISIBLE : GONE);
        if (params.viewEmptyResId != 0) {
            icon.setImageResource(params.viewEmptyResId);
        }
        text.setText(message);
        text.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        button.setVisibility(withButton ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (isEmptyState) {
            if (params.onEmptyClickListener != null) {
                params.onEmptyClickListener.onClick(this);
            }
        } else if (params.onRetryListener != null) {
            params.onRetryListener.onClick(this);
        }
    }

    public interface OnRetryClickListener {
        void onClick(EmptyView view);
    }

    public interface OnEmptyClickListener {
        void onClick(EmptyView view);
    }
}
