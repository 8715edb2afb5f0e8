/*
 * Abstracts view lookup by resource id so callers can find views in any holder.
 */
package com.calvolor.cvs.ui.fragment.interfaces;

import android.view.View;

public interface HasViews {
    public View findViewById(int id);
}
