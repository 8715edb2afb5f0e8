package com.calvolor.cvs.widget.growthvalue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;

/**
 * 成长值进度: the current value over a bar filled to the share reached, the next level's value at
 * the bar's end and a line telling how much is left.
 */
public class GrowthValueLayout extends RelativeLayout {

    private final ProgressBar pbGrowth;
    private final TextView tvCurrent;
    private final TextView tvNext;
    private final TextView tvNextLevel;

    public GrowthValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_growth_value, this);
        pbGrowth = (ProgressBar) findViewById(R.id.pb_growth);
        tvCurrent = (TextView) findViewById(R.id.tv_growth_current);
        tvNext = (TextView) findViewById(R.id.tv_growth_next);
        tvNextLevel = (TextView) findViewById(R.id.tv_growth_next_level);
    }

    /**
     * percent is a share of 1 (0.3 fills 30%). NaN shows an empty bar; values past 1, such as
     * Infinity, a full one.
     */
    public void setPercent(float percent) {
        float share = Float.isNaN(percent) ? 0 : Math.max(0, Math.min(1, percent));
        pbGrowth.setProgress(Math.round(share * pbGrowth.getMax()));
    }

    public void setCurrentValue(int value) {
        tvCurrent.setText(String.valueOf(value));
    }

    public void setNextGrowth(String nextGrowth) {
        tvNext.setText(nextGrowth);
    }

    public void setNextLevelGrowth(String text) {
        tvNextLevel.setText(text);
    }
}
