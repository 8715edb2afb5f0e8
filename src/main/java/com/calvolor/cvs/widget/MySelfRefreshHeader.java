/*
 * Pull-to-refresh header for the library's IRefreshHeader. The visible height is the layout height
 * of an inflated container that starts at 0. onMove grows or shrinks it with the finger, onRelease
 * checks whether the pull passed mMeasuredHeight, and onReset or refreshComplete collapse it
 * again. A frame animation from AnimationUtil is set as the arrow image's background; it starts on
 * a release past the threshold and stops on reset or completion.
 */
package com.calvolor.cvs.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.calvolor.cvs.R;
import com.calvolor.cvs.util.AnimationUtil;

/**
 * 自定义刷新header
 */
public class MySelfRefreshHeader extends LinearLayout implements IRefreshHeader {

    private LinearLayout mContainer;


    ImageView mArrowImageView;
    private AnimationDrawable headerAnimation;
    private Context context;

    private int mState = 0;
    /**
     * Captured once in initView; it serves as the release threshold and as the height set by
     * onRefreshing.
     */
    public int mMeasuredHeight;
    public int moveHeight;

    public MySelfRefreshHeader(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MySelfRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    private void initView() {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.app_pull_to_refresh_head, null);
        // A height of 0 keeps the header hidden until a pull; getVisibleHeight reads this same
        // layout height back.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        this.setGravity(Gravity.BOTTOM);
        mArrowImageView = (ImageView) findViewById(R.id.iv_refresh_head);
        headerAnimation = AnimationUtil.getLoadingAnimation(context);
        mArrowImageView.setBackgroundDrawable(headerAnimation);
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }   
    

    @Override
    public void onReset() {
        stopHeaderAnimation();
        smoothScrollTo(0);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRefreshing() {
        smoothScrollTo(mMeasuredHeight);
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        // Movement applies only while part of the header is showing or the finger moves down, so
        // an upward drag with the header closed is ignored. Example: at height 0, offSet 12 gives
        // 12; a following offSet of -20 gives -8, which setVisibleHeight clamps to 0.
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight((int) offSet + getVisibleHeight());

        }
    }

    @Override
    public boolean onRelease() {
        getVisibleHeight();
        boolean isOnRefresh;
        // Past the threshold, the header keeps its dragged height, the animation starts and true
        // is returned; otherwise the header collapses to 0 and false is returned.
        if (getVisibleHeight() > mMeasuredHeight) {
            isOnRefresh = true;
            startHeaderAnimation();
            

        } else {
            isOnRefresh = false;
            smoothScrollTo(0);
        }

        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        stopHeaderAnimation();
        smoothScrollTo(0);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        return lp.height;
    }

    /**
     * No animation happens here: the height jumps straight to destHeight.
     */
    private void smoothScrollTo(int destHeight) {
        setVisibleHeight(destHeight);
    }

    public void setVisibleHeight(int height) {
        // Negative heights, which onMove produces when an upward offset exceeds the current
        // height, are clamped so the container never gets a negative layout height.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public void startHeaderAnimation() {
        // The running checks make start and stop idempotent: repeated calls on an animation that
        // is already running, or already stopped, do nothing.
        if (headerAnimation != null && !headerAnimation.isRunning()) {
            headerAnimation.start();
        }
    }

    public void stopHeaderAnimation() {
        if (headerAnimation != null && headerAnimation.isRunning()) {
            headerAnimation.stop();
        }
    }
}
