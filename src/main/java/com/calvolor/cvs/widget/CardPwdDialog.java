package com.calvolor.cvs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvolor.cvs.R;

/**
 * 卡密码弹窗: shows the card secret and takes its password. A full password goes to the listener;
 * the dialog stays open until toDissmiss, so an error can be shown and the password typed again.
 */
public class CardPwdDialog extends Dialog {

    private final TextView tvCardNo;
    private final TextView tvError;
    private final InputPwdView inputPwdView;

    public CardPwdDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_card_pwd);
        tvCardNo = (TextView) findViewById(R.id.tv_card_no);
        tvError = (TextView) findViewById(R.id.tv_card_error);
        inputPwdView = (InputPwdView) findViewById(R.id.ipv_card_pwd);
        findViewById(R.id.tv_card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDissmiss();
            }
        });
    }

    /**
     * Opens with an empty password and no error.
     */
    public void toShow() {
        inputPwdView.getText().clear();
        tvError.setText("");
        show();
    }

    public void toDissmiss() {
        dismiss();
    }

    /**
     * An error also clears the password, ready for the next attempt.
     */
    public void setErrorText(String text) {
        tvError.setText(text);
        if (text != null && text.length() > 0) {
            inputPwdView.getText().clear();
        }
    }

    public void setCardNo(String cardNo) {
        tvCardNo.setText(cardNo);
    }

    public void setListener(InputPwdView.OnInputPwdCompleteListener listener) {
        inputPwdView.setOnInputPwdCompleteListener(listener);
    }
}
