package com.calvolor.cvs.adapter;

import android.content.Context;

/**
 * 积分明细: the points log, in the rows of the growth value log.
 */
public class ScoreValueAdapter extends GrowthValueAdapter {

    public ScoreValueAdapter(Context context) {
        super(context);
    }
}
