package com.calvolor.cvs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * BridgeWebView for use inside scrolling parents: it keeps a vertical drag while the page can
 * still scroll that way, and hands it to the parent once the page is at its top or bottom.
 */
public class ScrollBridgeWebView extends BridgeWebView {

    private float lastY;

    public ScrollBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A finger moving down scrolls the page towards its top.
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy > 0 ? -1 : 1));
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
