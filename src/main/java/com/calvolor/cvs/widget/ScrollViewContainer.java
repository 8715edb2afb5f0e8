/*
 * Places its children one below another, each measured to the container's full size, and shows one
 * at a time by scrolling the container itself. dispatchTouchEvent sees each gesture before the
 * children: once a move passes the scroll edge of the current page it takes over, cancels the
 * child's gesture and moves the container with the finger. On release, page flips or stays, and
 * the Scroller animates to that page's offset, driven by computeScroll.
 */
package com.calvolor.cvs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * Two pages stacked vertically, each as tall as the container (goods info above, graphic details
 * below). Dragging up past the end of the first page's scroll pulls in the second page; dragging
 * down at the top of the second page brings the first back. A drag shorter than SWITCH_DP snaps back.
 */
public class ScrollViewContainer extends RelativeLayout {

    private static final int SWITCH_DP = 60;

    private final Scroller scroller;
    /**
     * 0 or 1; at rest the scroll offset is page times the container height.
     */
    private int page;
    private float lastY;
    private boolean dragging;

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Exact specs make each page fill the container whatever its own layout params ask for.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * h, r - l, (i + 1) * h);
        }
        // Restores the offset of the current page, so a relayout keeps showing it.
        scrollTo(0, page * h);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to switch to, so touches pass straight
        // through.
        if (getChildCount() < 2) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                // Stops a running snap so the new gesture starts from where the pages are now.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (!dragging) {
                    View current = getChildAt(page);
                    // dy below 0 means the finger moves up; page 0 gives up the drag only when it
                    // cannot scroll further down, page 1 only when the finger moves down and it is
                    // at its top.
                    dragging = page == 0 ? dy < 0 && !current.canScrollVertically(1)
                            : dy > 0 && !current.canScrollVertically(-1);
                    if (dragging) {
                        // The page under the finger stops handling this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // Clamped between 0 (first page) and getHeight (second page); from scrollY 0,
                    // a move with dy -30 gives 30.
                    scrollTo(0, Math.max(0, Math.min(getHeight(), getScrollY() - (int) dy)));
                    // Returning without calling super keeps the children from seeing this move.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int moved = Math.abs(getScrollY() - page * getHeight());
                    // SWITCH_DP is scaled to pixels: at density 3 the limit is 180, so a 200-pixel
                    // drag flips the page and 100 snaps back.
                    if (moved > SWITCH_DP * getResources().getDisplayMetrics().density) {
                        page = 1 - page;
                    }
                    // Animates from the current offset to the chosen page's offset, whether that
                    // is a flip or a snap back.
                    scroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY());
                    invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Runs on each draw until the Scroller finishes, moving the pages one frame at a time.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }
}
