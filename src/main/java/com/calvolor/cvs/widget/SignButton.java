package com.calvolor.cvs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 签到按钮: "签到" while today's sign-in is open, "已签到" (greyed and disabled, so it takes no more
 * clicks) once done.
 */
public class SignButton extends TextView {

    public SignButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setIsSign(false);
    }

    public void setIsSign(boolean isSign) {
        setText(isSign ? "已签到" : "签到");
        setBackgroundColor(isSign ? Color.parseColor("#999999") : Color.parseColor("#FF6706"));
        setEnabled(!isSign);
    }
}
