// Stand-in for LRecyclerView (not served by any registry): a RecyclerView for an
// LRecyclerViewAdapter. Pulled down at its top (pull refresh on and a refresh header set), the
// header grows; a release the header accepts calls the OnRefreshListener. Scrolled to its last
// row (load-more on, not "no more", not busy), it calls the OnLoadMoreListener with the footer
// showing "loading". refreshComplete ends either; setNoMore stops load-more.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    /** Finger distance per pixel of header growth. */
    private static final float DRAG_RATE = 2.0f;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private IRefreshHeader mRefreshHeader;
    private ILoadMoreFooter mLoadMoreFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private LRecyclerViewAdapter mWrapAdapter;
    private float mLastY = -1;
    private float mSumOffSet;
    private int mScrolledXDistance;
    private int mScrolledYDistance;

    /**
     * No default refresh header or load-more footer is created in this stub, so pull refresh and
     * the footer row stay off until setRefreshHeader and setLoadMoreFooter are called, unlike the
     * library, which installs its own arrow header and loading footer when the view is built.
     */
    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        updateWrapAdapter();
        super.setAdapter(adapter);
    }

    /** Puts the current refresh header and footer into the adapter's rows. */
    private void updateWrapAdapter() {
        if (mWrapAdapter == null) {
            return;
        }
        mWrapAdapter.setRefreshHeaderView(mPullRefreshEnabled && mRefreshHeader != null
                ? mRefreshHeader.getHeaderView() : null);
        mWrapAdapter.setFooterView(mLoadMoreEnabled && mLoadMoreFooter != null
                ? mLoadMoreFooter.getFootView() : null);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        updateWrapAdapter();
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        updateWrapAdapter();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
        }
        updateWrapAdapter();
    }

    public void setLoadMoreFooter(ILoadMoreFooter loadMoreFooter) {
        mLoadMoreFooter = loadMoreFooter;
        updateWrapAdapter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** true: the data is all loaded, load-more stops and the footer says so; false: load-more resumes. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        if (mLoadMoreFooter != null) {
            if (noMore) {
                mLoadMoreFooter.onNoMore();
            } else {
                mLoadMoreFooter.onComplete();
            }
        }
    }

    /** Ends a running refresh or load-more; pageSize is the size of a full page. */
    public void refreshComplete(int pageSize) {
        // pageSize is ignored in this stub, unlike the library, which compares it with the loaded
        // item count to judge whether more data can follow.
        if (mRefreshing) {
            mRefreshing = false;
            if (mRefreshHeader != null) {
                mRefreshHeader.refreshComplete();
            }
        }
        if (mLoadingData) {
            mLoadingData = false;
            if (mLoadMoreFooter != null && !mNoMore) {
                mLoadMoreFooter.onComplete();
            }
        }
    }

    /** Pull refresh is on and the list is at its top (the header row is attached). */
    private boolean canPull() {
        return mPullRefreshEnabled && mRefreshHeader != null && !mRefreshing
                && mRefreshHeader.getHeaderView().getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mSumOffSet = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (canPull()) {
                    if (mSumOffSet == 0 && deltaY > 0) {
                        mRefreshHeader.onPrepare();
                    }
                    mSumOffSet += deltaY;
                    mRefreshHeader.onMove(deltaY / DRAG_RATE, mSumOffSet);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (canPull() && mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.onRelease()) {
                    startRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMore = false;
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.onReset();
        }
        mRefreshHeader.onRefreshing();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrolledXDistance = Math.max(0, mScrolledXDistance + dx);
        mScrolledYDistance = Math.max(0, mScrolledYDistance + dy);
        if (mLScrollListener != null) {
            if (dy > 0) {
                mLScrollListener.onScrollUp();
            } else if (dy < 0) {
                mLScrollListener.onScrollDown();
            }
            mLScrollListener.onScrolled(mScrolledXDistance, mScrolledYDistance);
        }
        if (dy > 0) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    private void loadMoreIfAtEnd() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mNoMore || mLoadingData || mRefreshing) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // Only a LinearLayoutManager, or a GridLayoutManager as its subclass, can start load-more
        // in this stub; the library also finds the last visible row of a
        // StaggeredGridLayoutManager.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        int visibleCount = manager.getChildCount();
        int totalCount = manager.getItemCount();
        if (visibleCount > 0 && lastVisible >= totalCount - 1 && totalCount > visibleCount) {
            mLoadingData = true;
            if (mLoadMoreFooter != null) {
                mLoadMoreFooter.onLoading();
            }
            mLoadMoreListener.onLoadMore();
        }
    }

    /** Scroll callbacks; onScrolled gets the distances scrolled from the top. */
    public interface LScrollListener {

        /** The content moves up (finger up). */
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
