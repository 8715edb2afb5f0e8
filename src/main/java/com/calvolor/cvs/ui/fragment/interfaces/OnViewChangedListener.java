/*
 * Callback that receives a HasViews holder through which it can look up views by id.
 */
package com.calvolor.cvs.ui.fragment.interfaces;

public interface OnViewChangedListener {
    public void onViewChanged(HasViews hasViews);
}
