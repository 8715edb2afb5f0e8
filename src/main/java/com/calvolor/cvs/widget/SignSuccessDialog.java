package com.calvolor.cvs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvolor.cvs.R;

/**
 * 签到成功弹窗: the reward text and a button that closes it. The text may be set while it shows.
 */
public class SignSuccessDialog extends Dialog {

    private final TextView tvSignInfo;

    public SignSuccessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_sign_success);
        tvSignInfo = (TextView) findViewById(R.id.tv_sign_info);
        findViewById(R.id.tv_sign_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setSignInfo(String info) {
        tvSignInfo.setText(info);
    }
}
