package com.calvolor.cvs.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvolor.cvs.content.Values;

/**
 * 动画工具
 */
public class AnimationUtil {

    private static final int LOADING_FRAME_MS = 80;
    private static final int ADD_CART_MS = 600;

    /**
     * 加入购物车动画: a copy of the goods image flies from goodsView into the middle of target,
     * shrinking as it goes, and is removed again at the end. Both views must lie inside root.
     */
    public static void addCart(Context context, ImageView goodsView, final RelativeLayout root, View target) {
        int[] rootLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        root.getLocationInWindow(rootLoc);
        goodsView.getLocationInWindow(startLoc);
        target.getLocationInWindow(endLoc);

        final ImageView flyView = new ImageView(context);
        Drawable drawable = goodsView.getDrawable();
        if (drawable != null && drawable.getConstantState() != null) {
            // A drawable of its own, so the goods image keeps drawing in its own view.
            drawable = drawable.getConstantState().newDrawable();
        }
        flyView.setImageDrawable(drawable);
        int size = DensityUtil.dp2px(context, 40);
        root.addView(flyView, new RelativeLayout.LayoutParams(size, size));

        float startX = startLoc[0] - rootLoc[0] + (goodsView.getWidth() - size) / 2f;
        float startY = startLoc[1] - rootLoc[1] + (goodsView.getHeight() - size) / 2f;
        float endX = endLoc[0] - rootLoc[0] + (target.getWidth() - size) / 2f;
        float endY = endLoc[1] - rootLoc[1] + (target.getHeight() - size) / 2f;

        ObjectAnimator moveX = ObjectAnimator.ofFloat(flyView, "translationX", startX, endX);
        // Y speeds up while X stays linear, so the path curves down like a throw.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(flyView, "translationY", startY, endY);
        moveY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(flyView, "scaleX", 1f, 0.3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(flyView, "scaleY", 1f, 0.3f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveX, moveY, scaleX, scaleY);
        set.setDuration(ADD_CART_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flyView);
            }
        });
        set.start();
    }

    /**
     * 加载动画: the frames Values.LOADING_RAW (raw images oh_loading_1..9) in order, repeating.
     * Not started here; the caller starts and stops it.
     */
    public static AnimationDrawable getLoadingAnimation(Context context) {
        Resources res = context.getResources();
        AnimationDrawable animation = new AnimationDrawable();
        for (int rawId : Values.LOADING_RAW) {
            animation.addFrame(new BitmapDrawable(res, BitmapFactory.decodeResource(res, rawId)), LOADING_FRAME_MS);
        }
        animation.setOneShot(false);
        return animation;
    }
}
