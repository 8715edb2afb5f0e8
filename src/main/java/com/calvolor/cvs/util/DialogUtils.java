package com.calvolor.cvs.util;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.calvolor.cvs.widget.CustomDialog;

/**
 * 通用弹窗
 */
public class DialogUtils {

    /**
     * Creates a dialog showing layoutId, centred, and shows it at once. width and height are in
     * px; 0 means wrap the content.
     */
    public static CustomDialog createCommonDialog(int layoutId, Context context, int width, int height) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
