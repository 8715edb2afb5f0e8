/*
 * Pickup-code dialog showing a title, a number string and a code bitmap. Callers set these with
 * the setters before the first show. onCreate then configures the window, inflates pop_bar_code,
 * binds the stored values once and wires the close button to the listener.
 */
package com.calvolor.cvs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.util.DensityUtil;

/**
 * 取货码 弹窗
 */
public class PickUpDialog extends Dialog {

    private Context context;
    private Button btnClose;
    private TextView tvTitle, tvNum;
    private ImageView ivBitmap;

    public PickUpDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private PickUpDialog.onCloseClickListener onCloseClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed before setContentView because requestWindowFeature has to come before the content
        // is set.
        initWindow();
        setContentView(R.layout.pop_bar_code);
        setCanceledOnTouchOutside(false);
        initView();
        // This runs only inside onCreate, which Dialog calls once, so values set after the first
        // show are never displayed.
        initData();
        initEvent();
    }

    private void initEvent() {

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only notifies the listener; dismissing is left to it, and with no
                // listener set, the button does nothing.
                if (onCloseClickListener != null) onCloseClickListener.onCloseClick();
            }
        });

    }

    private void initData() {

        // A null value leaves the layout's default content in that view.
        if (title != null) tvTitle.setText(title);
        if (num != null) tvNum.setText(num);
        if (bitmap != null) ivBitmap.setImageBitmap(bitmap);
    }

    private void initView() {
        btnClose = (Button) findViewById(R.id.btn_close);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBitmap = (ImageView) findViewById(R.id.iv_barCode);
        tvNum = (TextView) findViewById(R.id.tv_barCode);
    }

    private void initWindow() {
        //去掉系统标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = this.getWindow();

        // 使整个dialog充满，自行设置padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // 弹出软键盘不压缩或拉伸dialog
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 360dp wide and centered; the height follows the content.
        lp.width = DensityUtil.dp2px(context, 360);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setOnCloseClickListener(onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public interface onCloseClickListener {
        void onCloseClick();
    }


    private String title;
    private String num;
    private Bitmap bitmap;

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it; a String argument
     * resolves here and only stores the text for tvTitle.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
