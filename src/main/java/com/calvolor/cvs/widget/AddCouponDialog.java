package com.calvolor.cvs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.calvolor.cvs.R;

/**
 * 添加优惠券弹窗: a coupon code field with cancel and confirm. Neither button dismisses the dialog
 * itself; the listener decides.
 */
public class AddCouponDialog extends Dialog implements View.OnClickListener {

    private final EditText etCouponCode;
    private onClickListener listener;

    public AddCouponDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_add_coupon);
        etCouponCode = (EditText) findViewById(R.id.et_coupon_code);
        findViewById(R.id.tv_coupon_cancel).setOnClickListener(this);
        findViewById(R.id.tv_coupon_sure).setOnClickListener(this);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_coupon_cancel) {
            listener.onCancel();
        } else {
            // The field itself is passed too, so the caller can clear it.
            listener.onSure(etCouponCode.getText().toString().trim(), etCouponCode);
        }
    }

    public interface onClickListener {
        void onCancel();

        void onSure(String code, EditText editText);
    }
}
