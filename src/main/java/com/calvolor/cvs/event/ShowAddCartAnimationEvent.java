/*
 * Holds one Android View that can be read through getView; there is no setter, so it cannot be
 * replaced.
 */
package com.calvolor.cvs.event;

import android.view.View;

public class ShowAddCartAnimationEvent {
    private View mView;

    public ShowAddCartAnimationEvent(View view){
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
