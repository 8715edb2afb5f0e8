package com.calvolor.cvs.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;

/**
 * Cell of the second-level category grid: one name (R.id.tv_grid2) that is framed in the theme
 * colour when selected.
 */
public class Grid2ItemSelector extends LinearLayout {

    private final TextView tvGrid2;

    public Grid2ItemSelector(Context context) {
        super(context);
        inflate(context, R.layout.widget_grid2_item, this);
        tvGrid2 = (TextView) findViewById(R.id.tv_grid2);
    }

    public void setSelectedBG(boolean selected) {
        tvGrid2.setBackgroundResource(selected ? R.drawable.widget_grid2_selected : R.drawable.widget_grid2_normal);
        tvGrid2.setTextColor(selected ? Color.parseColor("#F14000") : Color.parseColor("#666666"));
    }
}
