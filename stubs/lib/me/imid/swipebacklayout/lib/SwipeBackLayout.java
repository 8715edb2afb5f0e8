// Stand-in for SwipeBackLayout (not served by any registry): a drag from the left edge slides the
// activity's content to the right and finishes the activity when released far enough.
// Use: new SwipeBackLayout(activity) in onCreate, then attachToActivity(activity) once the content
// view is set (onPostCreate); it wraps the decor view's child.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    /** A release past this part of the width finishes the activity. */
    private static final float FINISH_FRACTION = 0.3f;

    private Activity mActivity;
    private View mContent;
    private int mEdgeFlag = EDGE_LEFT;
    private int mEdgeSize;
    private boolean mEnable = true;
    private final int mTouchSlop;

    private boolean mTracking;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
    }

    /** Width in px of the zone along the edge where a drag may start. */
    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the decor view's child into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        mContent = decorChild;
        decor.addView(this);
    }

    private boolean canTrack() {
        return mEnable && mContent != null && (mEdgeFlag & EDGE_LEFT) != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canTrack()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTracking = mDownX <= mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mTracking && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                }
                break;
            default:
                mTracking = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTrack() || !mTracking) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && dx > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mContent.setTranslationX(Math.max(0, dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && mContent.getTranslationX() > getWidth() * FINISH_FRACTION;
                mTracking = false;
                mDragging = false;
                if (finish) {
                    mContent.setTranslationX(getWidth());
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    mContent.animate().translationX(0).setDuration(200).start();
                }
                return true;
            default:
                return true;
        }
    }
}
