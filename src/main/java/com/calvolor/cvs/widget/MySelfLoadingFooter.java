/*
 * Footer view for a load-more list. It implements the library's ILoadMoreFooter, so the list
 * drives it through onLoading, onComplete, onNoMore and onReset. Each callback maps to a State,
 * and setState switches the visibility of two side views, a text label and an icon to match. The
 * current state is held in mState, and views are updated only when the state actually changes.
 */
package com.calvolor.cvs.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.calvolor.cvs.R;

/**
 * 自定义底部加载View
 */

public class MySelfLoadingFooter extends RelativeLayout implements ILoadMoreFooter {


    /**
     * Starts at Normal; this matters for init, as explained at the onReset call there.
     */
    protected State mState = State.Normal;
    private View mVLeft, mVRight;
    private TextView mTextView;
    private ImageView mImageView;

    public MySelfLoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public MySelfLoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MySelfLoadingFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MySelfLoadingFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All constructors funnel here; the layout is inflated into this RelativeLayout itself before
     * the child views are looked up.
     */
    public void init(Context context) {

        inflate(context, R.layout.layout_footer, this);
        mVLeft = findViewById(R.id.v_left);
        mVRight = findViewById(R.id.v_right);
        mTextView = (TextView) findViewById(R.id.tv_text);
        mImageView = (ImageView) findViewById(R.id.iv_icon);


        setOnClickListener(null);
        // Because mState already equals Normal, this call changes nothing, so the footer first
        // appears exactly as layout_footer defines it rather than as the Normal branch would set
        // it.
        onReset();
    }


    @Override
    public void onReset() {
        // Reset and complete share the Normal state.
        onComplete();
    }

    @Override
    public void onLoading() {
        setState(State.Loading);
    }

    @Override
    public void onComplete() {
        setState(State.Normal);
    }

    @Override
    public void onNoMore() {
        setState(State.NoMore);
    }

    @Override
    public View getFootView() {
        return this;
    }

    public void setState(State status) {
        setState(status, true);
    }

    /**
     * Setting the same state again is a no-op; for example, after two onLoading calls in a row,
     * the second leaves the views untouched.
     */
    public void setState(State status, boolean showView) {

        if (mState != status) {
            mState = status;

            switch (status) {
                // Normal and Loading render identically: the side views keep their space but are
                // hidden, the loading text is shown and the icon is removed.
                case Normal:
                    setOnClickListener(null);
                    mVLeft.setVisibility(INVISIBLE);
                    mVRight.setVisibility(INVISIBLE);
                    mTextView.setVisibility(VISIBLE);
                    mTextView.setText("正在加载中...");
                    mImageView.setVisibility(GONE);
                    break;
                case Loading:
                    setOnClickListener(null);
                    mVLeft.setVisibility(INVISIBLE);
                    mVRight.setVisibility(INVISIBLE);
                    mTextView.setVisibility(VISIBLE);
                    mTextView.setText("正在加载中...");
                    mImageView.setVisibility(GONE);
                    break;

                // The end-of-list state shows only the icon; GONE on the other views lets the
                // footer shrink to fit it.
                case NoMore:
                    setOnClickListener(null);
                    mVLeft.setVisibility(GONE);
                    mVRight.setVisibility(GONE);
                    mTextView.setVisibility(GONE);
                    mImageView.setVisibility(VISIBLE);
                    break;
                // Unlike the other branches, this one does not clear the click listener, so a
                // retry listener the caller set on the footer stays active.
                case NetWorkError:
                    mVLeft.setVisibility(INVISIBLE);
                    mVRight.setVisibility(INVISIBLE);
                    mImageView.setVisibility(GONE);
                    mTextView.setVisibility(VISIBLE);
                    mTextView.setText("加载出错,点击重试");
                    break;
                default:
                    break;
            }
        }
    }

    public static enum State {
        Normal,
        NoMore,
        Loading,
        NetWorkError
    }

}
