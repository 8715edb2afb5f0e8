/*
 * Pull-to-refresh frame built on the library's PtrClassicFrameLayout. It filters touch moves so
 * that mostly horizontal swipes skip the pull-to-refresh dispatch. It can also install one of two
 * custom header layouts and register the header view inside as a UI handler so that view receives
 * pull progress. Callers pick a header by calling initOHHeader, initOHHomeHeader or
 * initOHHomeHeader1 after construction.
 */
package com.calvolor.cvs.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.header.MyHeaderView;
import com.calvolor.cvs.widget.custom.header.MyHeaderView1;

public class RichPtrFrameLayout extends PtrClassicFrameLayout {


    private Context context;


    private AnimationDrawable headerAnimation;
    public RichPtrFrameLayout(Context context) {
        super(context);
        this.context = context;
    }

    public RichPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RichPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private MyHeaderView myHeaderView; //自定义下拉刷新view
    private MyHeaderView1 myHeaderView1;


    /**
     * Start point of the current gesture, recorded on ACTION_DOWN; X is relative to the view and Y
     * is relative to the screen.
     */
    private float mDownX;
    private float mDownY;

    /**
     * 协调横向和纵向的滑动冲突：横向位移大于纵向位移时，跳过下拉刷新的处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float moveX, moveY;
        double angle;
        boolean handled;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getRawY();

                float mOffsetY = Math.abs(moveY - mDownY);
                float mOffsetX = Math.abs(moveX - mDownX);
                // Example: moving 30px sideways and 10px down gives 10/30≈0.333, whose tan is
                // ≈0.346, below tan(45)≈1.62; since 10−30<0, the event goes to
                // dispatchTouchEventSupper. With no sideways movement, the division yields
                // Infinity, tan returns NaN, the comparison is false and the event takes the
                // normal path.
                angle = Math.tan(mOffsetY / mOffsetX);
                handled= (angle < Math.tan(45));
                if (handled && mOffsetY - mOffsetX < 0) {
                    // Sends the event through dispatchTouchEventSupper instead of the pull
                    // handling in super.dispatchTouchEvent, so a horizontal swipe does not move
                    // the header.
                    return dispatchTouchEventSupper(ev);
                }

                break;
            default:
                break;

        }

        // DOWN events, mostly vertical moves and all other actions go through the pull-to-refresh
        // handling.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Alias for initOHHomeHeader.
     */
    public void initOHHeader() {
        initOHHomeHeader();
    }

    /**
     * The inflated header_view becomes the pull header, and the MyHeaderView inside it is added as
     * a UI handler so it can react to pull progress; getMyHeaderView returns null until this runs.
     */
    public void initOHHomeHeader() {
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.header_view, null);
        myHeaderView = (MyHeaderView) linearLayout.findViewById(R.id.my_header_view);
        setHeaderView(linearLayout);
        addPtrUIHandler(myHeaderView);
    }


    /**
     * Same as initOHHomeHeader, but using header_view1 and MyHeaderView1; getMyHeaderView1 returns
     * null until this runs.
     */
    public void initOHHomeHeader1() {
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.header_view1, null);
        myHeaderView1 = (MyHeaderView1) linearLayout.findViewById(R.id.my_header_view);
        setHeaderView(linearLayout);
        addPtrUIHandler(myHeaderView1);
    }


    public MyHeaderView getMyHeaderView() {
        return myHeaderView;
    }

    public MyHeaderView1 getMyHeaderView1() {
        return myHeaderView1;
    }

    public void startHeaderAnimation() {
        if (headerAnimation != null && !headerAnimation.isRunning()) {
            headerAnimation.start();
        }
    }

    public void stopHeaderAnimation() {
        if (headerAnimation != null && headerAnimation.isRunning()) {
            headerAnimation.selectDrawable(0);
            headerAnimation.stop();
        }
    }

}
