// Stand-in for CommonPullToRefresh (not served by any registry): pull-to-refresh container. It
// holds a header view above one content view; a downward drag that the PtrHandler allows pulls
// both down. Released past the indicator's refresh offset, it keeps the header shown and calls
// PtrHandler.onRefreshBegin; refreshComplete() scrolls back. PtrUIHandlers follow every step.
package com.chanven.lib.cptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** Finger distance per pixel of pull. */
    private static final float RESISTANCE = 1.7f;
    /**
     * The library closes after a release in 200 ms but takes 1000 ms to close the header after
     * refreshComplete; this stub uses 200 ms for both.
     */
    private static final int SCROLL_DURATION = 200;

    private View mHeaderView;
    private PtrHandler mPtrHandler;
    private PtrIndicator mPtrIndicator = new PtrIndicator();
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private byte mStatus = PTR_STATUS_INIT;
    private float mLastY;
    private boolean mPulling;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        addView(header);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setPtrIndicator(PtrIndicator indicator) {
        indicator.convertFrom(mPtrIndicator);
        mPtrIndicator = indicator;
    }

    /** A release pulls to refresh once the offset reaches this part of the header height. */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /** Ends the refresh: notifies the indicator and UI handlers and scrolls the header away. */
    public void refreshComplete() {
        // The library keeps the header showing for at least 500 ms from the start of loading,
        // delaying the completion if the refresh ends sooner; this stub completes at once.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        mPtrIndicator.onUIRefreshComplete();
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        scrollToPos(0);
    }

    /** The first child that is not the header. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        View content = getContentView();
        int width = content == null ? 0 : content.getMeasuredWidth();
        int height = content == null ? 0 : content.getMeasuredHeight();
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (mHeaderView != null) {
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top);
        }
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    /** Plain ViewGroup dispatch, skipping the pull handling. */
    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContentView();
        // The library still lets a finger drag the header while it refreshes; this stub passes
        // every touch straight to the children while loading or completing, so a pull does nothing
        // then.
        if (!isEnabled() || content == null || mStatus == PTR_STATUS_LOADING || mStatus == PTR_STATUS_COMPLETE) {
            return dispatchTouchEventSupper(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mLastY = e.getY();
                mPulling = false;
                mPtrIndicator.onPressDown();
                dispatchTouchEventSupper(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                boolean moveDown = dy > 0;
                boolean canPull = mPtrHandler != null && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView);
                if (moveDown && !canPull) {
                    return dispatchTouchEventSupper(e);
                }
                if (moveDown || mPtrIndicator.getCurrentPosY() > 0) {
                    if (!mPulling) {
                        mPulling = true;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        dispatchTouchEventSupper(cancel);
                        cancel.recycle();
                    }
                    movePos(dy / RESISTANCE);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                if (mPtrIndicator.getCurrentPosY() > 0) {
                    onRelease();
                    return true;
                }
                if (mPulling) {
                    return true;
                }
                break;
            default:
                break;
        }
        return dispatchTouchEventSupper(e);
    }

    private void movePos(float delta) {
        int from = mPtrIndicator.getCurrentPosY();
        int to = Math.max(0, (int) (from + delta));
        if (to == from) {
            return;
        }
        if (from == 0 && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        setPos(to);
    }

    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            scrollToPos(mPtrIndicator.getHeaderHeight());
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIRefreshBegin(this);
            }
            if (mPtrHandler != null) {
                mPtrHandler.onRefreshBegin(this);
            }
        } else {
            scrollToPos(0);
        }
    }

    private void scrollToPos(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        int from = mPtrIndicator.getCurrentPosY();
        if (from == target) {
            setPos(target);
            return;
        }
        mAnimator = ValueAnimator.ofInt(from, target).setDuration(SCROLL_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPos((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setPos(int pos) {
        mPtrIndicator.setCurrentPos(pos);
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(pos);
        }
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(pos);
        }
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIPositionChange(this, mPtrIndicator.isUnderTouch(), mStatus, mPtrIndicator);
        }
        if (pos == 0 && (mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_COMPLETE)) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIReset(this);
            }
        }
    }
}
