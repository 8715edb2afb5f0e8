// Stand-in for CommonPullToRefresh (not served by any registry): the pull state of a PtrFrameLayout
// (current offset, header height, refresh offset, touch). Subclasses may hook onRelease and
// onUIRefreshComplete.
package com.chanven.lib.cptr.indicator;

public class PtrIndicator {

    private int mCurrentPos;
    private int mHeaderHeight;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private boolean mIsUnderTouch;

    public void onPressDown() {
        mIsUnderTouch = true;
    }

    /** The finger left the screen. */
    public void onRelease() {
        mIsUnderTouch = false;
    }

    /** The frame's refreshComplete() was called. */
    public void onUIRefreshComplete() {
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public void setCurrentPos(int pos) {
        mCurrentPos = pos;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    /** Takes over the state of the indicator this one replaces. */
    public void convertFrom(PtrIndicator other) {
        mCurrentPos = other.mCurrentPos;
        mHeaderHeight = other.mHeaderHeight;
        mRatioOfHeaderHeightToRefresh = other.mRatioOfHeaderHeightToRefresh;
        mIsUnderTouch = other.mIsUnderTouch;
    }
}
