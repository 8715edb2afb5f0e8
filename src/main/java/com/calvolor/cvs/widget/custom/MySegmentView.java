/*
 * Lays out two equal segments in a horizontal row. A tap first repaints both segments through
 * select, so only the tapped one is filled, and then reports the tapped position to the listener
 * if one is set.
 */
package com.calvolor.cvs.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-segment switch. The tapped segment turns selected (filled) and the listener gets its
 * position; segment 0 starts selected.
 */
public class MySegmentView extends LinearLayout {

    /**
     * The array length fixes the count at two, so setSegmentText accepts only position 0 or 1; any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    private final TextView[] segments = new TextView[2];
    private onSegmentViewClickListener listener;

    public MySegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < segments.length; i++) {
            // A final copy of i, so each click listener reports its own index rather than the
            // loop's last value.
            final int position = i;
            TextView segment = new TextView(context);
            segment.setGravity(Gravity.CENTER);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // select runs before the listener, so the listener already sees the new
                    // selection painted. Tapping the segment that is already selected still
                    // reports it.
                    select(position);
                    if (listener != null) {
                        listener.onSegmentViewClick(v, position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly between the segments.
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            segments[i] = segment;
        }
        // This call comes after the loop because select touches every array slot, and unfilled
        // slots would be null.
        select(0);
    }

    /**
     * Gives the chosen segment the fill colour as background with white text, and every other
     * segment the inverse.
     */
    private void select(int position) {
        for (int i = 0; i < segments.length; i++) {
            boolean selected = i == position;
            segments[i].setBackgroundColor(selected ? Color.parseColor("#F14000") : Color.WHITE);
            segments[i].setTextColor(selected ? Color.WHITE : Color.parseColor("#F14000"));
        }
    }

    public void setSegmentText(String text, int position) {
        segments[position].setText(text);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }
}
