package com.calvolor.cvs.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标 (e.g. the shop cart count)
 */
public class BadgeViewUtil {

    /**
     * Tag of the FrameLayout that holds the target and its badge.
     */
    private static final String BADGE_CONTAINER = "badge_container";

    /**
     * Shows num in a red badge at the target's top right corner, x dp from its right edge and y
     * dp from its top. The first call puts the target into a FrameLayout together with the badge,
     * in the target's place; later calls reuse that badge. "0" or an empty num hides it.
     */
    public static void initBadgeView(Context context, View target, int x, int y, String num) {
        TextView badge = getBadge(context, target);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
        lp.rightMargin = DensityUtil.dp2px(context, x);
        lp.topMargin = DensityUtil.dp2px(context, y);
        badge.setLayoutParams(lp);
        badge.setText(num);
        badge.setVisibility(TextUtils.isEmpty(num) || "0".equals(num) ? View.GONE : View.VISIBLE);
    }

    private static TextView getBadge(Context context, View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (BADGE_CONTAINER.equals(parent.getTag())) {
            return (TextView) parent.getChildAt(1);
        }
        FrameLayout container = new FrameLayout(context);
        container.setTag(BADGE_CONTAINER);
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView badge = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(DensityUtil.dp2px(context, 8));
        badge.setBackgroundDrawable(background);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        int side = DensityUtil.dp2px(context, 16);
        badge.setMinWidth(side);
        badge.setMinHeight(side);
        badge.setPadding(DensityUtil.dp2px(context, 4), 0, DensityUtil.dp2px(context, 4), 0);
        container.addView(badge, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
        return badge;
    }
}
