/*
 * Lays out a bottom sheet in three lifecycle steps. onCreate picks a titleless style, and
 * onCreateView inflates getLayoutRes() and passes the root to bindView before returning it.
 * onStart then paints the window white and sizes it full width at the bottom, dimmed by
 * getDimAmount().
 */
package com.calvolor.cvs.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹窗: a DialogFragment whose window spans the screen width at the bottom edge. Subclasses
 * give the layout and bind its views.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, and the style has to be set here, before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment adds the returned view
        // to its dialog itself.
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists only once the dialog has been created, so the window
        // attributes are changed here rather than in onCreate.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = getDimAmount();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /**
     * How much the screen behind darkens, 0 (none) to 1 (black).
     */
    public abstract float getDimAmount();
}
