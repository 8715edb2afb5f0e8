package com.calvolor.cvs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.cvs.util.DensityUtil;

/**
 * Pull-to-refresh and push-to-load-more around one scrolling child (the first child of the layout).
 * Pulled down at the top of the content, a status header follows the finger at half speed;
 * released past TRIGGER_DP it stays open and onRefresh runs until setRefreshing(false). Pushed up
 * at the bottom, a footer does the same and onLoadMore runs until setLoadMore(false). Each side
 * works only while its listener is set.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    private static final int TRIGGER_DP = 60;
    private static final int NONE = 0, PULL = 1, PUSH = 2;

    protected final TextView header;
    private final TextView footer;
    private final int triggerDistance;
    private final int touchSlop;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private int pullOffset;
    private int pushOffset;
    private boolean refreshing;
    private boolean loadingMore;
    private int mode = NONE;
    private float downY;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, new TextView(context));
    }

    /**
     * For subclasses with their own header view.
     */
    protected SuperSwipeRefreshLayout(Context context, AttributeSet attrs, TextView header) {
        super(context, attrs);
        this.header = header;
        footer = new TextView(context);
        triggerDistance = DensityUtil.dp2px(context, TRIGGER_DP);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (TextView status : new TextView[]{header, footer}) {
            status.setGravity(Gravity.CENTER);
            status.setTextColor(Color.parseColor("#999999"));
            addView(status);
        }
        header.setText("下拉刷新");
        footer.setText("上拉加载更多");
    }

    /**
     * The content: the first child after the header and footer.
     */
    private View target() {
        return getChildCount() > 2 ? getChildAt(2) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        int exactW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int statusH = MeasureSpec.makeMeasureSpec(triggerDistance, MeasureSpec.EXACTLY);
        header.measure(exactW, statusH);
        footer.measure(exactW, statusH);
        if (target() != null) {
            target().measure(exactW, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        header.layout(0, pullOffset - triggerDistance, w, pullOffset);
        footer.layout(0, h - pushOffset, w, h - pushOffset + triggerDistance);
        if (target() != null) {
            int top = pullOffset - pushOffset;
            target().layout(0, top, w, top + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            mode = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mode == NONE) {
            startDrag(ev.getY());
        }
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) {
                    startDrag(ev.getY());
                }
                int distance = (int) (ev.getY() - downY) / 2;
                if (mode == PULL) {
                    setOffsets(Math.max(0, distance), 0);
                } else if (mode == PUSH) {
                    setOffsets(0, Math.max(0, -distance));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == PULL && pullOffset >= triggerDistance) {
                    setRefreshing(true);
                    pullListener.onRefresh();
                } else if (mode == PUSH && pushOffset >= triggerDistance) {
                    setLoadMore(true);
                    pushListener.onLoadMore();
                } else if (mode != NONE) {
                    setOffsets(0, 0);
                }
                mode = NONE;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A drag starts once the finger passed the touch slop towards an open side whose content edge
     * is reached. Nothing starts while a refresh or load is running.
     */
    private void startDrag(float y) {
        View target = target();
        if (target == null || refreshing || loadingMore) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && pullListener != null && !target.canScrollVertically(-1)) {
            mode = PULL;
        } else if (dy < -touchSlop && pushListener != null && !target.canScrollVertically(1)) {
            mode = PUSH;
        }
    }

    /**
     * Moves header, content and footer, and reports distance changes and crossings of the trigger
     * distance to the listeners.
     */
    private void setOffsets(int pull, int push) {
        if (pull != pullOffset && pullListener != null) {
            pullListener.onPullDistance(pull);
            if ((pull >= triggerDistance) != (pullOffset >= triggerDistance)) {
                pullListener.onPullEnable(pull >= triggerDistance);
            }
        }
        if (push != pushOffset && pushListener != null) {
            pushListener.onPushDistance(push);
            if ((push >= triggerDistance) != (pushOffset >= triggerDistance)) {
                pushListener.onPushEnable(push >= triggerDistance);
            }
        }
        pullOffset = pull;
        pushOffset = push;
        if (!refreshing) {
            header.setText(pull >= triggerDistance ? "松开刷新" : "下拉刷新");
        }
        if (!loadingMore) {
            footer.setText(push >= triggerDistance ? "松开加载" : "上拉加载更多");
        }
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushListener = listener;
    }

    /**
     * true holds the header open (no onRefresh call); false closes it.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            header.setText("正在刷新...");
        }
        setOffsets(refreshing ? triggerDistance : 0, pushOffset);
    }

    /**
     * true holds the footer open (no onLoadMore call); false closes it.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadingMore = loadMore;
        if (loadMore) {
            footer.setText("正在加载...");
        }
        setOffsets(pullOffset, loadMore ? triggerDistance : 0);
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
