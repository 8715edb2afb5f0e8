package com.calvolor.cvs.widget.custom;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.calvolor.cvs.widget.RichRecyclerView;

/**
 * Goods strip that glides through its items: smoothScrollToPosition runs at a slow, even showcase
 * pace. It is a RichRecyclerView, so one layout view can serve both types.
 */
public class AutoPollRecyclerView extends RichRecyclerView {

    /**
     * Milliseconds per inch of travel (RecyclerView's own default is 25).
     */
    private static final float MILLIS_PER_INCH = 300f;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (getLayoutManager() == null) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLIS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }
}
