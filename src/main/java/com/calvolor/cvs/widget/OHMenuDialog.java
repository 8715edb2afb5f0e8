/*
 * Centered confirm/cancel dialog configured entirely from a DialogManager.DialogParams passed to
 * the constructor. The constructor sets up the window first, then inflates dialog_oh_menu and
 * binds the title, the optional description and the two buttons from the params. Each button runs
 * its optional callback with this dialog and then dismisses it, so a callback sees the dialog
 * while it is still showing.
 */
package com.calvolor.cvs.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.DialogManager;

/**
 * 公用菜单弹窗
 */
public class OHMenuDialog extends Dialog {

    private final Context context;

    public OHMenuDialog(final DialogManager.DialogParams dialogParams) {
        super(dialogParams.context);
        this.context = dialogParams.context;
        // Everything is built in the constructor rather than in onCreate, so the params are read
        // only once, here.
        init(dialogParams);
    }

    /**
     * 初始化视图
     */
    private void init(final DialogManager.DialogParams dialogParams) {
        // This must run before setContentView, because requestWindowFeature is rejected once
        // content has been set.
        initWindow();

        View mDialogRootView = View.inflate(context, R.layout.dialog_oh_menu, null);
        setCanceledOnTouchOutside(dialogParams.canceledOnTouchOutside);
        setCancelable(dialogParams.cancelable);
        setContentView(mDialogRootView);

        TextView tvCancel = mDialogRootView.findViewById(R.id.tv_dialog_cancel);

        // With onlyShowConfirm, both the cancel button and the v_dialog_bottom view are removed,
        // leaving only the confirm button.
        tvCancel.setVisibility(dialogParams.onlyShowConfirm ? View.GONE : View.VISIBLE);
        mDialogRootView.findViewById(R.id.v_dialog_bottom).setVisibility(dialogParams.onlyShowConfirm ? View.GONE : View.VISIBLE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogParams.onCancelClickListener != null) {
                    dialogParams.onCancelClickListener.onCancelClick(OHMenuDialog.this);
                }
                // dismiss runs even when no callback is set, so either button closes the dialog.
                dismiss();
            }
        });

        TextView tvConfirm = mDialogRootView.findViewById(R.id.tv_dialog_confirm);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogParams.onConfirmClickListener != null) {
                    dialogParams.onConfirmClickListener.onConfirmClick(OHMenuDialog.this);
                }
                dismiss();
            }
        });

        TextView tvTitle = mDialogRootView.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(dialogParams.titleText);

        TextView tvDes = mDialogRootView.findViewById(R.id.tv_dialog_des);
        // A null or empty description hides the view, so a title-only dialog does not leave a
        // blank line.
        tvDes.setVisibility(TextUtils.isEmpty(dialogParams.desText) ? View.GONE : View.VISIBLE);
        tvDes.setText(dialogParams.desText);
    }

    /**
     * 初始化dialog窗体配置
     */
    private void initWindow() {
        //去掉系统标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = this.getWindow();

        // 使整个dialog充满，自行设置padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // 弹出软键盘不压缩或拉伸dialog
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fixed at 260dp, converted to pixels by DensityUtil; the height follows the content.
        lp.width = DensityUtil.dp2px(context, 260);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Both callbacks receive the dialog and run before the automatic dismiss.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(OHMenuDialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancelClick(OHMenuDialog dialog);
    }
}
