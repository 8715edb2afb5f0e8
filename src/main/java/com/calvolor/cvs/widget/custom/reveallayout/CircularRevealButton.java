package com.calvolor.cvs.widget.custom.reveallayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import com.calvolor.cvs.util.DensityUtil;

/**
 * Bottom tab button: an icon above its title. Checking it switches to the focus icon and colour
 * and reveals the button in a circle growing from its centre.
 */
public class CircularRevealButton extends TextView {

    private static final int COLOR_FOCUS = Color.parseColor("#F14000");
    private static final int COLOR_DEFOCUS = Color.parseColor("#666666");

    private Drawable focusDrawable;
    private Drawable deFocusDrawable;
    private boolean checked;

    public CircularRevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(COLOR_DEFOCUS);
    }

    public void setChecked(boolean checked) {
        boolean reveal = checked && !this.checked;
        this.checked = checked;
        setSelected(checked);
        setTextColor(checked ? COLOR_FOCUS : COLOR_DEFOCUS);
        updateIcon();
        if (reveal && isAttachedToWindow()) {
            ViewAnimationUtils.createCircularReveal(this, getWidth() / 2, getHeight() / 2, 0,
                    (float) Math.hypot(getWidth(), getHeight()) / 2).start();
        }
    }

    public void setFocusDrawable(Drawable drawable) {
        focusDrawable = drawable;
        updateIcon();
    }

    public void setDeFocusDrawable(Drawable drawable) {
        deFocusDrawable = drawable;
        updateIcon();
    }

    /**
     * Icons given in code are shown 24dp square; until both are given the layout's own icon stays.
     */
    private void updateIcon() {
        if (focusDrawable == null || deFocusDrawable == null) {
            return;
        }
        Drawable icon = checked ? focusDrawable : deFocusDrawable;
        int size = DensityUtil.dp2px(getContext(), 24);
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }
}
