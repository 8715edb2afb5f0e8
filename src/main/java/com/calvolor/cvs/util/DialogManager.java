package com.calvolor.cvs.util;

import android.content.Context;

import com.calvolor.cvs.widget.OHMenuDialog;

/**
 * 公用菜单弹窗的构建: new DialogManager.Builder(context).setTitleText(..)
 * .setOnConfirmClickListener(..).build().show()
 */
public class DialogManager {

    /**
     * Everything OHMenuDialog reads. Both cancel flags default to true, as for a plain Dialog,
     * and both buttons are shown.
     */
    public static class DialogParams {
        public Context context;
        public boolean canceledOnTouchOutside = true;
        public boolean cancelable = true;
        public boolean onlyShowConfirm;
        public OHMenuDialog.OnCancelClickListener onCancelClickListener;
        public OHMenuDialog.OnConfirmClickListener onConfirmClickListener;
        public CharSequence titleText;
        public CharSequence desText;
    }

    public static class Builder {
        private final DialogParams params = new DialogParams();

        public Builder(Context context) {
            params.context = context;
        }

        public Builder setTitleText(String titleText) {
            params.titleText = titleText;
            return this;
        }

        public Builder setOnConfirmClickListener(OHMenuDialog.OnConfirmClickListener listener) {
            params.onConfirmClickListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OHMenuDialog.OnCancelClickListener listener) {
            params.onCancelClickListener = listener;
            return this;
        }

        /**
         * Builds a new dialog; it is not shown yet.
         */
        public OHMenuDialog build() {
            return new OHMenuDialog(params);
        }
    }
}
