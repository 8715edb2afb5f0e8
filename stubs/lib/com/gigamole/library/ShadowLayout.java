// Stand-in for ShadowLayout (not served by any registry): a FrameLayout that, when shadowed, draws
// a blurred shadow (colour, blur radius) under each child, moved by the distance in the direction
// of the angle (degrees, 0 = right, 90 = down); its padding makes room for the shadow.
package com.gigamole.library;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsShadowed;
    private float mAngle = 45;
    private float mRadius;
    private float mDistance;
    private int mColor = Color.DKGRAY;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // BlurMaskFilter needs software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setIsShadowed(boolean isShadowed) {
        mIsShadowed = isShadowed;
        update();
    }

    public void setShadowAngle(int angle) {
        mAngle = angle;
        update();
    }

    public void setShadowRadius(int radius) {
        mRadius = radius;
        update();
    }

    public void setShadowDistance(int distance) {
        mDistance = distance;
        update();
    }

    public void setShadowColor(int color) {
        mColor = color;
        update();
    }

    private void update() {
        int padding = mIsShadowed ? (int) (mRadius + mDistance) : 0;
        setPadding(padding, padding, padding, padding);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mIsShadowed && mRadius > 0) {
            double angle = Math.toRadians(mAngle);
            float dx = (float) (Math.cos(angle) * mDistance);
            float dy = (float) (Math.sin(angle) * mDistance);
            mPaint.setColor(mColor);
            mPaint.setMaskFilter(new BlurMaskFilter(mRadius, BlurMaskFilter.Blur.NORMAL));
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    canvas.drawRect(child.getLeft() + dx, child.getTop() + dy,
                            child.getRight() + dx, child.getBottom() + dy, mPaint);
                }
            }
        }
        super.dispatchDraw(canvas);
    }
}
